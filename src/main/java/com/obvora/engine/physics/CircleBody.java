package com.obvora.engine.physics;

/**
 * Circle-shaped physics object (LevelBuilder's blocks and pivots).
 */
public class CircleBody extends PhysicsObject {
}
