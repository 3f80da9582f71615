// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d;

import org.a.b.b.Shape;

/**
 * Fixture definition: a is the shape, e the density, d the friction, c the restitution and g the
 * collision filter. Creating a fixture copies all of them, so one definition can be reused.
 */
public class g {

	public Shape a;
	public float e = 0.0f;
	public float d = 0.2f;
	public float c = 0.0f;
	public Filter g = new Filter();
}
