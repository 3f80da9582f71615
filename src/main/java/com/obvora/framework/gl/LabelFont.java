package com.obvora.framework.gl;

/**
 * Digits from row 1 of the digit sprites (large digits), at scale 1.
 */
public class LabelFont extends NumberFont {
	public LabelFont(SpriteBatcher batcher) {
		super(batcher, 1, 1);
	}
}
