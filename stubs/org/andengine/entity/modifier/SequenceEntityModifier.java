package org.andengine.entity.modifier;

/** Stand-in for AndEngine's SequenceEntityModifier: modifiers one after another. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mSubEntityModifiers;

	/**
	 * The modifiers are only stored and never run in turn, unlike AndEngine.
	 */
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		mSubEntityModifiers = pEntityModifiers;
	}

	public IEntityModifier[] getSubEntityModifiers() {
		return mSubEntityModifiers;
	}
}
