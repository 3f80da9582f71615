package com.obvora.drrocket.objects;

/**
 * One puff of the rocket's exhaust. life runs from 1 down; Rocket moves it along dirX, dirY and
 * resets it once life drops below 0. type picks its sprite.
 */
public class Particle {

	public float x, y, size, life, dirX, dirY;
	public int type;
	public boolean active;

	public void reset() {
		active = false;
		life = 0;
	}

	// age is how much of the life is already spent, so 0 starts it fresh.
	public void spawn(float x, float y, float size, float age, int type) {
		this.x = x;
		this.y = y;
		this.size = size;
		this.type = type;
		life = 1 - age;
		active = true;
	}
}
