package com.obvora.framework.gl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;

/**
 * Draws any string: renders it once with Canvas into a texture, sized for the screen, and
 * draws that with the sprite batcher in the current colour. Calls open and close their own batch.
 */
public class TextRenderer {
	private static final int PADDING = 2; // pixels around the text

	private final SpriteBatcher batcher;
	private final float unitsPerPixel;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final HashMap<String, TextureRegion> cache = new HashMap<String, TextureRegion>();

	// unitsPerPixel: world units per screen pixel, so the text is drawn at its pixel size
	public TextRenderer(Activity activity, SpriteBatcher batcher, float unitsPerPixel) {
		this.batcher = batcher;
		this.unitsPerPixel = unitsPerPixel;
		paint.setColor(Color.WHITE);
	}

	// centred at (x, y), 30 units high
	public void drawText(float x, float y, String text) {
		drawTextAligned(x, y, text, 0, 30);
	}

	// align 0 centres on x, 1 puts the left edge at x, 2 the right edge; centred on y
	public void drawTextAligned(float x, float y, String text, int align, float size) {
		if (text == null || text.length() == 0) return;
		float scale = unitsPerPixel;
		TextureRegion region = regionFor(text, size, scale);

		batcher.beginBatch(region.texture);
		batcher.drawScaledAligned(x, y, scale, scale,
				align & (SpriteBatcher.ALIGN_LEFT | SpriteBatcher.ALIGN_RIGHT), region);
		batcher.endBatch();
	}

	// forgets the cached textures without GL calls (their context is gone)
	public synchronized void invalidate() {
		cache.clear();
	}

	private synchronized TextureRegion regionFor(String text, float size, float scale) {
		String key = size + "|" + text;
		TextureRegion region = cache.get(key);
		if (region != null) return region;

		region = render(text, size / scale);
		cache.put(key, region);
		return region;
	}

	// white antialiased text, textSize pixels high, in a power-of-two texture
	private TextureRegion render(String text, float textSize) {
		paint.setTextSize(textSize);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		int width = (int) Math.ceil(paint.measureText(text)) + PADDING * 2;
		int height = (int) Math.ceil(metrics.descent - metrics.ascent) + PADDING * 2;
		width = Math.max(width, 1);
		height = Math.max(height, 1);

		Bitmap bitmap = Bitmap.createBitmap(powerOfTwo(width), powerOfTwo(height),
				Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.TRANSPARENT);
		new Canvas(bitmap).drawText(text, PADDING, PADDING - metrics.ascent, paint);

		Texture texture = new Texture(batcher.glGraphics, bitmap);
		return new TextureRegion(texture, 0, 0, width, height);
	}

	private static int powerOfTwo(int n) {
		int p = 1;
		while (p < n) p <<= 1;
		return p;
	}
}
