package org.andengine.input.touch;

/** Stand-in for AndEngine's TouchEvent: where on the scene a touch fell. */
public class TouchEvent {
	private final float mX, mY;

	public TouchEvent(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
