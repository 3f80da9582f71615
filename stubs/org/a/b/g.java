// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.b;

import org.jbox2d.collision.Manifold;

/**
 * Contact manifold as it was before the current step, handed to pre-solve.
 */
public class g {

	public Manifold manifold;

	public g(Manifold manifold) {
		this.manifold = manifold;
	}
}
