/*
 * Drives one rocket's Box2D body from a steering angle in degrees. update turns the angle into a
 * velocity and lets it decay back to zero unless adjustAngle held it that frame. The charging, hit
 * and stuck flags decide which calls take effect, and tickTimer turns a hit or stuck state into a
 * one-second delay that can advance the level. A fixed pool of particles trails the launch point.
 */
package com.obvora.drrocket;

import com.obvora.drrocket.objects.Particle;
import com.obvora.engine.Units;
import com.obvora.framework.math.MathUtil;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class Rocket {

	public Body body;
	/**
	 * position also serves as a scratch vector for the velocities and transforms passed to the
	 * body.
	 */
	public Vec2 position = new Vec2(), pivot = new Vec2();
	public float angle, launchX, launchY, timer;
	public boolean stuck, flying, ready, hit, charging;

	public int bounceCount, frame, steerSide, level;

	public String idKey, levelLabel, playerName;
	public int missCount, streak;
	
	public Particle[] particles;
	private float particleTimer =0, frameTimer;

	private boolean skipDecay;
	
	public Rocket() {
		particles = new Particle[60];
	
		for (int i=0; i<particles.length; i++) particles[i] = new Particle();
		

		playerName = "Player";

		idKey = "ID";
		
		reset();
		resetLevel();
	}
	
	public void reset() {
		bounceCount = 0;
		angle = 0f;
		timer = 0f;
		frame = 0;	
		missCount = 0;
		ready = true;
		flying = charging = stuck = hit = false;
		launchX = 0;
		launchY = 223 - 30;
		
		for (int i=0; i<particles.length; i++) particles[i].reset();
	}
	
	public void update(float tpf) {
		if (hit) return;
		if (stuck) return;
		
		// Velocity is 5 * sin(angle) across and a fixed -6.5 down; for example, an angle of 30
		// gives x = 2.5.
		position.x = 5 * (float) Math.sin(angle* MathUtil.degreesToRadians);
		position.y = -6.5f;
		
		if (this.body != null) body.setLinearVelocity(position);
		
		
		//damping
		if (skipDecay) {
		} else if (angle > 0) {
			// Each frame removes 2.8 * angle * tpf (80 * 0.035), so angle 10 at tpf 0.1 drops to
			// 7.2. Values within 0.01 of zero snap to 0.
			angle -= 80f * angle * tpf * 0.035f;
			if (angle<0.01f) angle = 0f;
		} else if (angle < 0) {
			angle -= 80f * angle * tpf * 0.035f;
			if (angle>-0.01f) angle = 0f;		
		}
		skipDecay = false;
	}
	
	public void adjustAngle(float tpf, float multiplier) {
		if (!ready) return;
		if (!charging) return;
			
		angle += multiplier * tpf;
		
		if (angle>70) angle = 70f;
		else if (angle < -70) angle = -70f;
		

		// This flag is cleared at the end of update, so adjustAngle must come before update in
		// each frame to hold the angle.
		skipDecay = true;
	}
	
	public void setBody(Body body) {
		this.body = body;
	}
	
	/**
	 * Unlike update, this uses body without a null check. reset runs first, so afterwards ready
	 * and charging are the only flags that can be set.
	 */
	public void setCharging(boolean set) {
		reset();
		body.setLinearVelocity(position.set(0,0));
		body.setTransform(position.set(0, Units.toMeters(223 - 30)), 0f);
		this.charging = set;
	}
	
	public boolean tickTimer(float tpf, boolean nextLevel) {
		if (hit || stuck) {
			timer += tpf;
			frame = 0;
			
			if (!stuck) {
				angle += tpf * 1000f;
			} else {
				position.set(0,0);
				body.setLinearVelocity(position);
			}
	
			// After more than one second the timer restarts and true is returned. With nextLevel,
			// setCharging clears hit and stuck; otherwise they stay set and true repeats a second
			// later. Level 2 gives the label "3".
			if (timer>1) {
				timer = 0f;
				if (nextLevel) {
					level++;
					levelLabel = Integer.toString(level + 1);
					setCharging(true);
				}
				return true;
			}
		}
		
		return false;
	}
	

	public void resetLevel() {
		steerSide = 0;
		
		level = 0;  
		levelLabel = Integer.toString(level+1);
		
	}
	
	public void animate(float tpf) {
		if (hit) return;
		if (stuck) return;
		
		frameTimer += tpf;
		if (frameTimer > 0.05f) {
			frameTimer = 0f;
			frame++;
			// frame stays in 0 to 3, matching the four columns of GameAssets.rocketSprites.
			if (frame>3) frame = 0;
		}
	}
	
	public void setLaunchPosition(float x, float y) {
		launchX = Units.toPixels(x);
		launchY = Units.toPixels(y);
	}
	
	public void release() {
		if (hit) return;
		if (stuck) return;


		body.setLinearVelocity(position.set(0,0));
			
		charging = false;
		
		steerSide = 0;
		
		
		
	}
	
	public void updateParticles(float tpf, float m) {
		particleTimer += tpf;
		
		if (particleTimer>0.01f) {
			particleTimer = 0f;
			
			//spawn at most one particle per tick in the first free slot
			for (int i=0; i<particles.length; i++) {
				if (particles[i].active) continue;
				
				// Adding 90 makes angle 0 emit straight along +y, since cos = 0 and sin = 1.
				float theta = (angle + 90f) * MathUtil.degreesToRadians;
				
				float randOfsX = GameActivity.random.nextInt(20) -10;
				int randSpd = GameActivity.random.nextInt(5)+2;
				// Speeds are drawn from 2 to 6, with 3 swapped for 7, giving 2, 4, 5, 6 or 7.
				if (randSpd == 3)  randSpd = 7;
				
				float ceeX =   (float) Math.cos(theta);
				float ceeY =  (float) Math.sin(theta);
				particles[i].spawn(launchX + ceeX * 30f + randOfsX, 
						ceeY * 30f + (launchY + m),
						GameActivity.random.nextFloat() + 0.1f, 0f, randSpd);
				particles[i].dirX = ceeX;
				particles[i].dirY = ceeY;

				break;
			}
		}
		
		for (int i=0; i<particles.length; i++) {
			if (!particles[i].active) continue;
			
			particles[i].x += particles[i].dirX * 200f * tpf;
			particles[i].y += particles[i].dirY * 200f * tpf;
			particles[i].life -= tpf * 1.5f;
			
			if (particles[i].life<0) particles[i].reset();
			
		}
	}
	
	public void syncLaunchPosition() {
		setLaunchPosition(body.getPosition().x, body.getPosition().y);
	}
}
