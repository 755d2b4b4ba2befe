package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Stand-in for AndEngine's IParticleModifier: kept by a particle system, never run. */
public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
