package org.andengine.entity.modifier;

/** Stand-in for AndEngine's ScaleModifier: an entity's scale from one value to another. */
public class ScaleModifier extends SingleValueSpanEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue);
	}
}
