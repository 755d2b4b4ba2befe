package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's ITextureRegion. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();

	ITextureRegion deepCopy();
}
