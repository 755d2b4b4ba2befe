package org.andengine.entity.modifier;

/** Stand-in for AndEngine's SingleValueSpanEntityModifier: one value from a start to an end over a duration. */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration, mFromValue, mToValue;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	public float getDuration() {
		return mDuration;
	}

	public float getFromValue() {
		return mFromValue;
	}

	public float getToValue() {
		return mToValue;
	}
}
