/*
 * Tests LevelBuilder's patterns against its own JBox2D world without an activity. Body and joint
 * counts are checked against the builder's counters, objects are animated frame by frame, and
 * positions are compared with the bodies. Objects are placed in scene units, which are 100 times
 * the world's metres. The rocket's contact callback is checked for the id of the obstacle it hits.
 */
package com.obvora.drrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvora.engine.physics.CircleBody;
import com.obvora.engine.physics.PhysicsObject;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LevelBuilderTest {

	/**
	 * A rocket-like circle of radius 0.105 m, set as a bullet and placed at the scene position
	 * divided by 100. Its filter has category 0x0001 and mask 0x0004.
	 */
	static Body rocketBody(LevelBuilder builder, float x, float y) {
		BodyDef def = new BodyDef();
		def.position.set(x / 100, y / 100);
		def.type = BodyType.DYNAMIC;
		Body body = builder.world.createBody(def);
		CircleShape circle = new CircleShape();
		circle.m_radius = 0.105f;
		FixtureDef fixture = new FixtureDef();
		fixture.shape = circle;
		fixture.friction = 0.1f;
		fixture.filter.categoryBits = 0x0001;
		fixture.filter.maskBits = 0x0004;
		body.setBullet(true);
		body.createFixture(fixture);
		body.resetMassData();
		return body;
	}

	/**
	 * Checks that the drawn position matches the body to within 0.01 scene units.
	 */
	static void assertOnBody(PhysicsObject o) {
		assertEquals(o.x, o.body.getPosition().x * 100, 0.01f);
		assertEquals(o.y, o.body.getPosition().y * 100, 0.01f);
	}

	/**
	 * The 1 is the rocket body, and every other body in the world must belong to the current
	 * pattern.
	 */
	static void assertWorldHoldsPattern(LevelBuilder b, World world) {
		assertEquals(1 + b.blockCount + b.sphereCount + b.rodCount + b.wheelCount + b.pivotCount,
				world.getBodyCount());
		assertEquals(b.jointCount, world.getJointCount());
	}

	/** Pattern layout: start flow, returned flow, shift by flow, clearing between patterns, unknown ids. */
	@Test
	public void patternLayoutAndClearing() {
		LevelBuilder b = new LevelBuilder();
		World world = rocketBody(b, 0, 193).getWorld();

		// Pattern 0 returns -4745, and its first rod sits at -680.
		assertEquals(-4745, b.spawnPattern(0));
		assertEquals(8, b.rodCount);
		assertEquals(-680, b.rods[0].y, 0.001f);
		assertOnBody(b.rods[0]);

		// Starting at -1100 moves the whole pattern by -1000, taking its end from -4745 to -5745
		// and the rod from -680 to -1680, or -16.8 m on the body.
		assertEquals(-5745, b.spawnPatternAt(0, -1100));
		assertEquals(-1680, b.rods[0].y, 0.001f);
		assertEquals(-16.8f, b.rods[0].body.getPosition().y, 0.001f);
		assertWorldHoldsPattern(b, world);

		// Pattern 17 adds four joints, and the switch to 13 must remove them along with 17's
		// blocks and spheres.
		b.spawnPattern(17);
		assertEquals(4, b.jointCount);
		assertWorldHoldsPattern(b, world);
		b.spawnPattern(13);
		assertEquals(0, b.sphereCount + b.blockCount + b.jointCount);
		assertWorldHoldsPattern(b, world);

		// An unknown id returns 0 and still records the id. It clears every slot, leaving only the
		// rocket in the world.
		assertEquals(0, b.spawnPattern(999));
		assertEquals(999, b.patternId);
		assertNull(b.wheels[0].body);
		assertEquals(0, b.wheelCount);
		assertEquals(1, world.getBodyCount());
	}

	/** Every pattern 0..79 and the key test -99 builds, fills the world exactly and animates. */
	@Test
	public void everyPatternBuildsAndAnimates() {
		LevelBuilder b = new LevelBuilder();
		World world = rocketBody(b, 0, 193).getWorld();
		List<PhysicsObject[]> kinds = List.of(b.blocks, b.spheres, b.rods, b.wheels, b.pivots);
		// The update jumps from -99 straight to 0, so the loop covers -99 and then 0 to 79.
		for (int id = -99; id < 80; id = id == -99 ? 0 : id + 1) {
			int end = b.spawnPattern(id);
			// Scene y grows downward, so every pattern must end above -100.
			assertTrue("pattern " + id, end < -100);
			assertTrue("pattern " + id, b.blockCount + b.sphereCount + b.rodCount + b.wheelCount > 0);
			assertWorldHoldsPattern(b, world);
			// 120 frames of 16 ms, close to two seconds of motion.
			for (int f = 0; f < 120; f++) b.animate(0.016f);
			int[] counts = { b.blockCount, b.sphereCount, b.rodCount, b.wheelCount, b.pivotCount };
			for (int kind = 0; kind < 5; kind++)
				for (int i = 0; i < counts[kind]; i++) {
					PhysicsObject o = kinds.get(kind)[i];
					assertTrue("pattern " + id, Float.isFinite(o.x) && Float.isFinite(o.y) && Float.isFinite(o.angle));
					// Objects must stay within 2000 units below the pattern's end and within 2000
					// units of the centre line.
					assertTrue("pattern " + id + " left the world", o.y > end - 2000 && Math.abs(o.x) < 2000);
				}
		}
	}

	/** clampLimit turns at each bound, snapping x to it, and keeps the toggle for a null ref. */
	@Test
	public void clampLimitTurnsAtEachBound() {
		LevelBuilder b = new LevelBuilder();
		CircleBody o = new CircleBody();
		o.x = 209;
		// Args are (object, toggle, upper bound 210, lower bound -210), and the result is the new
		// toggle. 209 keeps false. 213 snaps to 210 and returns true. -209 keeps true. -215 snaps
		// to -210 and returns false.
		assertFalse(b.clampLimit(o, false, 210, -210));
		assertEquals(209, o.x, 0);
		o.x = 213;
		assertTrue(b.clampLimit(o, false, 210, -210));
		assertEquals(210, o.x, 0);
		o.x = -209;
		assertTrue(b.clampLimit(o, true, 210, -210));
		assertEquals(-209, o.x, 0);
		o.x = -215;
		assertFalse(b.clampLimit(o, true, 210, -210));
		assertEquals(-210, o.x, 0);
		// A null object changes nothing and returns the toggle it was given.
		assertTrue(b.clampLimit(null, true, 210, -210));
		assertFalse(b.clampLimit(null, false, 210, -210));
	}

	/** A scripted obstacle (pattern 13's kinematic wheels) carries its body, turning at its bound. */
	@Test
	public void scriptedObstacleCarriesItsBody() {
		LevelBuilder b = new LevelBuilder();
		b.spawnPattern(13);
		float most = 0;
		// Over 12 frames wheel 1 reaches 210, turns, and is back at 196. Wheel 4 mirrors it in
		// every frame, and wheel 0 stays at -200.
		for (int f = 0; f < 12; f++) {
			b.animate(0.016f);
			most = Math.max(most, b.wheels[1].x);
			assertEquals(-b.wheels[1].x, b.wheels[4].x, 0);
		}
		assertEquals(210, most, 0);
		assertEquals(196, b.wheels[1].x, 0);
		assertEquals(-200, b.wheels[0].x, 0.01f);
		assertOnBody(b.wheels[1]);
		assertOnBody(b.wheels[4]);

		// Pattern 78's first rod ranges from -150 down to -270.5 once 160 frames have passed.
		b.spawnPattern(79);
		b.spawnPattern(78);
		float least = 0;
		most = -1000;
		for (int f = 0; f < 400; f++) {
			b.animate(0.016f);
			if (f > 160) least = Math.min(least, b.rods[0].x);
			most = Math.max(most, b.rods[0].x);
		}
		assertEquals(-150, most, 0.001f);
		assertEquals(-270.5f, least, 0.001f);
	}

	/** A jointed dynamic body (pattern 17's spheres) is moved by the world and drawn where it is. */
	@Test
	public void jointedDynamicBodyIsFollowed() {
		LevelBuilder b = new LevelBuilder();
		b.spawnPattern(17);
		// After 40 frames, spheres 0 and 1 hang from block 3 and spheres 2 and 3 from block 7,
		// each 250 units away and swung more than 100 units vertically.
		for (int f = 0; f < 40; f++) b.animate(0.016f);
		for (int i = 0; i < 4; i++) {
			PhysicsObject s = b.spheres[i], block = b.blocks[i < 2 ? 3 : 7];
			assertOnBody(s);
			assertEquals(250, Math.hypot(s.x - block.x, s.y - block.y), 1);
			assertTrue("sphere " + i + " orbits", Math.abs(s.y - block.y) > 100);
		}
	}

	/** A rocket body driven up into a pattern reports a begin contact with the obstacle's id. */
	@Test
	public void rocketContactReportsObstacleId() {
		LevelBuilder b = new LevelBuilder();
		// The rocket starts at scene x 200, y 193, and its velocity is reset each frame to 6.5 m/s
		// toward negative y.
		Body rocket = rocketBody(b, 200, 193);
		List<Object> hits = new ArrayList<>();
		b.world.setContactListener(new ContactListener() {
			public void beginContact(Contact contact) {
				Body bodyA = contact.getFixtureA().getBody(), bodyB = contact.getFixtureB().getBody();
				Body other = bodyA == rocket ? bodyB : bodyA;
				hits.add(other.getUserData());
			}
			public void endContact(Contact contact) {}
			public void preSolve(Contact contact, Manifold old) {}
			public void postSolve(Contact contact, ContactImpulse impulse) {}
		});
		b.spawnPattern(2);
		// The first contact ends the loop, and there is a 150-frame cap in case no hit comes.
		for (int f = 0; f < 150 && hits.isEmpty(); f++) {
			rocket.setLinearVelocity(new Vec2(0, -6.5f));
			b.animate(0.016f);
		}
		// Only one contact is expected, with the body whose user data is 1002, reached near y
		// -9.785 m.
		assertEquals(List.of(1002), hits);
		assertEquals(-9.785f, rocket.getPosition().y, 0.11f);
	}
}
