package com.obvora.framework.gl;

/**
 * Digits from row 0 of the digit sprites (small digits), at scale 1.25.
 */
public class BigFont extends NumberFont {
	public BigFont(SpriteBatcher batcher) {
		super(batcher, 0, 1.25f);
	}
}
