// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d;

/**
 * Body type.
 */
public enum c {
	STATIC, KINEMATIC, DYNAMIC
}
