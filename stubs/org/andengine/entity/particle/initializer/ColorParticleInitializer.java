package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's ColorParticleInitializer: keeps each particle's tint. */
public class ColorParticleInitializer<T> extends BaseParticleInitializer<T> {
	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}
}
