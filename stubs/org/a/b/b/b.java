// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.b.b;

import org.jbox2d.collision.shapes.CircleShape;

/**
 * Circle shape centred on its body; i is the radius in metres.
 */
public class b extends Shape {

	public float i;

	private final CircleShape shape = new CircleShape();

	@Override
	public org.jbox2d.collision.shapes.Shape toJBox2D() {
		shape.m_radius = i;
		return shape;
	}
}
