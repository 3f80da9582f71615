// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d;

import org.a.c.k;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

/**
 * A body in the world, created by m.a(b_2). The JBox2D body's user data points back at this
 * wrapper, so the same wrapper comes back from contacts; the game's own user data is kept here.
 */
public class a_2 {

	private final Body body;
	private Object userData;

	private final Vec2 scratch = new Vec2();
	private final k position = new k();

	a_2(Body body) {
		this.body = body;
		body.setUserData(this);
	}

	// sets the linear velocity, in metres per second
	public void a(k v) {
		scratch.set(v.a, v.b);
		body.setLinearVelocity(scratch);
	}

	// moves the body to pos (metres) turned to angle (radians)
	public void a(k pos, float angle) {
		scratch.set(pos.a, pos.b);
		body.setTransform(scratch, angle);
	}

	// position in metres; the returned vector is reused by the next call
	public k b() {
		Vec2 p = body.getPosition();
		return position.a(p.x, p.y);
	}

	// angle in radians
	public float c() {
		return body.getAngle();
	}

	// continuous collision against other moving bodies
	public void a(boolean bullet) {
		body.setBullet(bullet);
	}

	// attaches a fixture made from def
	public Fixture a(g def) {
		FixtureDef fd = new FixtureDef();
		fd.shape = def.a.toJBox2D();
		fd.density = def.e;
		fd.friction = def.d;
		fd.restitution = def.c;
		fd.filter.categoryBits = def.g.a;
		fd.filter.maskBits = def.g.b;
		return new Fixture(this, body.createFixture(fd));
	}

	// recomputes mass, centre and inertia from the fixtures
	public void f() {
		body.resetMassData();
	}

	// the game's user data (an Integer collision id)
	public void a(Object data) {
		userData = data;
	}

	public Object m() {
		return userData;
	}

	public boolean j() {
		return body.isActive();
	}

	// whether the world moves this body itself (the game moves the others by hand)
	public boolean dynamic() {
		return body.getType() == BodyType.DYNAMIC;
	}

	// the JBox2D body behind this wrapper
	public Body toJBox2D() {
		return body;
	}
}
