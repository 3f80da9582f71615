// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d;

/**
 * Collision filter of a fixture definition: a is the category bits, b the mask bits. Two
 * fixtures collide when each one's category is in the other's mask.
 */
public class Filter {

	public int a = 0x0001;
	public int b = 0xFFFF;
}
