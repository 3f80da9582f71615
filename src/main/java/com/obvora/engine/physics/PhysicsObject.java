package com.obvora.engine.physics;

import com.obvora.engine.Units;
import com.obvora.framework.math.MathUtil;

import org.a.c.k;

/**
 * A drawable object backed by a physics body. x and y are in pixels and angle in degrees; they are
 * the authority for scripted motion: moving or turning the object writes them and then puts the
 * body at the same place. follow() goes the other way, for bodies the world moves itself.
 */
public class PhysicsObject {

	public org.a.d.a_2 body;

	// pixels and degrees
	public float x, y, angle;

	// drawing size, as set by whoever creates the object
	public float width, height;

	private final k position = new k();	// temporary

	public void setPosition(float x, float y, float angle) {
		this.x = x;
		this.y = y;
		this.angle = angle;
		syncBody();
	}

	// offset is in pixels
	public void move(k offset) {
		x += offset.a;
		y += offset.b;
		syncBody();
	}

	public void rotate(float degrees) {
		angle += degrees;
		syncBody();
	}

	public void moveAndRotate(k offset, float degrees) {
		x += offset.a;
		y += offset.b;
		angle += degrees;
		syncBody();
	}

	// copies a dynamic body's place back into x, y and angle after a world step
	public void follow() {
		if (body == null || !body.dynamic())
			return;

		k p = body.b();
		x = Units.toPixels(p.a);
		y = Units.toPixels(p.b);
		angle = body.c() * MathUtil.radiansToDegrees;
	}

	// puts the body where x, y and angle say
	private void syncBody() {
		if (body == null)
			return;

		position.a(Units.toMeters(x), Units.toMeters(y));
		body.a(position, angle * MathUtil.degreesToRadians);
	}
}
