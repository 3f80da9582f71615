// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d.a;

import org.a.b.n;
import org.a.d.Fixture;
import org.jbox2d.collision.WorldManifold;
import org.jbox2d.dynamics.contacts.Contact;

/**
 * A contact between two fixtures, as handed to the contact listener. Only valid inside the
 * callback it was handed to.
 */
public class d {

	public Contact contact;

	private WorldManifold worldManifold;

	public d(Contact contact) {
		this.contact = contact;
	}

	// enables or disables the contact for the current step
	public void a(boolean enabled) {
		contact.setEnabled(enabled);
	}

	// fixture A
	public Fixture e() {
		return (Fixture) contact.getFixtureA().getUserData();
	}

	// fixture B
	public Fixture g() {
		return (Fixture) contact.getFixtureB().getUserData();
	}

	// fills wm with the contact points and normal in world metres
	public void a(n wm) {
		if (worldManifold == null)
			worldManifold = new WorldManifold();
		contact.getWorldManifold(worldManifold);
		for (int i = 0; i < wm.b.length && i < worldManifold.points.length; i++)
			wm.b[i].a(worldManifold.points[i].x, worldManifold.points[i].y);
		wm.a_4.a(worldManifold.normal.x, worldManifold.normal.y);
	}
}
