package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager; textures load themselves. */
public class TextureManager {
}
