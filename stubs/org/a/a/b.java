// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.a;

import org.jbox2d.callbacks.ContactImpulse;

/**
 * Impulses the solver applied at a contact, handed to post-solve.
 */
public class b {

	public ContactImpulse impulse;

	public b(ContactImpulse impulse) {
		this.impulse = impulse;
	}
}
