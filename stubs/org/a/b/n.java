// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.b;

import org.a.c.k;
import org.jbox2d.common.Settings;

/**
 * World manifold of a contact: b holds the contact points and a_4 the normal, both in world
 * metres. org.a.d.a.d fills it.
 */
public class n {

	public k[] b;
	public k a_4;

	public n() {
		b = new k[Settings.maxManifoldPoints];
		for (int i = 0; i < b.length; i++)
			b[i] = new k();
		a_4 = new k();
	}
}
