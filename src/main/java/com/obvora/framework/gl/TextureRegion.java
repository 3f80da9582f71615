package com.obvora.framework.gl;

/**
 * A rectangle of a texture, given in the texture's pixels.
 */
public class TextureRegion {
	public final Texture texture;
	public final float width, height; // in pixels
	public final float u1, v1, u2, v2; // v1 is the top row

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
		u1 = x / texture.width;
		v1 = y / texture.height;
		u2 = u1 + width / texture.width;
		v2 = v1 + height / texture.height;
	}
}
