// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.b.b;

import org.a.c.k;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;

/**
 * Convex polygon shape, given as vertices or as a box.
 */
public class e extends Shape {

	private final PolygonShape shape = new PolygonShape();

	// sets the polygon from the first count vertices (metres, body frame)
	public void a(k[] vertices, int count) {
		Vec2[] points = new Vec2[count];
		for (int i = 0; i < count; i++)
			points[i] = new Vec2(vertices[i].a, vertices[i].b);
		shape.set(points, count);
	}

	// sets the polygon as a box centred on the body, from its half extents in metres
	public void a(float halfWidth, float halfHeight) {
		shape.setAsBox(halfWidth, halfHeight);
	}

	@Override
	public org.jbox2d.collision.shapes.Shape toJBox2D() {
		return shape;
	}
}
