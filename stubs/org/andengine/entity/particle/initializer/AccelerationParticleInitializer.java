package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's AccelerationParticleInitializer: keeps each particle's acceleration. */
public class AccelerationParticleInitializer<T> extends BaseParticleInitializer<T> {
	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		super(pAccelerationX, pAccelerationY);
	}
}
