package com.obvora.drrocket.objects;

/**
 * A ring effect left where the rocket hit an obstacle. GameScene sets and advances every field.
 */
public class Projectile {

	public float x, y, scale, size, angle, startAngle, endAngle, age;
	// kind and index name the obstacle, sprite the ring image, level the pattern it belongs to.
	public int kind, index, sprite, level;
	public boolean active;

	public void deactivate() {
		active = false;
		age = 0;
	}
}
