package com.obvora.framework.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects textured quads and draws them with one glDrawElements call per flush.
 * Each region draws from its own texture; y grows downwards and angles are in degrees.
 */
public class SpriteBatcher {
	// align flags: which edge of the sprite sits at the given point
	public static final int ALIGN_LEFT = 1, ALIGN_RIGHT = 2, ALIGN_TOP = 4, ALIGN_BOTTOM = 8;

	private static final int VERTEX_FLOATS = 4; // x, y, u, v
	private static final int STRIDE = VERTEX_FLOATS * 4;

	final GLGraphics glGraphics;
	private final int maxSprites;
	private final float[] vertexData;
	private final FloatBuffer vertices;
	private final ShortBuffer indices;
	private int bufferIndex = 0;
	private int numSprites = 0;

	// texture bound for the pending sprites; set to null to force the next bind
	public Texture lastTexture = null;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		this.maxSprites = maxSprites;
		vertexData = new float[maxSprites * 4 * VERTEX_FLOATS];

		ByteBuffer vertexBytes = ByteBuffer.allocateDirect(vertexData.length * 4);
		vertexBytes.order(ByteOrder.nativeOrder());
		vertices = vertexBytes.asFloatBuffer();

		short[] indexData = new short[maxSprites * 6];
		for (int i = 0, j = 0; i < indexData.length; i += 6, j += 4) {
			indexData[i] = (short) j;
			indexData[i + 1] = (short) (j + 1);
			indexData[i + 2] = (short) (j + 2);
			indexData[i + 3] = (short) (j + 2);
			indexData[i + 4] = (short) (j + 3);
			indexData[i + 5] = (short) j;
		}
		ByteBuffer indexBytes = ByteBuffer.allocateDirect(indexData.length * 2);
		indexBytes.order(ByteOrder.nativeOrder());
		indices = indexBytes.asShortBuffer();
		indices.put(indexData);
		indices.flip();
	}

	// flushes what is pending and binds the texture
	public void beginBatch(Texture texture) {
		flush();
		texture.bind();
		lastTexture = texture;
	}

	// draws what is pending; later draws go on with the same texture
	public void endBatch() {
		flush();
	}

	public void draw(float x, float y, TextureRegion region) {
		drawScaledAlignedRotated(x, y, 1, 1, 0, 0, region);
	}

	public void drawScaled(float x, float y, float scaleX, float scaleY, TextureRegion region) {
		drawScaledAlignedRotated(x, y, scaleX, scaleY, 0, 0, region);
	}

	public void drawRotated(float x, float y, float angle, TextureRegion region) {
		drawScaledAlignedRotated(x, y, 1, 1, 0, angle, region);
	}

	public void drawScaledRotated(float x, float y, float scaleX, float scaleY, float angle,
			TextureRegion region) {
		drawScaledAlignedRotated(x, y, scaleX, scaleY, 0, angle, region);
	}

	public void drawAligned(float x, float y, int align, TextureRegion region) {
		drawScaledAlignedRotated(x, y, 1, 1, align, 0, region);
	}

	public void drawScaledAligned(float x, float y, float scaleX, float scaleY, int align,
			TextureRegion region) {
		drawScaledAlignedRotated(x, y, scaleX, scaleY, align, 0, region);
	}

	/**
	 * Draws region.width*scaleX by region.height*scaleY units; a negative scale mirrors.
	 * The align flags move the centre by half the signed size, then the sprite turns by
	 * angle degrees about that centre.
	 */
	public void drawScaledAlignedRotated(float x, float y, float scaleX, float scaleY, int align,
			float angle, TextureRegion region) {
		if (region.texture != lastTexture) {
			flush();
			region.texture.bind();
			lastTexture = region.texture;
		}
		if (numSprites == maxSprites) flush();

		float halfWidth = scaleX * region.width / 2;
		float halfHeight = scaleY * region.height / 2;

		float centerX = x, centerY = y;
		if ((align & ALIGN_LEFT) != 0) centerX += halfWidth;
		else if ((align & ALIGN_RIGHT) != 0) centerX -= halfWidth;
		if ((align & ALIGN_TOP) != 0) centerY += halfHeight;
		else if ((align & ALIGN_BOTTOM) != 0) centerY -= halfHeight;

		float cos = 1, sin = 0;
		if (angle != 0) {
			double radians = Math.toRadians(angle);
			cos = (float) Math.cos(radians);
			sin = (float) Math.sin(radians);
		}

		// corners: top-left, top-right, bottom-right, bottom-left
		putVertex(centerX, centerY, -halfWidth, -halfHeight, cos, sin, region.u1, region.v1);
		putVertex(centerX, centerY, halfWidth, -halfHeight, cos, sin, region.u2, region.v1);
		putVertex(centerX, centerY, halfWidth, halfHeight, cos, sin, region.u2, region.v2);
		putVertex(centerX, centerY, -halfWidth, halfHeight, cos, sin, region.u1, region.v2);
		numSprites++;
	}

	private void putVertex(float centerX, float centerY, float localX, float localY,
			float cos, float sin, float u, float v) {
		vertexData[bufferIndex++] = centerX + localX * cos - localY * sin;
		vertexData[bufferIndex++] = centerY + localX * sin + localY * cos;
		vertexData[bufferIndex++] = u;
		vertexData[bufferIndex++] = v;
	}

	private void flush() {
		if (numSprites == 0) return;
		GL10 gl = glGraphics.getGL();

		vertices.clear();
		vertices.put(vertexData, 0, bufferIndex);
		vertices.flip();

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, STRIDE, vertices);
		vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, STRIDE, vertices);
		indices.position(0);
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		vertices.position(0);

		bufferIndex = 0;
		numSprites = 0;
	}
}
