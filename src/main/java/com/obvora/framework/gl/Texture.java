/*
 * Builds an OpenGL ES texture either by decoding a named asset or from a bitmap it is handed, and
 * keeps what it needs to upload it again. Both constructors store their sources and then call
 * load. load gets a new texture name, uploads the pixels with linear filtering, records the size
 * and unbinds. reload repeats the same steps after the GL context is lost. Decoded asset bitmaps
 * are recycled after each upload, while a supplied bitmap is kept so that reload can upload it
 * again.
 */
package com.obvora.framework.gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL texture made from a PNG asset or from a bitmap.
 */
public class Texture {
	private final GLGraphics glGraphics;
	private final AssetManager assets;
	private final String assetName;
	private final Bitmap bitmap; // kept only for bitmap textures

	/**
	 * Set on every load, so a copy of this id taken before reload no longer names this texture.
	 */
	public int textureId;
	public int width, height;

	public Texture(GLGameActivity engine, String assetName) {
		this.glGraphics = engine.getGLGraphics();
		this.assets = engine.getAssets();
		this.assetName = assetName;
		this.bitmap = null;
		load();
	}

	// a texture of the bitmap's pixels; the bitmap is kept for reload
	public Texture(GLGraphics glGraphics, Bitmap bitmap) {
		this.glGraphics = glGraphics;
		this.assets = null;
		this.assetName = null;
		this.bitmap = bitmap;
		load();
	}

	private void load() {
		// Only asset textures are decoded here; a supplied bitmap is uploaded as it is.
		Bitmap pixels = bitmap != null ? bitmap : decode();
		GL10 gl = glGraphics.getGL();
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pixels, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Binding 0 afterwards leaves no texture current, so drawing code must call bind before it
		// uses this one.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

		width = pixels.getWidth();
		height = pixels.getHeight();
		// Only the bitmap decoded in this call is recycled, after width and height are read; the
		// supplied bitmap must stay valid for later reloads.
		if (pixels != bitmap) pixels.recycle();
	}

	private Bitmap decode() {
		InputStream in = null;
		try {
			in = assets.open(assetName);
			Bitmap decoded = BitmapFactory.decodeStream(in);
			// decodeStream returns null for data it cannot read, and this line turns that into the
			// same unchecked failure as an I/O error.
			if (decoded == null) throw new RuntimeException("Couldn't decode texture '" + assetName + "'");
			return decoded;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + assetName + "'", e);
		} finally {
			// Errors on close are dropped, so a texture that decoded still loads.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	// uploads again under a new id, after the GL context was lost
	public void reload() {
		load();
	}

	public void bind() {
		glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}
}
