package com.obvora.engine.physics;

/**
 * Hexagon-shaped physics object (LevelBuilder's wheels).
 */
public class HexagonBody extends PhysicsObject {
}
