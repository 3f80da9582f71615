package com.obvora.framework.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL interface of the current context and the size of the GL view.
 */
public class GLGraphics {
	private final GLSurfaceView glView;
	private volatile GL10 gl;
	// size last reported by onSurfaceChanged, used while the view has no layout yet
	private volatile int surfaceWidth, surfaceHeight;

	public GLGraphics(GLSurfaceView glView) {
		this.glView = glView;
	}

	public GL10 getGL() {
		return gl;
	}

	void setGL(GL10 gl) {
		this.gl = gl;
	}

	void setSurfaceSize(int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
	}

	public int getWidth() {
		int width = glView.getWidth();
		return width > 0 ? width : surfaceWidth;
	}

	public int getHeight() {
		int height = glView.getHeight();
		return height > 0 ? height : surfaceHeight;
	}
}
