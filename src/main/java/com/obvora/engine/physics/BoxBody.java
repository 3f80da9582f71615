package com.obvora.engine.physics;

/**
 * Box-shaped physics object (LevelBuilder's spheres).
 */
public class BoxBody extends PhysicsObject {
}
