package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's RotationParticleInitializer: keeps the range of each particle's starting angle. */
public class RotationParticleInitializer<T> extends BaseParticleInitializer<T> {
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		super(pMinRotation, pMaxRotation);
	}
}
