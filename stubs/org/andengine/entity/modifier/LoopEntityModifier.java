package org.andengine.entity.modifier;

/** Stand-in for AndEngine's LoopEntityModifier: repeats a modifier forever. */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	public IEntityModifier getEntityModifier() {
		return mEntityModifier;
	}
}
