// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d;

import org.a.c.k;

/**
 * Body definition: c_3 is the position in metres, d the angle in radians and a the body type.
 */
public class b_2 {

	public k c_3 = new k();
	public float d;
	public c a = c.STATIC;
}
