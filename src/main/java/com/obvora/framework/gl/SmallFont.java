package com.obvora.framework.gl;

/**
 * Digits from row 0 of the digit sprites (small digits), at scale 1.
 */
public class SmallFont extends NumberFont {
	public SmallFont(SpriteBatcher batcher) {
		super(batcher, 0, 1);
	}
}
