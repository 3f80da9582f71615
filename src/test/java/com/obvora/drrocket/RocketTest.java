/*
 * Exercises Rocket on its own, with no scene, calling its methods directly with chosen time steps.
 * Each test gets a fresh rocket whose body LevelBuilderTest.rocketBody places at scene (0, 193).
 * The tests cover tilt input, velocity and tilt decay per update, the stuck or hit timer, and
 * exhaust particles.
 */
package com.obvora.drrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvora.drrocket.objects.Particle;

import org.jbox2d.common.Vec2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RocketTest {

	final Rocket rocket = new Rocket();

	{
		// JUnit creates a new instance for each test, so this initializer gives every test its own
		// untouched rocket and body.
		rocket.setBody(LevelBuilderTest.rocketBody(new LevelBuilder(), 0, 193));
	}

	Vec2 velocity() {
		return rocket.body.getLinearVelocity();
	}

	/** The tilt is clamped to ±70 and only changes while the rocket is ready and charging. */
	@Test
	public void tiltLimit() {
		// adjustAngle adds seconds * rate. Before charging it changes nothing; then 0.5 * 100 =
		// 50, 50 + 100 clamps to 70, 70 - 200 clamps to -70, and with ready false it changes
		// nothing again.
		rocket.adjustAngle(1, 30);
		assertEquals(0, rocket.angle, 0);
		rocket.setCharging(true);
		rocket.adjustAngle(0.5f, 100);
		assertEquals(50, rocket.angle, 0.001f);
		rocket.adjustAngle(1, 100);
		assertEquals(70, rocket.angle, 0);
		rocket.adjustAngle(2, -100);
		assertEquals(-70, rocket.angle, 0);
		rocket.ready = false;
		rocket.adjustAngle(1, 30);
		assertEquals(-70, rocket.angle, 0);
	}

	/** update sets the body's climb velocity from the tilt and decays the tilt toward 0 without flipping it, except in a frame the player steers. */
	@Test
	public void updateDecaysTiltAndDrivesBody() {
		// At tilt 30, a 0.1 s update sets velocity (2.5, -6.5) and reduces the tilt by tilt * 2.8
		// * dt = 8.4. Tilt -30 mirrors the x velocity.
		rocket.angle = 30;
		rocket.update(0.1f);
		assertEquals(2.5f, velocity().x, 0.0001f);
		assertEquals(-6.5f, velocity().y, 0.0001f);
		assertEquals(30 - 2.8f * 3, rocket.angle, 0.001f);
		rocket.angle = -30;
		rocket.update(0.1f);
		assertEquals(-2.5f, velocity().x, 0.0001f);
		assertEquals(-30 + 2.8f * 3, rocket.angle, 0.001f);
		// A decay larger than the tilt (5 * 2.8 * 1 = 14) stops at 0 from either side. A tilt of
		// 0.0101 also ends at exactly 0, with no sideways speed.
		rocket.angle = 5;
		rocket.update(1);
		assertEquals(0, rocket.angle, 0);
		rocket.angle = -5;
		rocket.update(1);
		assertEquals(0, rocket.angle, 0);
		rocket.angle = 0.0101f;
		rocket.update(0.016f);
		assertEquals(0, rocket.angle, 0);
		assertEquals(0, velocity().x, 0.001f);
		// The update right after adjustAngle skips the decay, so the tilt stays 10. The next
		// update takes 10 * 2.8 * 0.1 = 2.8 off.
		rocket.setCharging(true);
		rocket.adjustAngle(0.1f, 100);
		rocket.update(0.1f);
		assertEquals(10, rocket.angle, 0.001f);
		rocket.update(0.1f);
		assertEquals(10 - 2.8f, rocket.angle, 0.001f);
	}

	/** tickTimer fires once after more than 1 s hit or stuck, and with nextLevel advances the level and resets. */
	@Test
	public void tickTimerAdvancesLevel() {
		// Neither stuck nor hit, the timer never fires. When stuck, exactly 1 s does not fire,
		// 1.01 s does, and the next 0.9 s does not. Without nextLevel, the level and the stuck
		// flag stay, but the velocity is zeroed.
		rocket.setCharging(false);
		assertFalse(rocket.tickTimer(5, true));
		rocket.stuck = true;
		rocket.body.setLinearVelocity(new Vec2(3, 3));
		assertFalse(rocket.tickTimer(1, false));
		assertTrue(rocket.tickTimer(0.01f, false));
		assertFalse(rocket.tickTimer(0.9f, false));
		assertEquals(0, rocket.level);
		assertTrue(rocket.stuck);
		assertEquals(0, velocity().length(), 0);

		// Hit with nextLevel fires at 1.2 s: it moves to level 1 (label "2"), clears hit, charges
		// with tilt 0, and returns the body to (0, 1.93), which is scene (0, 193).
		rocket.stuck = false;
		rocket.hit = true;
		rocket.timer = 0;
		rocket.body.setTransform(new Vec2(1, -3), 0);
		assertFalse(rocket.tickTimer(0.6f, true));
		assertTrue(rocket.tickTimer(0.6f, true));
		assertEquals(1, rocket.level);
		assertEquals("2", rocket.levelLabel);
		assertFalse(rocket.hit);
		assertTrue(rocket.charging && rocket.ready);
		assertEquals(0, rocket.angle, 0);
		assertEquals(0, rocket.body.getPosition().x, 0);
		assertEquals(1.93f, rocket.body.getPosition().y, 0.0001f);
		assertFalse(rocket.tickTimer(2, true));
		assertEquals(1, rocket.level);
	}

	/** Exhaust particles spawn with types from {2,4,5,6,7} only, move along the tilt and die. */
	@Test
	public void exhaustParticles() {
		// At tilt 0 a particle spawns 30 below launchY and moves 4 units per 0.02 s step, or 200
		// per second, with x unchanged. The next step spawns the second particle.
		rocket.launchX = 100;
		rocket.launchY = 193;
		rocket.updateParticles(0.02f, 0);
		Particle first = rocket.particles[0];
		assertTrue(first.active);
		float y = first.y, x = first.x;
		assertEquals(193 + 30 + 4, y, 0.001f);
		rocket.updateParticles(0.02f, 0);
		assertEquals(y + 4, first.y, 0.001f);
		assertEquals(x, first.x, 0.001f);
		assertTrue(rocket.particles[1].active);

		// Over 1000 steps, every live particle's type and life are checked. Fewer than 40 are ever
		// live at once.
		Set<Integer> types = new HashSet<>();
		int most = 0;
		for (int f = 0; f < 1000; f++) {
			rocket.updateParticles(0.02f, 0);
			int active = 0;
			for (Particle p : rocket.particles) {
				if (!p.active) continue;
				active++;
				types.add(p.type);
				assertTrue(p.life > 0 && p.life <= 1);
			}
			most = Math.max(most, active);
		}
		assertEquals(Set.of(2, 4, 5, 6, 7), types);
		assertTrue("particles die", most < 40);
	}
}
