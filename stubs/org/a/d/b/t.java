// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d.b;

import org.jbox2d.dynamics.joints.RevoluteJoint;

/**
 * Revolute joint, created by m.a(u) and destroyed by m.a(t).
 */
public class t {

	public final RevoluteJoint joint;

	public t(RevoluteJoint joint) {
		this.joint = joint;
	}
}
