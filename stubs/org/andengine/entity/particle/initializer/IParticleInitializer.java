package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's IParticleInitializer: kept by a particle system, never run. */
public interface IParticleInitializer<T> {
}
