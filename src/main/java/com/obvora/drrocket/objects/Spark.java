package com.obvora.drrocket.objects;

/**
 * A star in the sky; type picks its sprite.
 */
public class Spark {

	public float x, y, size;
	public int type;
	public boolean active;

	public void spawn(float x, float y, float size, int type) {
		this.x = x;
		this.y = y;
		this.size = size;
		this.type = type;
		active = true;
	}

	public void deactivate() {
		active = false;
	}
}
