package org.andengine.entity.particle.initializer;

/** Base of the stand-ins for AndEngine's particle initializers and modifiers: keeps the values each is given. */
public abstract class BaseParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public BaseParticleInitializer(final float... pValues) {
		mValues = pValues;
	}

	public float[] getValues() {
		return mValues;
	}
}
