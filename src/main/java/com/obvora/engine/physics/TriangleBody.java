package com.obvora.engine.physics;

/**
 * Triangle-shaped physics object (LevelBuilder's rods).
 */
public class TriangleBody extends PhysicsObject {
}
