package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's VelocityParticleInitializer: keeps the range of each particle's velocity. */
public class VelocityParticleInitializer<T> extends BaseParticleInitializer<T> {
	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		super(pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY);
	}
}
