package com.obvora.framework.gl;

import com.obvora.drrocket.GameAssets;

/**
 * Draws digit strings with one row of the game's digit sprites, inside the open batch.
 * Characters that aren't digits are skipped.
 */
public class NumberFont {
	protected final SpriteBatcher batcher;
	protected final int row;
	protected final float scale;

	public NumberFont(SpriteBatcher batcher, int row, float scale) {
		this.batcher = batcher;
		this.row = row;
		this.scale = scale;
	}

	// centred at (x, y)
	public void draw(float x, float y, String text) {
		drawAligned(x, y, text, 0);
	}

	// align 0 centres on x, 1 puts the left edge at x, 2 the right edge
	public void drawAligned(float x, float y, String text, int align) {
		if (text == null) return;
		TextureRegion[] glyphs = GameAssets.digitSprites[row];
		float width = measure(text, glyphs);

		float left = x - width / 2;
		if ((align & SpriteBatcher.ALIGN_LEFT) != 0) left = x;
		else if ((align & SpriteBatcher.ALIGN_RIGHT) != 0) left = x - width;

		for (int i = 0; i < text.length(); i++) {
			TextureRegion glyph = glyphFor(text.charAt(i), glyphs);
			if (glyph == null) continue;
			float glyphWidth = glyph.width * scale;
			batcher.drawScaled(left + glyphWidth / 2, y, scale, scale, glyph);
			left += glyphWidth;
		}
	}

	// width of the text in world units
	private float measure(String text, TextureRegion[] glyphs) {
		float width = 0;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion glyph = glyphFor(text.charAt(i), glyphs);
			if (glyph != null) width += glyph.width * scale;
		}
		return width;
	}

	private static TextureRegion glyphFor(char c, TextureRegion[] glyphs) {
		if (c < '0' || c > '9') return null;
		return glyphs[c - '0'];
	}
}
