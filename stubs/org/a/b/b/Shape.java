// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.b.b;

/**
 * Common base of the circle (b) and polygon (e) shapes.
 */
public abstract class Shape {

	// the JBox2D shape holding this shape's current values; a fixture clones it when created
	public abstract org.jbox2d.collision.shapes.Shape toJBox2D();
}
