package org.andengine.entity.modifier;

/** Stand-in for AndEngine's IEntityModifier: kept on an entity, never run. */
public interface IEntityModifier {
}
