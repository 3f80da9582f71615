// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d.b;

import org.a.c.k;
import org.a.d.a_2;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

/**
 * Revolute joint definition. a and b are the local anchors on body A and body B (metres, each
 * body's frame), l_2 enables the angle limit and j the motor. m.a(u) reads the fields as they are
 * then, so they may be changed after a(a_2, a_2, k).
 */
public class u {

	public k a = new k();
	public k b = new k();
	public boolean l_2;
	public boolean j;

	private final RevoluteJointDef def = new RevoluteJointDef();

	// joins the two bodies at a world point (metres); sets both local anchors and the reference angle
	public void a(a_2 bodyA, a_2 bodyB, k anchor) {
		def.initialize(bodyA.toJBox2D(), bodyB.toJBox2D(), new Vec2(anchor.a, anchor.b));
		a.a(def.localAnchorA.x, def.localAnchorA.y);
		b.a(def.localAnchorB.x, def.localAnchorB.y);
	}

	// the JBox2D definition with this definition's current anchors and flags
	public RevoluteJointDef toJBox2D() {
		def.localAnchorA.set(a.a, a.b);
		def.localAnchorB.set(b.a, b.b);
		def.enableLimit = l_2;
		def.enableMotor = j;
		return def;
	}
}
