// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.a;

import org.a.d.a.d;

/**
 * Contact listener installed with m.a(c). The callbacks run inside the world step.
 */
public interface c {

	// begin contact
	void a(d contact);

	// end contact
	void b(d contact);

	// pre-solve
	void a(d contact, org.a.b.g oldManifold);

	// post-solve
	void a(d contact, b impulse);
}
