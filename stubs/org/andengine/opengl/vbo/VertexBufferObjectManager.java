package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager; no vertex buffers are made. */
public class VertexBufferObjectManager {
}
