package com.obvora.engine.physics;

import com.obvora.engine.Units;
import com.obvora.framework.math.MathUtil;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;

/**
 * A drawable object backed by a physics body. x and y are in pixels and angle in degrees; they are
 * the authority for scripted motion: moving or turning the object writes them and then puts the
 * body at the same place. follow() goes the other way, for bodies the world moves itself.
 */
public class PhysicsObject {

	public Body body;

	// pixels and degrees
	public float x, y, angle;

	// drawing size, as set by whoever creates the object
	public float width, height;

	private final Vec2 position = new Vec2();	// temporary

	public void setPosition(float x, float y, float angle) {
		this.x = x;
		this.y = y;
		this.angle = angle;
		syncBody();
	}

	// offset is in pixels
	public void move(Vec2 offset) {
		x += offset.x;
		y += offset.y;
		syncBody();
	}

	public void rotate(float degrees) {
		angle += degrees;
		syncBody();
	}

	public void moveAndRotate(Vec2 offset, float degrees) {
		x += offset.x;
		y += offset.y;
		angle += degrees;
		syncBody();
	}

	// copies a dynamic body's place back into x, y and angle after a world step
	public void follow() {
		if (body == null || body.getType() != BodyType.DYNAMIC)
			return;

		Vec2 p = body.getPosition();
		x = Units.toPixels(p.x);
		y = Units.toPixels(p.y);
		angle = body.getAngle() * MathUtil.radiansToDegrees;
	}

	// puts the body where x, y and angle say
	private void syncBody() {
		if (body == null)
			return;

		position.set(Units.toMeters(x), Units.toMeters(y));
		body.setTransform(position, angle * MathUtil.degreesToRadians);
	}
}
