// Stands in for the obfuscated physics library the game was built against and hands every call on
// to JBox2D (org.jbox2d); it has no physics of its own.
package org.a.d;

/**
 * A shape attached to a body. The JBox2D fixture's user data points back at this wrapper.
 */
public class Fixture {

	private final a_2 body;
	private final org.jbox2d.dynamics.Fixture fixture;

	Fixture(a_2 body, org.jbox2d.dynamics.Fixture fixture) {
		this.body = body;
		this.fixture = fixture;
		fixture.setUserData(this);
	}

	// the body this fixture belongs to
	public a_2 e() {
		return body;
	}
}
