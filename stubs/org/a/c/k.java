// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.c;

/**
 * 2D vector: a is x and b is y.
 */
public class k {

	public float a;
	public float b;

	public k() {
	}

	public k(float x, float y) {
		a = x;
		b = y;
	}

	// sets both components and returns this, so calls can be chained
	public k a(float x, float y) {
		a = x;
		b = y;
		return this;
	}
}
