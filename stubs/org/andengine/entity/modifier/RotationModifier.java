package org.andengine.entity.modifier;

/** Stand-in for AndEngine's RotationModifier: an entity's rotation from one value to another. */
public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue);
	}
}
