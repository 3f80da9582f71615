// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d;

import org.a.c.k;
import org.a.d.b.t;
import org.a.d.b.u;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.dynamics.joints.RevoluteJoint;

/**
 * The physics world. Bodies and joints are created and destroyed through it, and it steps them.
 *
 * Sleeping is turned off: the game moves static and kinematic bodies by setting their transform,
 * which does not wake the dynamic bodies jointed to them, so a sleeping body would stay behind.
 */
public class m {

	private final World world;

	public m(k gravity) {
		world = new World(new Vec2(gravity.a, gravity.b));
		world.setAllowSleep(false);
	}

	// creates a body from def
	public a_2 a(b_2 def) {
		BodyDef bd = new BodyDef();
		bd.position.set(def.c_3.a, def.c_3.b);
		bd.angle = def.d;
		bd.type = type(def.a);
		return new a_2(world.createBody(bd));
	}

	// creates a revolute joint from def
	public t a(u def) {
		return new t((RevoluteJoint) world.createJoint(def.toJBox2D()));
	}

	// destroys a joint; a joint is also destroyed with either of its bodies, so destroy joints first
	public void a(t joint) {
		if (joint != null)
			world.destroyJoint(joint.joint);
	}

	// destroys a body with its fixtures and joints
	public void a(a_2 body) {
		if (body != null)
			world.destroyBody(body.toJBox2D());
	}

	// advances the world by dt seconds
	public void a(float dt, int velocityIterations, int positionIterations) {
		world.step(dt, velocityIterations, positionIterations);
	}

	// installs the contact listener; null removes it
	public void a(final org.a.a.c listener) {
		if (listener == null) {
			world.setContactListener(null);
			return;
		}

		world.setContactListener(new ContactListener() {

			@Override
			public void beginContact(Contact contact) {
				listener.a(new org.a.d.a.d(contact));
			}

			@Override
			public void endContact(Contact contact) {
				listener.b(new org.a.d.a.d(contact));
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				listener.a(new org.a.d.a.d(contact), new org.a.b.g(oldManifold));
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				listener.a(new org.a.d.a.d(contact), new org.a.a.b(impulse));
			}
		});
	}

	private static BodyType type(c bodyType) {
		switch (bodyType) {
		case KINEMATIC:
			return BodyType.KINEMATIC;
		case DYNAMIC:
			return BodyType.DYNAMIC;
		default:
			return BodyType.STATIC;
		}
	}
}
