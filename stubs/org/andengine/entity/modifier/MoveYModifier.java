package org.andengine.entity.modifier;

/** Stand-in for AndEngine's MoveYModifier: an entity's y from one value to another. */
public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue);
	}
}
