/*
 * Builds one obstacle pattern at a time in a zero-gravity jbox2d World and animates it frame by
 * frame. spawnPatternAt clears the previous bodies and joints, then places circles, boxes,
 * triangles, hexagons and pivots through the add methods. Those methods fill preallocated slots
 * and bump per-kind counters, and addJoint links pieces with revolute joints. The spawn call
 * returns the y where the next pattern can start. animate steps the world, then runs the script
 * for the stored patternId, moving or rotating bodies by array index, so its indices depend on the
 * exact creation order in spawnPatternAt. clampLimit turns a stored toggle into a back-and-forth
 * direction between two x limits.
 */
package com.obvora.drrocket;

import com.obvora.engine.Units;
import com.obvora.engine.physics.BoxBody;
import com.obvora.engine.physics.CircleBody;
import com.obvora.engine.physics.HexagonBody;
import com.obvora.framework.math.MathUtil;
import com.obvora.engine.physics.PhysicsObject;
import com.obvora.engine.physics.TriangleBody;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.Joint;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

/**
 * Holds one World and fixed pools of scene objects; each pool slot is reused across patterns with
 * only its body replaced, so the counts, not the array lengths, tell how many entries are live.
 */
public class LevelBuilder {

	//-------------------------------------------------------
	// member variables
	//-------------------------------------------------------
	private Vec2 offset;		// temporary
	
	// box2d
	public World world;
	
	// scene
	public CircleBody blocks[];
	/**
	 * Each add method writes slot [count] and then increments the count, so creation order inside
	 * a pattern fixes the index that animate and the addJoint calls later use. Each pool has 100
	 * slots, and a pattern adding a 101st piece of one kind would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public BoxBody spheres[];
	public TriangleBody rods[];
	public HexagonBody wheels[];
	/**
	 * Only 10 pivot slots; patterns 62 and 65 use 8 of them.
	 */
	public CircleBody pivots[];
	/**
	 * Filled in order by addJoint and emptied by clearBodies; patterns 52 and 61 use 48 slots.
	 */
	private Joint joints[];
	/**
	 * Live entries per pool, reset to zero by clearBodies before each pattern; scripts such as
	 * those for patterns 25, 62 and 68 loop up to these counts.
	 */
	public int blockCount, sphereCount, rodCount, wheelCount, pivotCount, jointCount;

	// temporary
	private Vec2 triPoints[];	// 3-triangle
	/**
	 * Vertex buffers for addRod and addWheel, rewritten on every call before polygon.set reads
	 * them.
	 */
	private Vec2 hexPoints[];	// 6-hexagon
	private BodyDef bodyDef;
	private PolygonShape polygon;
	private CircleShape circleShape;
	private FixtureDef fixtureDef;
	private RevoluteJointDef jointDef;
	
	/**
	 * Stored by spawnPatternAt even for an unknown id, and selects the script animate runs.
	 */
	public int patternId;
	/**
	 * Reset to 0 on every spawn and set to 1 only by pattern 42.
	 */
	public int specialFlag;
	
	/**
	 * Direction flags kept between animate calls: most scripts use toggles[0] through clampLimit,
	 * pattern 53 keeps one per row (0 to 6), and pattern 79 flips 0 and 1 on every pair.
	 * spawnPatternAt clears all ten.
	 */
	private boolean toggles[];
	
	
	
	/**
	 * Allocates every pool object and vertex buffer up front, so spawning and animating only
	 * create Box2D bodies and joints, not scene objects.
	 */
	public LevelBuilder() {
		
		// variables
		offset = new Vec2();

		// box2d
		world = new World(new Vec2(0, 0));
		// Gravity is (0, 0), so dynamic bodies are moved by joints and contacts, not by falling;
		// with sleeping off, Box2D keeps simulating bodies that come to rest instead of freezing
		// them.
		world.setAllowSleep(false);

		// scene
		blocks = new CircleBody[100];
		spheres = new BoxBody[100];
		rods = new TriangleBody[100];
		wheels = new HexagonBody[100];
		pivots = new CircleBody[10];
		joints = new Joint[50];
		toggles = new boolean[10];
		
		// Every slot gets its object now; the add methods only attach a new body and set position
		// and size, and clearBodies only detaches the body, so the wrapper objects live as long as
		// the builder.
		for (int i = 0; i < 100; i++) {
			blocks[i] = new CircleBody();
			spheres[i] = new BoxBody();
			rods[i] = new TriangleBody();
			wheels[i] = new HexagonBody();
		}
		
		for (int i = 0; i < 10; i++)
			pivots[i] = new CircleBody();
		
		blockCount = sphereCount = rodCount = wheelCount = pivotCount = 0;
		
		// temporary
		triPoints = new Vec2[3];	// 3-triangle
		hexPoints = new Vec2[6];	// 6-hexagon
		
		for (int i = 0; i < 3; i++)
			triPoints[i] = new Vec2();
		
		for (int i = 0; i < 6; i++)
			hexPoints[i] = new Vec2();
		
		// bodyDef, polygon, circleShape, fixtureDef and jointDef are shared scratch objects reused
		// by every add call. Whatever the previous call left in them stays there, so each add
		// method must set every field it relies on.
		bodyDef = new BodyDef();
		polygon = new PolygonShape();
		circleShape = new CircleShape();
		fixtureDef = new FixtureDef();
		jointDef = new RevoluteJointDef();
	}

	/**
	 * In Box2D, destroyBody also removes the joints attached to that body, so running the joint
	 * loop first means every handle in joints[] is still live when destroyJoint receives it.
	 */
	private void clearBodies() {

		// Joints go to world.destroyJoint before any of the bodies they connect. Each slot is
		// nulled afterwards so the same object is never handed over twice. Only slots below the
		// current counts are visited.
		for (int i = 0; i < jointCount; ++i) {
			if (joints[i] != null) {
				world.destroyJoint(joints[i]);
				joints[i] = null;
			}
		}

		// Each pool loop nulls the body reference but leaves the wrapper in its slot for the next
		// pattern.
		for (int i = 0; i < blockCount; ++i) {
			if (blocks[i].body != null) {
				world.destroyBody(blocks[i].body);
				blocks[i].body = null;
			}
		}
		
		for (int i = 0; i < sphereCount; ++i) {
			if (spheres[i].body != null) {
				world.destroyBody(spheres[i].body);
				spheres[i].body = null;
			}
		}
		
		for (int i = 0; i < rodCount; ++i) {
			if (rods[i].body != null) {
				world.destroyBody(rods[i].body);
				rods[i].body = null;
			}
		}
		
		for (int i = 0; i < wheelCount; ++i) {
			if (wheels[i].body != null) {
				world.destroyBody(wheels[i].body);
				wheels[i].body = null;
			}
		}
		
		for (int i = 0; i < pivotCount; ++i) {
			if (pivots[i] != null) {
				world.destroyBody(pivots[i].body);
				pivots[i].body = null;
			}
		}

		// With the counts at zero, the next add calls start again at slot 0 and overwrite the old
		// wrappers' fields.
		jointCount = blockCount = sphereCount = rodCount = wheelCount = pivotCount = 0;
	}
	
	/**
	 * Starts a pattern at the default flow of -100; see spawnPatternAt for the return value.
	 */
	public int spawnPattern(int patternId) {
		
		return spawnPatternAt(patternId, -100);
	}
	
	/**
	 * Lays out pattern patternId below flow and returns where the next pattern can begin. Y grows
	 * more negative further along: most cases place bodies at flow minus an offset, then subtract
	 * the pattern's length from flow, and the method returns flow - 145. For example, pattern 0
	 * from flow -100 puts its triangles between y -680 and -4180, sets flow to -4600 and returns
	 * -4745. An unknown id returns 0 after the old bodies have already been cleared and patternId
	 * stored.
	 */
	public int spawnPatternAt(int patternId, int flow) {
		
		// Defaults read only by the cases that use them before an add call (patterns -99, 0 and
		// 19).
		float fx = 0, fy = 0, fAngle = 0, fWidth = 50, fHeight = 50;
		
		// Must run before anything is added, because the add methods write at the current counts
		// and animate indexes every pool from zero.
		clearBodies();
		
		this.patternId = patternId;		// save pattern ID

		// reset all toggle variables
		for (int i = 0; i < 10; ++i) {
			toggles[i] = false;
		}
		
		specialFlag = 0;
		
		switch(patternId) {
		
			// key test
			case -99:
				// A single static 600 by 600 box 700 below flow; flow then advances by 6000.
				addSphere(fx, flow - 580.0f - 120.0f, fAngle, 600, 600);
				flow -= 6000;
				break;

			// 4ea long stick
			case 0:
				// Eight static triangles zigzag: even i sits at x 310 turned -90 degrees and 634
				// in size, odd i at x -110 turned 90 and 334, each 500 further down. The f
				// variables carry the branch's values to the shared addRod call.
				for (int i = 0; i < 8; ++i) {
		
					if (i % 2 == 0) {
						fx = 310; fy = flow - 580.0f - i * 500;
						fAngle = -90; fWidth = 634; fHeight = 634;
					}
					else {
						fx = -110; fy = flow - 580.0f - i * 500;
						fAngle = 90; fWidth = 334; fHeight = 334;
					}
					
					addRod(fx, fy, fAngle, fWidth, fHeight);
				}
				flow -= 4500;
				break;
			
			// two left/right boxes 1
			case 1:
				// Pairs of 230 boxes on both sides; in the tilted pairs the right box sits 250
				// above or below its left partner, while the unturned pairs sit level.
				float fBlockFlow = flow - 500;
				
				addSphere(-220, fBlockFlow, 0, 230, 230);
				addSphere(220, fBlockFlow, 0, 230, 230);
				
				fBlockFlow = flow - 1080;
				addSphere(-170, fBlockFlow, 35, 230, 230);
				fBlockFlow = flow - 830;
				addSphere(200, fBlockFlow, 35, 230, 230);
				
				fBlockFlow = flow - 1530;
				addSphere(-170, fBlockFlow, -35, 230, 230);
				fBlockFlow = flow - 1780;
				addSphere(200, fBlockFlow, -35, 230, 230);
				
				fBlockFlow = flow - 2100;
				addSphere(-220, fBlockFlow, 0, 230, 230);
				addSphere(220, fBlockFlow, 0, 230, 230);
				
				fBlockFlow = flow - 2430;
				addSphere(-170, fBlockFlow, -35, 230, 230);
				fBlockFlow = flow - 2680;
				addSphere(200, fBlockFlow, -35, 230, 230);
				
				fBlockFlow = flow - 3380;
				addSphere(-170, fBlockFlow, 35, 230, 230);
				fBlockFlow = flow - 3130;
				addSphere(200, fBlockFlow, 35, 230, 230);
				
				fBlockFlow = flow - 3880;
				addSphere(-220, fBlockFlow, 0, 230, 230);
				addSphere(220, fBlockFlow, 0, 230, 230);
				
				flow -= 4150;
				break;
			
			// five small boxes
			case 2:
				// Nine static circles in rows of one or two, the diameters growing from 150 to 372
				// further down.
				addBlock(0, flow - 600, 150);
				addBlock(-200, flow - 1000, 222);
				addBlock(200, flow - 1000, 222);
				addBlock(0, flow - 1500, 240);
				addBlock(-270, flow - 1900, 324);
				addBlock(270, flow - 1900, 324);
				addBlock(0, flow - 2400, 330);
				addBlock(-300, flow - 3100, 372);
				addBlock(300, flow - 3100, 372);
				
				flow -= 3472;
				break;
			
			// two boxes and rod
			case 3:
				// wheelFlow is stepped down after each group, so each add call below is placed
				// relative to the previous group rather than to flow; flow itself still advances
				// by a fixed 4100.
				float wheelFlow = flow - 100;
				
				addBlock(0, wheelFlow - 400, 150);
				
				wheelFlow -= 800;
				addSphere(-230, wheelFlow, 0, 290, 290);
				addSphere(230, wheelFlow, 0, 290, 290);
				
				wheelFlow -= 100;
				addRod(0, wheelFlow - 360, 180, 250, 250);
				
				wheelFlow -= 900;
				addWheel(-230, wheelFlow, 0, 290, 290);
				addWheel(230, wheelFlow, 0, 290, 290);
				
				wheelFlow -= 400;
				addBlock(0, wheelFlow, 150);
				
				wheelFlow -= 400;
				addSphere(-230, wheelFlow, 0, 290, 290);
				addSphere(230, wheelFlow, 0, 290, 290);
				
				wheelFlow -= 100;
				addRod(0, wheelFlow - 360, 180, 250, 250);
				
				wheelFlow -= 900;
				addWheel(-230, wheelFlow, 0, 290, 290);
				addWheel(230, wheelFlow, 0, 290, 290);
				
				flow -= 4100;
				break;

			// short 7 sticks
			case 4: 
				float fStickFlow = flow - 50;

				// Seven 475 circles alternating x 210 and -210, 500 apart.
				addBlock(210, fStickFlow - 600, 475);
				addBlock(-210, fStickFlow - 1100, 475);
				addBlock(210, fStickFlow - 1600, 475);
				addBlock(-210, fStickFlow - 2100, 475);
				addBlock(210, fStickFlow - 2600, 475);
				addBlock(-210, fStickFlow - 3100, 475);
				addBlock(210, fStickFlow - 3600, 475);
				
				flow -= 4050;
				break;
			
			// six big boxes
			case 5:
				float fBoxFlow = flow - 350;
				
				// Six 516 boxes turned 45 degrees, alternating sides 600 apart.
				addSphere(-270, fBoxFlow - 400, 45, 516, 516);
				addSphere(270, fBoxFlow - 1000, 45, 516, 516);
				addSphere(-270, fBoxFlow - 1600, 45, 516, 516);
				addSphere(270, fBoxFlow - 2200, 45, 516, 516);
				addSphere(-270, fBoxFlow - 2800, 45, 516, 516);
				addSphere(270, fBoxFlow - 3400, 45, 516, 516);
				
				flow -= 4470;
				break;
				
			// six wheels
			case 6:
				// Six static 506 hexagons, x 200 for even i and -200 for odd, 500 apart starting
				// 650 below flow.
				for (int i = 0; i < 6; ++i)
					addWheel((i % 2 == 0) ? 200 : -200, flow - 650 - i * 500, 0, 506, 506);
				flow -= 3650;
				break;
				
			// 큰 박스 하나, 각도변화 6개
			case 7:	
				float flowFlow = flow - 150;
				addSphere(-230, flowFlow - 400, 0, 230, 230);
				addSphere(230, flowFlow - 400, 0, 230, 230);
				addBlock(0, flowFlow - 900, 345);
				addSphere(-200, flowFlow - 1650, 0, 230, 690);
				addSphere(260, flowFlow - 1650, 0, 230, 690);
				addSphere(-300, flowFlow - 2400, 0, 220, 460);
				addSphere(60, flowFlow - 2400, 0, 250, 460);
				addSphere(-170, flowFlow - 3200, 0, 230, 460);
				addSphere(320, flowFlow - 3200, 0, 460, 460);
				
				flow -= 3750;
				break;

			// 막대기
			case 8:	
				// Each row places two triangles at x -270 and 270 with angle i*180, so even rows
				// point one way and odd rows are flipped; angles above 360 give the same
				// orientation as their value modulo 360.
				for (int i = 0; i < 8; ++i) {
					float floFlow = flow - 580.0f - i * 360;
					addRod(-270, floFlow, i * 180, 250, 250);
					addRod(270, floFlow, i * 180, 250, 250);
				}
				// Eight centre triangles in pairs 90 apart in y; within each pair the two point
				// opposite ways (180 against 360, 540 against 720, and so on).
				float floFlow = flow - 400;
				addRod(0, floFlow - 360, 180, 250, 250);
				addRod(0, floFlow - 450, 360, 250, 250);
				addRod(0, floFlow - 1080, 540, 250, 250);
				addRod(0, floFlow - 1170, 720, 250, 250);
				addRod(0, floFlow - 1800, 900, 250, 250);
				addRod(0, floFlow - 1890, 1080, 250, 250);
				addRod(0, floFlow - 2520, 1260, 250, 250);
				addRod(0, floFlow - 2610, 360, 250, 250);
				flow -= 3500;
				break;
				
			// 작은 네모 3개
			case 9:
				// fFlow, like y (case 17), bodyType (case 24) and width and height (case 69), is
				// declared in one case but stays in scope for the rest of the switch block, so
				// later cases assign and reuse it; removing this declaration would break them.
				float fFlow = flow - 50;
				
				// i takes 0, 2 and 4, so groups sit 1020 apart: each step adds a triangle and a
				// circle at fFlo1 and another pair 500 lower at fFlo2.
				for (int i = 0; i < 6; i += 2) {
					
					float fFlo1 = fFlow - 500 - i * 510;
					addRod(110, fFlo1, -90, 334, 334);
					
					float fFlo2= fFlow - 1000 - i * 510;
					addRod(250, fFlo2, -90, 206, 206);
					
					addBlock(-220, fFlo1, 165);
					addBlock(-120, fFlo2, 365);
				}
					
				flow -= 3550;
				break;
			
			// 큰 네모 6개
			case 10:
				float fFlow1 = flow - 100;
					
				// Six rows 500 apart; each row has a 365 circle at x -120 or 120 and a 160 circle
				// on the opposite side at 220 or -220, alternating with i.
				for (int i = 0; i < 6; ++i) {
					
					float fFlo;
					float fFlo1;
					
					if (i % 2 == 0) {	
						fFlo = fFlow1 - 500 - i * 500;
						addBlock(-120, fFlo, 365);
						fFlo1 = 220;
					}
					else {
						fFlo = fFlow1 - 500 - i * 500;
						addBlock(120, fFlo, 365);
						fFlo1 = -220;
					}
					
					addBlock(fFlo1, fFlo, 160);
				}
				flow -= 3600;
				break;
				
			// 작은네모
			case 11:
				addBlock(-190, flow - 580, 264);
				addBlock(190, flow - 714, 264);
				addBlock(0, flow - 1100, 302);
				addBlock(-190, flow - 1486, 264);
				addBlock(190, flow - 1620, 264);
				addBlock(0, flow - 2006, 302);
				addBlock(-190, flow - 2392, 264);
				addBlock(190, flow - 2526, 264);
				addBlock(0, flow - 2912, 302);
				addBlock(190, flow - 3298, 264);
				addBlock(-190, flow - 3432, 264);
				
				flow -= 3750;
				break;
			
			// 크기가 각기 다른 네모들 8개
			case 12:
				float b1Flow = flow - 200;
				
				addBlock(-30, b1Flow - 300, 140);
				addBlock(200, b1Flow - 500, 210);
				addBlock(-100, b1Flow - 750, 210);
				addBlock(150, b1Flow - 1100, 275);
				addBlock(-150, b1Flow - 1400, 275);
				addBlock(-50, b1Flow - 1830, 300);
				addBlock(120, b1Flow - 2350, 400);
				addBlock(-120, b1Flow - 2900, 420);
				flow -= 3474;
				break;
							
			// 큰원 6개
			case 13:
				// Six 500 hexagons; slots 1 and 4 are kinematic, and animate's pattern-13 script
				// slides them sideways in opposite directions.
				float wFlow = flow;
				wFlow -= 200;
				addWheel(-200, wFlow - 500, 0, 500, 500);
				addWheel(200, wFlow - 1000, 0, 500, 500, kinematicType());
				addWheel(-200, wFlow - 1500, 0, 500, 500);
				addWheel(200, wFlow - 2000, 0, 500, 500);
				addWheel(-200, wFlow - 2500, 0, 500, 500, kinematicType());
				addWheel(200, wFlow - 3000, 0, 500, 500);
				
				flow -= 3700;
				break;
				
			// 작은 네모들
			case 14:
				float fSquareFlow = flow - 100;
				
				// Rows of 90 circles on a 90 grid, each row leaving different columns empty.
				addBlock(-90, fSquareFlow - 500, 90);
				addBlock(0, fSquareFlow - 500, 90);			
				addBlock(90, fSquareFlow - 500, 90);
				addBlock(-180, fSquareFlow - 500, 90);
				addBlock(-270, fSquareFlow - 500, 90);

				addBlock(0, fSquareFlow - 1000, 90);
				addBlock(90, fSquareFlow - 1000, 90);
				addBlock(180, fSquareFlow - 1000, 90);
				addBlock(-270, fSquareFlow - 1000, 90);
				addBlock(270, fSquareFlow - 1000, 90);

				addBlock(-90, fSquareFlow - 1500, 90);
				addBlock(90, fSquareFlow - 1500, 90);
				addBlock(-180, fSquareFlow - 1500, 90);
				addBlock(180, fSquareFlow - 1500, 90);
				addBlock(-270, fSquareFlow - 1500, 90);
				addBlock(270, fSquareFlow - 1500, 90);

				addBlock(-90, fSquareFlow - 2000, 90);
				addBlock(0, fSquareFlow - 2000, 90);			
				addBlock(90, fSquareFlow - 2000, 90);

				addBlock(-90, fSquareFlow - 2500, 90);
				addBlock(90, fSquareFlow - 2500, 90);
				addBlock(-180, fSquareFlow - 2500, 90);
				addBlock(180, fSquareFlow - 2500, 90);
				addBlock(-270, fSquareFlow - 2500, 90);
				addBlock(270, fSquareFlow - 2500, 90);

				addBlock(0, fSquareFlow - 3000, 90);
				addBlock(90, fSquareFlow - 3000, 90);
				addBlock(180, fSquareFlow - 3000, 90);
				addBlock(-270, fSquareFlow - 3000, 90);
				addBlock(270, fSquareFlow - 3000, 90);

				addBlock(-90, fSquareFlow - 3600, 90);
				addBlock(0, fSquareFlow - 3600, 90);			
				addBlock(90, fSquareFlow - 3600, 90);
				addBlock(-180, fSquareFlow - 3600, 90);
				addBlock(-270, fSquareFlow - 3600, 90);
				flow -= 4100;
				break;
				
			case 15:
				// Rows alternate three 150 circles, four 92 circles and three 65 circles, spaced
				// about 310 to 380 apart.
				float fRecFlow = flow - 500;
				
				addBlock(-250, fRecFlow, 150);
				addBlock(0, fRecFlow, 150);		
				addBlock(250, fRecFlow, 150);
				
				fRecFlow = flow - 810;
				addBlock(-100, fRecFlow, 92);
				addBlock(100, fRecFlow, 92);
				addBlock(-300, fRecFlow, 92);
				addBlock(300, fRecFlow, 92);
				
				fRecFlow = flow - 1120;
				addBlock(-150, fRecFlow, 65);
				addBlock(0, fRecFlow, 65);		
				addBlock(150, fRecFlow, 65);
				
				fRecFlow = flow - 1440;
				addBlock(-100, fRecFlow, 92);
				addBlock(100, fRecFlow, 92);
				addBlock(-300, fRecFlow, 92);
				addBlock(300, fRecFlow, 92);
				
				fRecFlow = flow - 1780;
				addBlock(-250, fRecFlow, 150);
				addBlock(0, fRecFlow, 150);		
				addBlock(250, fRecFlow, 150);
				
				fRecFlow = flow - 2160;
				addBlock(-80, fRecFlow, 92);
				addBlock(80, fRecFlow, 92);
				addBlock(-160, fRecFlow, 92);
				addBlock(160, fRecFlow, 92);
				
				flow -= 2480;
				break;
			
			case 16: 
				addBlock(220, flow - 800, 605);
				addBlock(420, flow - 1000, 605);
				addBlock(-190, flow - 1500, 605);
				addBlock(-400, flow - 1800, 605);
				addBlock(200, flow - 2100, 455);
				addBlock(300, flow - 2300, 455);
				addBlock(-200, flow - 2450, 355);
				addBlock(-300, flow - 2600, 355);
				addBlock(120, flow - 2800, 355);
				addBlock(220, flow - 2950, 355);
				addBlock(-200, flow - 3100, 355);
				addBlock(200, flow - 3250, 355);
				
				flow -=3612; 
				break;
						
			// 박스의 연결
			case 17:
				// The block indices passed to addJoint follow from creation order: the 240 circle
				// at flow - 1400 is block 3 (after the one at 500 and the two at 900), and the one
				// at flow - 2700 is block 7; spheres 0 to 3 are the four small dynamic boxes in
				// the order added.
				addBlock(0, flow - 500, 150);
				float y = flow - 900;
				addBlock(-200, y, 222);
				addBlock(200, y, 222);
				y = flow - 1400;
				addBlock(0, y, 240);
				addSphere(250, y, 0, 100, 100, dynamicType());
				// Each dynamic box has its own point at 250 or -250 across pinned to the circle's
				// centre, so it swings around the circle 250 out.
				addJoint(blocks[3].body, spheres[0].body, 250.0f, 0.0f);
				addSphere(-250, y, 0, 100, 100, dynamicType());
				addJoint(blocks[3].body, spheres[1].body, -250.0f, 0.0f);
				addBlock(0, flow - 1800, 150);
				y = flow - 2200;
				addBlock(-200, y, 222);
				addBlock(200, y, 222);
				y = flow - 2700;
				addBlock(0, y, 240);
				addSphere(250, y, 0, 100, 100, dynamicType());
				addJoint(blocks[7].body, spheres[2].body, 250.0f, 0.0f);
				addSphere(-250, y, 0, 100, 100, dynamicType());
				addJoint(blocks[7].body, spheres[3].body, -250.0f, 0.0f);
				y = flow - 3200;
				addBlock(-270, y, 324);
				addBlock(270, y, 324);
				y = flow - 3700;
				addBlock(0, y, 330);
				y = flow - 4300;
				addBlock(-300, y, 372);
				addBlock(300, y, 372);
				flow -= 4772;
				break;
				
			case 18:
				// Five rows of two 260 circles 750 apart, and four 175 boxes in the centre, each
				// 375 below a row.
				for (int i = 0; i < 5; ++i) {
					y = flow - 580 - i * 750;
					addBlock(-205, y, 260);
					addBlock(205, y, 260);
				}
				
				for (int i = 0; i < 4; ++i)
					addSphere(0, flow - 580 - 375 - i * 750, 0, 175, 175);
				
				flow -= 3900;
				break;
				
			case 19:
				float f19Flow = flow - 50;
				// Each row adds two kinematic triangles turned 90 and -90: the left one at x -255
				// or -235 and the right one at fHeight (255 or 235), with fWidth passed as its
				// height. Rods 2i and 2i+1 belong to row i, which animate's pattern-19 loop
				// depends on.
				for (int i = 0; i < 8; ++i) {
					if (i % 2 == 0) {
						fWidth = 325; fHeight = 255;
						addRod(-255, f19Flow - 400 - i * 410, 90, 200, 325, kinematicType());
					}
					else {
						fWidth = 355; fHeight = 235;
						addRod(-235, f19Flow - 400 - i * 410, 90, 200, 355, kinematicType());
					}
					addRod(fHeight, f19Flow - 400 - i * 410, -90, 200, fWidth, kinematicType());
				}
				flow -= 3600;
				break;
				
			// 직사각 네모
			case 20:
				float fRec2Flow = flow - 500;
				addSphere(-230, fRec2Flow, 0, 230, 230);
				addSphere(230, fRec2Flow, 0, 230, 230);
				
				fRec2Flow = flow - 900;
				addSphere(0, fRec2Flow, 0, 230, 230);

				fRec2Flow = flow - 1650;
				addSphere(-230, fRec2Flow, 0, 230, 690);
				addSphere(230, fRec2Flow, 0, 230, 690);

				fRec2Flow = flow - 2400;
				addSphere(-260, fRec2Flow, 0, 230, 460);
				addSphere(30, fRec2Flow, 0, 230, 460);

				fRec2Flow = flow - 3200;
				addSphere(-260, fRec2Flow, 0, 230, 460);
				addSphere(230, fRec2Flow, 0, 460, 460);
				
				fRec2Flow = flow - 3800;
				addSphere(-50, fRec2Flow, 0, 230, 230);

				flow -= 4150;
				break;
				
			// 큰원 16개
			case 21:
				// i runs 0, 2, ..., 14, giving eight pairs: even block indices at x -200, odd ones
				// at 200, the right one 200 lower and pairs 400 apart. All sixteen are kinematic
				// for animate's opposite sliding.
				for (int i = 0; i < 16; i += 2) {
					addBlock(-200, flow - 580 - i * 200, 150, kinematicType());
					addBlock(200, flow - 780 - i * 200, 150, kinematicType());
				}
				flow -= 3880;
				break;
				
			case 22:
				float f22Flow = flow - 100;
				
				// Thirteen 215 boxes in alternating rows of three (x 0 and ±350) and two (±200),
				// 400 apart.
				addSphere(0, f22Flow - 500, 0, 215, 215);
				addSphere(-350, f22Flow - 500, 0, 215, 215);
				addSphere(350, f22Flow - 500, 0, 215, 215);
				
				addSphere(-200, f22Flow - 900, 0, 215, 215);
				addSphere(200, f22Flow - 900, 0, 215, 215);

				addSphere(0, f22Flow - 1300, 0, 215, 215);
				addSphere(-350, f22Flow - 1300, 0, 215, 215);
				addSphere(350, f22Flow - 1300, 0, 215, 215);
				
				addSphere(-200, f22Flow - 1700, 0, 215, 215);
				addSphere(200, f22Flow - 1700, 0, 215, 215);

				addSphere(0, f22Flow - 2100, 0, 215, 215);
				addSphere(-350, f22Flow - 2100, 0, 215, 215);
				addSphere(350, f22Flow - 2100, 0, 215, 215);
				
				flow -= 2550;
				break;
				
			// 막대기를 8개 찍음
			case 23:
				// fMomangi2 lifts the centre triangle by 40 on even rows only.
				float fMomangi = flow - 200;

				for (int i = 0; i < 8; ++i) {
		
					float fMomangi2 = (i % 2 == 0) ? 40 : 0;
					
					addRod(0, fMomangi - 400 - i * 360 + fMomangi2, i * 180, 250, 250);
					addRod(-270, fMomangi - 580 - i * 360, i * 180, 250, 250);
					addRod(270, fMomangi - 580 - i * 360, i * 180, 250, 250);
				}
				flow -= 3700;
				break;
				
			// SinUsOiD
			case 24:
				// Two 500 by 3000 kinematic boxes at x -410 and 410, centred 2100 below flow;
				// animate moves both the same way.
				BodyType bodyType = kinematicType();
				addSphere(-410, flow - 2100, 0, 500, 3000, bodyType);
				addSphere(410, flow - 2100, 0, 500, 3000, kinematicType());
				flow -= 3900;
				break;
				
			case 25:
				// Each of four rows has a centre circle whose diameter drops by one per row (150,
				// 149, 148, 147), with an extra 50 of spacing per row, plus two kinematic boxes
				// turned 45 degrees at ±270 that animate spins in opposite directions.
				float fDoFlow = flow - 200;
				
				for (int i = 0; i < 4; ++i) {
					
					addBlock(0, fDoFlow - 400 - i*360 - i*50, 150 - i);	// 가운데 정중앙
					
					bodyType = kinematicType();
					addSphere(-270, fDoFlow - 580 - i*360, 45, 236, 236, bodyType);	// 왼쪽 회전구
					addSphere(270, fDoFlow - 580 - i*360, 45, 236, 236, kinematicType());	// 오른쪽 회전구
				}
				flow -= 2300;
				break;
				
			// 가로 네모 8개
			case 26:
				// Eight rows 400 apart of two 345 by 70 kinematic bars, at -250 and 260 on even
				// rows and -230 and 240 on odd ones; sphere 2i is row i's left bar.
				for (int i = 0; i < 8; ++i) {
					
					float fLen = 0;
					
					if (i % 2 == 0) {
						fLen = 260;
						bodyType = kinematicType();
						addSphere(-250, flow - 450 - i * 400, 0, 345, 70, bodyType);
					}
					else {
						fLen = 240;
						bodyType = kinematicType();
						addSphere(-230, flow - 450 - i * 400, 0, 345, 70, bodyType);
					}
					addSphere(fLen, flow - 450 - i * 400, 0, 345, 70, kinematicType());
				}
				flow -= 3600;
				break;
			
			// 싱크로 된 바퀴
			case 27:
				float fCycleFlow = flow - 200;
				
				for (int i = 0; i < 4; ++i) {

					addWheel(0, fCycleFlow - 400 - i * 360, 0, 245, 245);
					addWheel(-270, fCycleFlow - 580 - i * 360, 0, 245, 245);
					addWheel(270, fCycleFlow - 580 - i * 360, 0, 245, 245);
				}
				flow -= 2300;
				break;
				
			// 싱크로 된 네모
			case 28:
				float fSyncroFlow = flow - 200;
				
				for (int i = 0; i < 4; ++i) {

					addBlock(0, fSyncroFlow - 400 - i * 360, 245);
					addBlock(-270, fSyncroFlow - 580 - i * 360, 245);
					addBlock(270, fSyncroFlow - 580 - i * 360, 245);
				}
				flow -= 2300;
				break;
				
			// 큰 네모들과 작은 네모들
			case 29:
				// First loop: six 45-degree static boxes alternating x -350 (516 wide) and 350
				// (510 wide) every 600. Second loop: six small kinematic boxes in the centre, 300
				// lower, which become spheres 6 to 11 for animate to rotate.
				for (int i = 0; i < 6; ++i) {
					
					float fBoxType = 510;
					float fWheelType = 0;
					
					if (i % 2 == 1) {
						fWheelType = 350;
						fFlow = flow - 700 - i * 600;
					}
					else {
						fWheelType = -350;
						fFlow = flow - 700 - i * 600;
						fBoxType = 516;
					}
					addSphere(fWheelType, fFlow, 45, fBoxType, fBoxType);
				}
				
				for (int i = 0; i < 6; ++i) {
					fFlow = flow - 1000 - i * 600;
					addSphere(0, fFlow, 45, 100, 100, kinematicType());
				}
				
				flow -= 4320;
				break;
				
			case 30:
				// Five static triangles alternate x 110 at -90 degrees and x -110 at 90 degrees,
				// 500 apart; the second loop adds sixteen 70 circles in four diagonal rows
				// stepping 180 across and 70 down, the rows starting at fixed y -800, -1300, -1800
				// and -2300.
				for (int i = 0; i < 5; ++i) {

					if (i % 2 == 0) {
						addRod(110, flow - 580 - i * 500, -90, 330, 330);
					}
					else {
						addRod(-110, flow - 580 - i * 500, 90, 330, 330);
					}
				}
				
				for (int i = 0; i < 4; ++i) {
					addBlock(i * 180 - 270, -800 - i * 70, 70);
					addBlock(270 - i * 180, -1300 - i * 70, 70);
					addBlock(i * 180 - 270, -1800 - i * 70, 70);
					addBlock(270 - i * 180, -2300 - i * 70, 70);
				}
				
				flow -= 3000;
				break;
				
			// 왼쪽/오른쪽 바퀴들
			case 31:
				for (int i = 0; i < 16; i += 2) {
					addWheel(-200, flow - 480 - i * 200, 0, 195, 195, kinematicType());
					addWheel(200, flow - 680 - i * 200, 0, 195, 195, kinematicType());
				}
				flow -= 3780;
				break;
				
			case 32:
				// The eight kinematic circles are added first, so they take blocks 0 to 7, two per
				// row; animate's pattern-32 script depends on that and on the static circles
				// starting at block 8.
				fFlow = flow - 1100;
				addBlock(-180, fFlow, 154, kinematicType());
				addBlock(180, fFlow, 154, kinematicType());
				
				fFlow = flow - 1400;
				addBlock(-180, fFlow, 154, kinematicType());
				addBlock(180, fFlow, 154, kinematicType());
				
				fFlow = flow - 2200;
				addBlock(-180, fFlow, 154, kinematicType());
				addBlock(180, fFlow, 154, kinematicType());
				
				fFlow = flow - 2500;
				addBlock(-180, fFlow, 154, kinematicType());
				addBlock(180, fFlow, 154, kinematicType());
			
				addBlock(0, flow - 500, 154);
				fFlow = flow - 700;
				addBlock(-200, fFlow, 154);
				addBlock(200, fFlow, 154);
				addBlock(0, flow - 900, 154);
				
				addBlock(0, flow - 1600, 154);
				fFlow = flow - 1800;
				addBlock(-200, fFlow, 154);
				addBlock(200, fFlow, 154);
				addBlock(0, flow - 2000, 154);
								
				flow -= 2800;
				break;
				
			// 4/4 디자인 * 6 ---> mini flipper
			case 33:
				// Six rows, each adding four pairs: block 2k at j*180 - 300 and block 2k+1 at the
				// mirrored 300 - j*180, 200 lower, 48 kinematic circles in all.
				for (int i = 0; i < 6; ++i) {
					for (int j = 0; j < 4; ++j) {
						addBlock(j * 180 - 300, flow - 400 - i * 400, 60, kinematicType());
						addBlock(300 - j * 180, flow - 600 - i * 400, 60, kinematicType());
					}
				}
				flow -= 2800;
				break;
				
			case 34:
				// Ten 138 kinematic boxes stacked at x -200, 400 apart; animate moves them all
				// together.
				for (int i = 0; i < 10; ++i)
					addSphere(-200, flow - 500 - i * 400, 0, 138, 138, kinematicType());
				flow -= 4570;
				break;
				
			case 35:
				for (int i = 0; i < 16; i+=2) {
					addSphere(-200, flow - 600 - i * 240, 0, 150, 150, kinematicType());
					addSphere(200, flow - 840 - i * 240, 0, 150, 150, kinematicType());
				}
				flow -= 4680;
				break;
				
			// teeter-totter
			case 36:
				// Blocks 0 to 7 are the static centre circles, 8 to 15 the kinematic ones
				// alternating x -200 and 200, and 16 to 23 static side circles at ±350 and ±300.
				for (int i = 0; i < 8; ++i)
					addBlock(0, flow - 450 - i * 400, 100);
				for (int i = 0; i < 8; ++i) {
					if (i % 2 == 0)
						addBlock(-200, flow - 650 - i * 400, 150, kinematicType());
					else
						addBlock(200, flow - 650 - i * 400, 150, kinematicType());
				}
				addBlock(-350, flow - 850, 200);
				addBlock(-300, flow - 1650, 200);
				addBlock(-350, flow - 2450, 200);
				addBlock(-300, flow - 3250, 200);
				addBlock(350, flow - 850, 200);
				addBlock(300, flow - 1650, 200);
				addBlock(350, flow - 2450, 200);
				addBlock(300, flow - 3250, 200);
				
				flow -= 3650;
				break;
				
			case 37:
				// Nine pairs of 106 kinematic boxes turned 45 degrees at x -83 and 83, the right
				// one 156 lower; even sphere indices are the left boxes.
				for (int i = 0; i < 9; ++i) {
					addSphere(-83, flow - 500 - i * 312, 45, 106, 106, kinematicType());
					addSphere(83, flow - 656 - i * 312, 45, 106, 106, kinematicType());
				}
				flow -= 3400;
				break;

			case 38:
				for (int i = 0; i < 6; ++i) {
					addBlock(-180, flow - 550 - i * 265, 270, kinematicType());
					addBlock(180, flow - 550 - i * 265, 270, kinematicType());
				}
				flow -= 2500;
				break;
				
			// 좌우 이동
			case 39:
				// Eight 440 kinematic circles at x -45, 950 apart; flow advances 8260, past the
				// last one at 700 + 7*950 = 7350.
				for (int i = 0; i < 8; ++i)
					addBlock(-45, flow - 700 - i * 950, 440, kinematicType());
				flow -= 8260;
				break;
				
			case 40:
				for (int i = 0; i < 16; i+=2) {
					addBlock(-200, flow - 480 - i * 200, 185, kinematicType());
					addBlock(200, flow - 680 - i * 200, 185, kinematicType());
				}
				flow -= 4000;
				break;
				
			case 41:
				// Creation order makes spheres 0, 5 and 8 the three kinematic centre boxes that
				// animate rotates: 0 first, then pairs 1-2 and 3-4, then 5, then 6-7, then 8.
				addSphere(0, flow - 900, 0, 190, 190, kinematicType());
				
				fFlow = flow - 500;
				addSphere(-200, fFlow, 0, 230, 230);
				addSphere(200, fFlow, 0, 230, 230);
				
				fFlow = flow - 1180;
				addSphere(-275, fFlow, 45, 230, 230);
				addSphere(275, fFlow, 45, 230, 230);
				
				addSphere(0, flow - 1460, 45, 230, 230, kinematicType());
				
				fFlow = flow - 1740;
				addSphere(-275, fFlow, 45, 230, 230);
				addSphere(275, fFlow, 45, 230, 230);
				
				addSphere(0, flow - 2020, 45, 250, 250, kinematicType());
				
				fFlow = flow - 2300;
				addSphere(-275, fFlow, 45, 230, 230);
				addSphere(275, fFlow, 45, 215, 215);
				
				flow -= 2600;
				break;
			
			case 42:
				// Two kinematic 500 by 3000 walls at x -605 and 105 become spheres 0 and 1; the
				// twelve 58 circles pass collisionCheck false, so their user data is -1 instead of
				// a group number.
				specialFlag = 1;
				float fGravFlow = flow - 700;
				
				addSphere(-605, fGravFlow - 1500, 0, 500, 3000, kinematicType());
				
				addSphere(105, fGravFlow - 1500, 0, 500, 3000, kinematicType());
				
				addBlock(100, fGravFlow - 500, 58, false);
				addBlock(150, fGravFlow - 700, 58, false);
				addBlock(180, fGravFlow - 900, 58, false);
				addBlock(150, fGravFlow - 1100, 58, false);
				addBlock(100, fGravFlow - 1300, 58, false);
				addBlock(-50, fGravFlow - 1500, 58, false);
				addBlock(-100, fGravFlow - 1700, 58, false);
				addBlock(-150, fGravFlow - 1900, 58, false);
				addBlock(-200, fGravFlow - 2100, 58, false);
				addBlock(-250, fGravFlow - 2300, 58, false);
				addBlock(-200, fGravFlow - 2500, 58, false);
				addBlock(-150, fGravFlow - 2700, 58, false);
				
				flow -= 4400;
				break;
				
			// RocketSpace
			case 43:
				// Static triangles of up to 2280 by 470 at x ±104 to ±204; the box loop places
				// four 1180 by 100 boxes tilted ±70 degrees at x ±94 and repeats them 2100 lower.
				fFlow = flow - 600;
					
				addRod(-200, fFlow - 840, 90, 800, 148);
				addRod(204, fFlow - 4530, -90, 800, 148);
				addRod(194, fFlow - 305, -90, 800, 200);
				addRod(-204, fFlow - 5130, 90, 800, 188);
				
				for (int i = 0; i < 2; ++i) {
					addSphere(94, fFlow - 1647 - i * 2100, -70, 1180, 100);
					addSphere(94, fFlow - 573 - i * 2100, 70, 1180, 100);
					addSphere(-94, fFlow - 1617 - i * 2100, -70, 1180, 100);
					addSphere(-94, fFlow - 2691 - i * 2100, 70, 1180, 100);
				}
				
				addRod(104, fFlow - 1140, -90, 2280, 470);
				addRod(104, fFlow - 3240, -90, 2280, 470);
				addRod(-104, fFlow - 2150, 90, 2280, 470);
				addRod(-104, fFlow - 4250, 90, 2280, 470);
				
				flow -= 6300;
				break;
				
			// CHUTE TO THE STARS
			case 44:
				// Five rows, each a 305-wide box at x ±135 whose height matches the diameter of a
				// circle beside it at ∓20 (68, 131, 206, 275, 378), alternating sides.
				fFlow = flow - 500;
				addSphere(-135, fFlow, 0, 305, 68);
				addBlock(20, fFlow, 68);
				
				fFlow = flow - 900;
				addSphere(135, fFlow, 0, 305, 131);
				addBlock(-20, fFlow, 131);
				
				fFlow = flow - 1500;
				addSphere(-135, fFlow, 0, 305, 206);
				addBlock(20, fFlow, 206);
				
				fFlow = flow - 2200;
				addSphere(135, fFlow, 0, 305, 275);
				addBlock(-20, fFlow, 275);
				
				fFlow = flow - 3000;
				addSphere(-135, fFlow, 0, 305, 378);
				addBlock(20, fFlow, 378);
				
				flow -= 3600;
				break;
				
			// ZIGZAG
			case 45:
				// Eight rows 400 apart of two 345 kinematic circles: fRight (-270 or -250) is
				// added first as block 2i, fLeft (270 or 250) as block 2i+1.
				fFlow = flow - 250;
				
				for (int i = 0; i < 8; ++i) {
					
					float fLeft = 0;
					float fRight = 0;
					
					if (i % 2 == 0) {
						fLeft = 270;
						fRight = -270;
						bodyType = kinematicType();
						addBlock(fRight, fFlow - 400 - i * 400, 345, bodyType);
					}
					else {
						fLeft = 250;
						fRight = -250;
						bodyType = kinematicType();
						addBlock(fRight, fFlow - 400 - i * 400, 345, bodyType);
					}
					addBlock(fLeft, fFlow - 400 - i * 400, 345, kinematicType());
				}
				flow -= 3900;
				break;
				
			case 46:
				// Two kinematic 525 by 3000 walls at x -557 and 57; animate moves them together.
				bodyType = kinematicType();
				addSphere(-557, flow - 700 - 1500, 0, 525, 3000, bodyType);
				addSphere(57, flow - 700 - 1500, 0, 525, 3000, kinematicType());
				
				flow -= 4400;
				break;
			
			// ZIGZAG -- 회전하는 가로 네모들
			case 47:
				fFlow = flow - 250;

				for (int i = 0; i < 8; ++i) {
					
					float fLeft = 0;
					float fRight = 0;
					
					if (i % 2 == 0) {
						bodyType = kinematicType();
						fLeft = 270;
						fRight = -270;
						addSphere(fRight, fFlow - 400 - i * 400, 45, 250, 250, bodyType);
					}
					else {
						bodyType = kinematicType();
						fLeft = 250;
						fRight = -250;
						addSphere(fRight, fFlow - 400 - i * 400, 45, 250, 250, bodyType);
					}
					addSphere(fLeft, fFlow - 400 - i * 400, 45, 250, 250, kinematicType());
				}
				flow -= 3900;
				break;
				
			case 48:
				// Each of three hubs is a static pivot with four dynamic 125 boxes jointed to it,
				// one per diagonal, so spheres 4k to 4k+3 belong to pivot k. All four boxes start
				// at the same spot and their joints draw them apart.
				float fPivotLen = 125;

				addPivot(0, -800);
				fFlow = flow - 800;
				
				bodyType = dynamicType();
				addSphere(-100, fFlow, 0, fPivotLen, fPivotLen, bodyType);
				addSphere(-100, fFlow, 0, fPivotLen, fPivotLen, dynamicType());
				addSphere(-100, fFlow, 0, fPivotLen, fPivotLen, dynamicType());
				addSphere(-100, fFlow, 0, fPivotLen, fPivotLen, dynamicType());

				// The four offsets (-125, 125), (125, -125), (125, 125) and (-125, -125) put each
				// box's centre about 177 from the pivot, the square root of 125² + 125².
				addJoint(	pivots[0].body, spheres[0].body,
							-fPivotLen, fPivotLen);
				
				addJoint(	pivots[0].body, spheres[1].body,
							fPivotLen, -fPivotLen);
				
				addJoint(	pivots[0].body, spheres[2].body,
							fPivotLen, fPivotLen);
				
				addJoint(	pivots[0].body, spheres[3].body,
							-fPivotLen, -fPivotLen);
				
				addPivot(0, -1600);
				fFlow = flow - 1600;
				
				bodyType = dynamicType();
				addSphere(-100, fFlow, 0, 125, 125, bodyType);
				addSphere(-100, fFlow, 0, 125, 125, dynamicType());
				addSphere(-100, fFlow, 0, 125, 125, dynamicType());
				addSphere(-100, fFlow, 0, 125, 125, dynamicType());

				addJoint(	pivots[1].body, spheres[4].body,
							-fPivotLen, fPivotLen);
				
				addJoint(	pivots[1].body, spheres[5].body,
							fPivotLen, -fPivotLen);
				
				addJoint(	pivots[1].body, spheres[6].body,
							fPivotLen, fPivotLen);
				
				addJoint(	pivots[1].body, spheres[7].body,
							-fPivotLen, -fPivotLen);
				
				addPivot(0, -2400);
				fFlow = flow - 2400;
				
				bodyType = dynamicType();
				addSphere(-100, fFlow, 0, 125, 125, bodyType);
				addSphere(-100, fFlow, 0, 125, 125, dynamicType());
				addSphere(-100, fFlow, 0, 125, 125, dynamicType());
				addSphere(-100, fFlow, 0, 125, 125, dynamicType());

				addJoint(	pivots[2].body, spheres[8].body,
							-fPivotLen, fPivotLen);
				
				addJoint(	pivots[2].body, spheres[9].body,
							fPivotLen, -fPivotLen);
				
				addJoint(	pivots[2].body, spheres[10].body,
							fPivotLen, fPivotLen);
				
				addJoint(	pivots[2].body, spheres[11].body,
							-fPivotLen, -fPivotLen);

				flow -= 3000;
				break;
				
			case 49:
				// Sixteen kinematic hexagons in pairs at ±200 (wheels 2i and 2i+1), then eight
				// static 140 hexagons in the centre as wheels 16 to 23.
				for (int i = 0; i < 8; ++i) {
					
					addWheel(-200, flow - 735 - i * 455, 0, 230, 230, kinematicType());
					addWheel(200, flow - 735 - i * 455, 0, 230, 230, kinematicType());
				}
				
				for (int i = 0; i < 8; ++i) {
					addWheel(0, flow - 600 - i * 455, 0, 140, 140);
				}
				
				flow -= 4300;
				break;
				
			// 회전하는 3각형 + 막대기
			case 50:
				// Two kinematic walls (spheres 0 and 1) and twelve kinematic triangles (rods 0 to
				// 11) that animate slides together with the walls.
				fFlow = flow - 700;
					
				bodyType = kinematicType();
				addSphere(-605, fFlow - 1500, 0, 500, 3000, bodyType);
				addSphere(105, fFlow - 1500, 0, 500, 3000, kinematicType());
				
				for (int i = 0; i < 6; ++i) {
					addRod(-190, fFlow - 160 - i * 500, -90, 300, 100, kinematicType());
					addRod(-320,  fFlow - 340 - i * 500, 90, 300, 100, kinematicType());
				}
				
				flow -= 4000;
				break;
				
			// 싱크로 된 바퀴
			case 51:
				fFlow = flow - 200;
	                
				// Even rows add three hexagons and odd rows three circles, the left piece slightly
				// larger (255 against 245).
				for (int i = 0; i < 6; ++i) {
					
					if (i % 2 == 0) {
						addWheel(0, fFlow - 400 - i * 360, 0, 245, 245);
						addWheel(-270, fFlow - 580 - i * 360, 0, 255, 255);
						addWheel(270, fFlow - 580 - i * 360, 0, 245, 245);
					}
					else {
						addBlock(0, fFlow - 400 - i * 360, 245);
						addBlock(-270, fFlow - 580 - i * 360, 255);
						addBlock(270, fFlow - 580 - i * 360, 245);
					}
				}
	        
				flow -= 2900;
				break;
				
			case 52:
	            // ring_group
				for (int i = 0; i < 6; ++i) {
					// Hub i is the i-th block created, so blocks[i] is the hub just added and rods
					// j + i*8 are this ring's eight rods. All rods start at flow - 700 whatever
					// the row, and each joint pins a rod's point (0, fHalf) to its hub's centre,
					// so the rods gather around the hub 175 or 115 out.
					int iCol = (i % 2 == 0) ? -124 : 134;
					float fInterval = (i % 2 == 0) ? 295 : 195;
					bodyType = kinematicType();
					addBlock(iCol, flow - 700 - i * 500, fInterval, bodyType);

					float fHalf = (i % 2 == 0) ? 175 : 115;
					for (int j = 0; j < 8; ++j) {
						// The offset is in the rod's own frame, so the j*45 starting angles send
						// the eight rods out in eight directions around the hub.
						addRod(0, flow - 700, j * 45, 145, 145, dynamicType());
						addJoint(	blocks[i].body, rods[j + i * 8].body,
									0, fHalf);
					}
				}
				flow -= 3600;
				break;
				
            // loop <Transform> 
			case 53: {
				fFlow = flow - 400;

				// ix steps -30 for the first four rows and +30 after, so rows shift by 60, 30, 0,
				// -30, 0, 30, 60; each row is five kinematic boxes (two 175 sides and three 40
				// posts), spheres i*5 to i*5+4, which animate moves as one unit.
				float ix = 90;
				for (int i = 0; i < 7; ++i) {

					if (i < 4)
						ix -= 30;
					else
						ix += 30;

					addSphere(ix + (-320), fFlow - 400 - i * 400, 0, 175, 200, kinematicType());
					addSphere(ix + 320, fFlow - 400 - i * 400, 0, 175, 200, kinematicType());
					addSphere(ix + 0, fFlow - 400 - i * 400, 0, 40, 200, kinematicType());
					addSphere(ix + (-125), fFlow - 400 - i * 400, 0, 40, 200, kinematicType());
					addSphere(ix + 125, fFlow - 400 - i * 400, 0, 40, 200, kinematicType());
				}

				flow -= 3900;
				break;
			}
			
            // 공(중앙 고정) -- 충돌하며 움직임
			case 54:

				// Five static pivots with two dynamic 185 circles each, pinned 300 across on
				// pivots 0, 2 and 4 and 300 up and down on pivots 1 and 3. All ten circles start
				// at fFlow, the first pivot's y, and the joints draw them to their pivots.
				fFlow = flow - 1000;
				addPivot(0, fFlow);
				addPivot(0, flow - 1300);
				addPivot(0, flow - 1900);
				addPivot(0, flow - 2200);
				addPivot(0, flow - 2800);
				
				for (int i = 0; i < 10; ++i)
					addBlock(0, fFlow, 185, dynamicType());

				addJoint(pivots[0].body, blocks[0].body, 300, 0);
				addJoint(pivots[0].body, blocks[1].body, -300, 0);
				addJoint(pivots[1].body, blocks[2].body, 0, 300);
				addJoint(pivots[1].body, blocks[3].body, 0, -300);
				addJoint(pivots[2].body, blocks[4].body, 300, 0);
				addJoint(pivots[2].body, blocks[5].body, -300, 0);
				addJoint(pivots[3].body, blocks[6].body, 0, 300);
				addJoint(pivots[3].body, blocks[7].body, 0, -300);
				addJoint(pivots[4].body, blocks[8].body, 300, 0);
				addJoint(pivots[4].body, blocks[9].body, -300, 0);
				
				flow -= 3400;
				break;
				
            // 회전하는 대형 star + 막대기
			case 55:

				fFlow = flow - 700;
					
				bodyType = kinematicType();
				addSphere(-655, fFlow - 1500, 0, 525, 3000, bodyType);
				addSphere(155, fFlow - 1500, 0, 525, 3000, kinematicType());
				
				for (int i = 0; i < 6; ++i) {
					addRod(-160, fFlow + 550 - 700 - i * 500, -90, 285, 145, kinematicType());
					addBlock(-420,  fFlow + 170 - 500 - i * 500, 320, kinematicType());
				}
				
				flow -= 4000;
				break;
				
            // 위 아래 슬라이더
			case 56:
				fFlow = flow - 735;
                
				// Sixteen static 232 hexagons at ±200 (wheels 0 to 15), then eight centre hexagons
				// as wheels 16 to 23, kinematic for even i and static for odd, so wheels 16, 18,
				// 20 and 22 are the ones animate moves.
				float bigWheel = 232;
				for (int i = 0; i < 8; ++i) {
					addWheel(-200, fFlow - i * 450, 0, bigWheel, bigWheel);
					addWheel(200, fFlow - i * 450, 0, bigWheel, bigWheel);
				}
	        
				for (int i = 0; i < 8; ++i) {
					bodyType = i % 2 == 0 ? kinematicType() : staticType();
					addWheel(0, flow - 600 - i * 450, 0, 140, 140, bodyType);
				}
	        
				flow -= 4500;
				break;
			
	            // 사탕 Drop
			case 57:

				// Spheres 0 to 2 are kinematic hubs 800 apart; all 24 dynamic candies start at
				// (-100, flow - 800), and the joints pin each one to its hub 200 out along an axis
				// or at (±200, ±200) on a diagonal.
				fFlow = flow - 800;
	                
				for (int i = 0; i < 3; ++i)
					addSphere(0, flow - 800 - i * 800, 0, 95, 95, kinematicType());
	            
				for (int i = 0; i < 24; ++i)
					addSphere(-100, fFlow, 0, 95, 95, dynamicType());

				// each hub pulls eight candies: 3~10, 11~18, 19~26
				for (int hub = 0; hub < 3; ++hub) {
					int first = 3 + hub * 8;
					addJoint(spheres[hub].body, spheres[first].body, 0, 200);
					addJoint(spheres[hub].body, spheres[first + 1].body, 0, -200);
					addJoint(spheres[hub].body, spheres[first + 2].body, -200, 200);
					addJoint(spheres[hub].body, spheres[first + 3].body, 200, -200);
					addJoint(spheres[hub].body, spheres[first + 4].body, 200, 200);
					addJoint(spheres[hub].body, spheres[first + 5].body, -200, -200);
					addJoint(spheres[hub].body, spheres[first + 6].body, 200, 0);
					addJoint(spheres[hub].body, spheres[first + 7].body, -200, 0);
				}
				
				flow -= 3200;
				break;
			
            // synchro Block (가로)
			case 58:
				// Same layout as pattern 33 with 95 kinematic boxes, columns 215 apart: 48 spheres
				// in mirrored even/odd pairs.
				fFlow = flow - 100;

				for (int i = 0; i < 6; ++i) {

					for (int j = 0; j < 4; ++j) {

						int iCol = j * 215;
						addSphere(iCol - 300, fFlow - 400 - i * 400, 0, 95, 95, kinematicType());
						addSphere(300 - iCol, fFlow - 600 - i * 400, 0, 95, 95, kinematicType());
					}
				}

				flow -= 3000;
				break;
				
            // 롤러 코스터 Type B
			case 59:
				// loop <Transform>
				for (int i = 0; i < 6; ++i) {

					// Row i adds kinematic circle i and two crossing 56 by 620 bars at the same
					// centre (spheres 2i and 2i+1), at 0 and 90 degrees on even rows and -45 and
					// 45 on odd ones.
					float ix;

					if (i % 2 == 0)
						ix = -150;
					else
						ix = 150;

					addBlock(ix, flow - 800 - i * 550, 386, kinematicType());
					addSphere(ix, flow - 800 - i * 550, i % 2 == 0 ? 0 : -45, 56, 620, kinematicType());
					addSphere(ix, flow - 800 - i * 550, i % 2 == 0 ? 90 : 45, 56, 620, kinematicType());
				}
	            
				flow -= 4500;
				break;
	            
	            // Rencent Hit
			case 60:
				// A fixed run of mixed static pieces, every offset measured from fFlow = flow -
				// 200.
				fFlow = flow - 200;

				addBlock(0, fFlow - 400, 240);
				addBlock(-270, fFlow - 580, 240);
				addBlock(270, fFlow - 580, 240);

				addWheel(0, fFlow - 400 - 360, 0, 240, 240);
				addWheel(-270, fFlow - 580 - 360, 0, 240, 240);
				addWheel(270, fFlow - 580 - 360, 0, 240, 240);

				addSphere(270, fFlow - 580 - 720, -25, 230, 230);
				addSphere(-270, fFlow - 580 - 720, 25, 230, 230);

				// big box
				addBlock(0, fFlow - 380 - 720, 280);

				addRod(-150, fFlow - 500 - 1080, 150, 185, 185);
				addRod(150, fFlow - 500 - 1080, 210, 185, 185);

				// big box
				addBlock(0, fFlow - 550 - 1440, 395);

				addSphere(270, fFlow - 580 - 1810, -25, 295, 295);
				addSphere(-270, fFlow - 580 - 1810, 25, 295, 295);

				addBlock(0, fFlow - 400 - 2370, 250);
				addBlock(-100, fFlow - 580 - 2370, 250);
				addBlock(100, fFlow - 580 - 2370, 250);

				addWheel(0, fFlow - 400 - 2900, 0, 245, 245);
				addWheel(-270, fFlow - 580 - 2900, 0, 245, 245);
				addWheel(270, fFlow - 580 - 2900, 0, 245, 245);

				addBlock(0, fFlow - 400 - 3300, 245);

				flow -= 4300;
				break;
	                
	            // 5D block movement
			case 61:
				// Same construction as pattern 52 with one ring size: block i is the hub at x -120
				// or 130, and rods i*8 to i*8+7 each pin their point (0, 115) to it; all rods
				// start at flow - 700.
				for (int i = 0; i < 6; ++i) {

					// loop <Transform>
					float ix;
					if (i % 2 == 0)
						ix = -120;
					else
						ix = 130;

					fFlow = flow - 700;
					addBlock(ix, fFlow - i * 500, 195, kinematicType());

					for (int j = 0; j < 8; ++j) {
						addRod(0, fFlow, j * 45, 145, 145, dynamicType());
						addJoint(	blocks[i].body, rods[j + i * 8].body,
									0, 115);

					}
				}

				flow -= 3600;
				break;

			case 62:
				// Pivot i gets blocks 2i and 2i+1 (written i + i) pinned 90 to either side; all
				// sixteen circles start at (±100, flow - 550) whatever the pivot, and the joints
				// draw them to it.
				addPivot(-130, flow - 500);
				addPivot(130, flow - 900);
				addPivot(0, flow - 1300);
				addPivot(-130, flow - 1700);
				addPivot(130, flow - 2100);
				addPivot(0, flow - 2500);
				addPivot(-50, flow - 2900);
				addPivot(-150, flow - 3350);

				for (int i = 0; i < 8; ++i) {
					addBlock(-100, flow - 550, 190, dynamicType());
					addBlock(100, flow - 550, 190, dynamicType());
					addJoint(	pivots[i].body, blocks[i + i].body,
								-90, 0);
					addJoint(	pivots[i].body, blocks[i + i + 1].body,
								90, 0);
				}
				flow -= 4000;
				break;
				
			case 63:	
				
				// ring group --1
				fFlow = flow - 800;
				// Each ring is a static pivot with four dynamic circles: two larger ones pinned at
				// (-150, 150) and (150, -150), about 212 out, and two 170 ones at (125, 125) and
				// (-125, -125), about 177 out. The offsets are written as sums but evaluate to
				// those values.
				addPivot(0, fFlow);

				addBlock(-100, fFlow, 220, dynamicType());
				addBlock(-100, fFlow, 220, dynamicType());

				addBlock(-100, fFlow, 170, dynamicType());
				addBlock(-100, fFlow, 170, dynamicType());

				addJoint(	pivots[0].body, blocks[0].body, -150, -150 + 300);
				addJoint(	pivots[0].body, blocks[1].body,  150, 150 - 300);
				addJoint(	pivots[0].body, blocks[2].body,  125, 125 + 0.0f);
				addJoint(	pivots[0].body, blocks[3].body, -125, -125 + 0.0f);

				// ring group --2
				fFlow = flow - 1600;
				addPivot(0, fFlow);

				addBlock(-100, fFlow, 225, dynamicType());
				addBlock(-100, fFlow, 225, dynamicType());

				addBlock(-100, fFlow, 170, dynamicType());
				addBlock(-100, fFlow, 170, dynamicType());

				addJoint(	pivots[1].body, blocks[4].body, -150, -150 + 300);
				addJoint(	pivots[1].body, blocks[5].body,  150, 150 - 300);
				addJoint(	pivots[1].body, blocks[6].body,  125, 125 + 0.0f);
				addJoint(	pivots[1].body, blocks[7].body, -125, -125 + 0.0f);

				// ring group --3
				fFlow = flow - 2400;
				addPivot(0, fFlow);

				addBlock(-100, fFlow, 225, dynamicType());
				addBlock(-100, fFlow, 225, dynamicType());

				addBlock(-100, fFlow, 170, dynamicType());
				addBlock(-100, fFlow, 170, dynamicType());

				addJoint(	pivots[2].body, blocks[8].body,  -150, -150 + 300);
				addJoint(	pivots[2].body, blocks[9].body,  150, 150 - 300);
				addJoint(	pivots[2].body, blocks[10].body, 125,	125 + 0.0f);
				addJoint(	pivots[2].body, blocks[11].body, -125, -125 + 0.0f);

				flow -= 3000;
				break;
				
			case 64:	// 6D Group
				// ring group --1
				fFlow = flow - 850;
				// Each ring is a kinematic 95 hub followed by eight dynamic 95 circles, so the
				// hubs are blocks 0, 9 and 18; the children sit 160 out on the four axes and 320
				// out on the same axes.
				addBlock(0, fFlow, 95, kinematicType());
				for (int i = 0; i < 8; ++i)
					addBlock(0, fFlow, 95, dynamicType());
				addJoint(	blocks[0].body, blocks[1].body, 160, 0);
				addJoint(	blocks[0].body, blocks[2].body, 0, 160);
				addJoint(	blocks[0].body, blocks[3].body, 0, -160);
				addJoint(	blocks[0].body, blocks[4].body, -160, 0);
				addJoint(	blocks[0].body, blocks[5].body, 160 + 160, 0);
				addJoint(	blocks[0].body, blocks[6].body, 0, 160 + 160);
				addJoint(	blocks[0].body, blocks[7].body, 0, -160 - 160);
				addJoint(	blocks[0].body, blocks[8].body, -160 - 160, 0);

				// ring group --2
				fFlow = flow - 1600;
				addBlock(0, fFlow, 95, kinematicType());
				for (int i = 0; i < 8; ++i)
					addBlock(0, fFlow, 95, dynamicType());
				addJoint(	blocks[9].body,  blocks[10].body, 160, 0);
				addJoint(	blocks[9].body,  blocks[11].body, 0, 160);
				addJoint(	blocks[9].body,  blocks[12].body, 0, -160);
				addJoint(	blocks[9].body,  blocks[13].body, -160, 0);
				addJoint(	blocks[9].body,  blocks[14].body, 160 + 160, 0);
				addJoint(	blocks[9].body,  blocks[15].body, 0, 160 + 160);
				addJoint(	blocks[9].body,  blocks[16].body, 0, -160 - 160);
				addJoint(	blocks[9].body,  blocks[17].body, -160 - 160, 0);

				// ring group --3
				fFlow = flow - 2400;
				addBlock(0, fFlow, 95, kinematicType());
				for (int i = 0; i < 8; ++i)
					addBlock(0, fFlow, 95, dynamicType());
				addJoint(	blocks[18].body, blocks[19].body, 160, 0);
				addJoint(	blocks[18].body, blocks[20].body, 0, 160);
				addJoint(	blocks[18].body, blocks[21].body, 0, -160);
				addJoint(	blocks[18].body, blocks[22].body, -160, 0);
				addJoint(	blocks[18].body, blocks[23].body, 160 + 160, 0);
				addJoint(	blocks[18].body, blocks[24].body, 0, 160 + 160);
				addJoint(	blocks[18].body, blocks[25].body, 0, -160 - 160);
				addJoint(	blocks[18].body, blocks[26].body, -160 - 160, 0);
				flow -= 3000;
				break;
		
			case 65:
				// Same rings as pattern 62 but with kinematic pivots, 200 circles and offsets of
				// ±100; animate slides the pivots sideways.
				addPivot(-130, flow - 500, kinematicType());
				addPivot(130, flow - 900, kinematicType());
				addPivot(0, flow - 1300, kinematicType());
				addPivot(-130, flow - 1700, kinematicType());
				addPivot(130, flow - 2100, kinematicType());
				addPivot(0, flow - 2500, kinematicType());
				addPivot(-50, flow - 2900, kinematicType());
				addPivot(-150, flow - 3350, kinematicType());

				for (int i = 0; i < 8; ++i) {
					addBlock(-100, flow - 550, 200, dynamicType());
					addBlock(100, flow - 550, 200, dynamicType());
					addJoint(	pivots[i].body, blocks[i + i].body,
								-100, 0);
					addJoint(	pivots[i].body, blocks[i + i + 1].body,
								100, 0);
				}
				flow -= 4000;
				break;
				
	            // 4특수 마름모 찍기
			case 66:
				// Two levels: each of three pivots first gets three 100 circles (blocks 0 to 8) at
				// (-150, -100), (150, -100) and (0, 150); then each of those nine gets three 45
				// circles at the same offsets, blocks 9 to 35. blockCount - 1 always names the
				// block just added.
				fFlow = flow - 800;
				addPivot(0, fFlow);
				addPivot(0, flow - 800 * 2);
				addPivot(0, flow - 800 * 3);

				for (int i = 0; i < 3; ++i) {
					y = fFlow - i * 800;
					addBlock(100, y, 100, dynamicType());
					addJoint(	pivots[i].body, blocks[blockCount - 1].body,
								-150, -100);
					addBlock(100, y, 100, dynamicType());
					addJoint(	pivots[i].body, blocks[blockCount - 1].body,
								150, -100);
					addBlock(100, y, 100, dynamicType());
					addJoint(	pivots[i].body, blocks[blockCount - 1].body,
								0, 150);
				}

				for (int i = 0; i < 9; ++i) {
					addBlock(100, flow - 800, 45, dynamicType());
					addJoint(	blocks[i].body, blocks[blockCount - 1].body,
								-150, -100);

					addBlock(100, flow - 800, 45, dynamicType());
					addJoint(	blocks[i].body, blocks[blockCount - 1].body,
								150, -100);

					addBlock(100, flow - 800, 45, dynamicType());
					addJoint(	blocks[i].body, blocks[blockCount - 1].body,
								0, 150);
				}
				flow -= 3000;
				break;
				
	            // 코스터 쥐
			case 67:
				// wheel auto movement
				for (int i = 0; i < 16; i+=2) {
					// Eight iterations, each adding a kinematic circle and a dynamic triangle
					// pinned to it at (0, 150); blockCount - 1 and rodCount - 1 name the pair just
					// created, so block k and rod k always belong together.
					fFlow = flow - 480;
					addBlock(-200, fFlow - i * 250, 95, kinematicType());
					addRod(-200, fFlow - i * 250, 0, 95, 95, dynamicType());
					addJoint(	blocks[blockCount - 1].body, rods[rodCount - 1].body,
								0, 150);
	                
					addBlock(200, fFlow - 250 - i * 250, 95, kinematicType());
					addRod(-200, fFlow - 250 - i * 250, 0, 95, 95, dynamicType());
					addJoint(	blocks[blockCount - 1].body, rods[rodCount - 1].body,
								0, 150);
				}

				flow -= 4500;
				break;
	                
	            // Rotational Hit
			case 68:
				// loop <Transform>
				for (int i = 0; i < 8; i+=2) {
					// Each of four iterations adds ten blocks: a kinematic 100 hub, four dynamic
					// 45 arms pinned 150 out on each axis, then a second hub and four more arms.
					// hub remembers the hub's slot so blockCount - 1 can name each new arm;
					// animate's step of 10 depends on this layout.
					fFlow = flow - 480;
					addBlock(-200, fFlow - i * 300, 100, kinematicType());
					int hub = blockCount - 1;

					addBlock(-200, fFlow - i * 300, 45, dynamicType());
					addJoint(	blocks[hub].body, blocks[blockCount - 1].body,
								150, 0);

					addBlock(-200, fFlow - i * 300, 45, dynamicType());
					addJoint(	blocks[hub].body, blocks[blockCount - 1].body,
								-150, 0);

					addBlock(-200, fFlow - i * 300, 45, dynamicType());
					addJoint(	blocks[hub].body, blocks[blockCount - 1].body,
								0, 150);

					addBlock(-200, fFlow - i * 300, 45, dynamicType());
					addJoint(	blocks[hub].body, blocks[blockCount - 1].body,
								0, -150);

					fFlow = flow - 780;
					addBlock(200, fFlow - i * 300, 100, kinematicType());
					hub = blockCount - 1;

					addBlock(-200, fFlow - i * 300, 45, dynamicType());
					addJoint(	blocks[hub].body, blocks[blockCount - 1].body,
								150, 0);

					addBlock(-200, fFlow - i * 300, 45, dynamicType());
					addJoint(	blocks[hub].body, blocks[blockCount - 1].body,
								-150, 0);

					addBlock(-200, fFlow - i * 300, 45, dynamicType());
					addJoint(	blocks[hub].body, blocks[blockCount - 1].body,
								0, 150);

					addBlock(-200, fFlow - i * 300, 45, dynamicType());
					addJoint(	blocks[hub].body, blocks[blockCount - 1].body,
								0, -150);
				}
				flow -= 3300;
				break;
					
            // 4개 팔 회전
			case 69:
				// Four static pivots 900 apart, each with four dynamic triangles created at 180,
				// 90, 0 and -90 degrees, rods i*4 to i*4+3. All use the joint offset (0, -155) in
				// their own frame, so the different starting angles spread them into four arms.
				fFlow = flow - 800;
				float width = 225;
				float height = 195;

				addPivot(0, fFlow);
				addPivot(0, fFlow - 900);
				addPivot(0, fFlow - 1800);
				addPivot(0, fFlow - 2700);

				float base = 155;
				for (int i = 0; i < 4; ++i) {

					bodyType = dynamicType();
					addRod(-200, fFlow, 180, width, height, bodyType);

					addRod(-200, fFlow, 90, width, height, dynamicType());
					addRod(-200, fFlow, 0, width, height, dynamicType());
					addRod(-200, fFlow, -90, width, height, dynamicType());

					addJoint(	pivots[i].body, rods[i*4].body,
								0, -base);
				
					addJoint(	pivots[i].body, rods[1+i*4].body,
								0, -base);
				
					addJoint(	pivots[i].body, rods[2+i*4].body,
								0, -base);
				
					addJoint(	pivots[i].body, rods[3+i*4].body,
								0, -base);
				}
			
				flow -= 4200;
				break;
						
	            // 6개의 원모양 & 각 6개 회전
			case 70:
				// Six kinematic 185 hexagons (wheels 0 to 5), then 36 dynamic 80 triangles, all
				// created at ys, the first wheel's y, in sixes at 60-degree steps; rods 6k to 6k+5
				// are pinned to wheel k at (0, 245) and the joints draw them there.
				fFlow = flow - 300;
				float Diameter = 185;
	            
				height = 80;
				float ys = fFlow - 500;
				addWheel(0, ys, 0, Diameter, Diameter, kinematicType());
				addWheel(-150, fFlow - 1000, 0, Diameter, Diameter, kinematicType());
				addWheel(150, fFlow - 1500, 0, Diameter, Diameter, kinematicType());
				addWheel(0, fFlow - 2000, 0, Diameter, Diameter, kinematicType());
				addWheel(150, fFlow - 2500, 0, Diameter, Diameter, kinematicType());
				addWheel(-150, fFlow - 3000, 0, Diameter, Diameter, kinematicType());

				for (int i = 0; i < 6; ++i) {
					bodyType = dynamicType();
					addRod(0, ys, 0, height, height, bodyType);
					addRod(0, ys, 60, height, height, dynamicType());
					addRod(0, ys, 120, height, height, dynamicType());
					addRod(0, ys, 180, height, height, dynamicType());
					addRod(0, ys, 240, height, height, dynamicType());
					addRod(0, ys, 300, height, height, dynamicType());
				}
	        
				for (int i = 0; i < 6; ++i)
					addJoint(	wheels[0].body, rods[i].body,
								0, 	245);
	        
				for (int i = 6; i < 12; ++i)
					addJoint(	wheels[1].body, rods[i].body,
								0, 	245);
	        
				for (int i = 12; i < 18; ++i)
					addJoint(	wheels[2].body, rods[i].body,
								0, 	245);
	        
				for (int i = 18; i < 24; ++i)
					addJoint(	wheels[3].body, rods[i].body,
								0, 	245);
	        
				for (int i = 24; i < 30; ++i)
					addJoint(	wheels[4].body, rods[i].body,
								0, 	245);
	        
				for (int i = 30; i < 36; ++i)
					addJoint(	wheels[5].body, rods[i].body,
								0, 	245);
	        
				flow -= 3800;
				break;
				
            // sandwich group
			case 71:
				fFlow = flow - 100;
				
				// Five groups of eight 35 by 250 kinematic bars: four at x -250, -100, 50 and 200,
				// then four mirrored 400 lower, spheres 8i to 8i+7.
				width = 35;
				height = 250;
				for (int i = 0; i < 5; ++i) {
					for (int j = 0; j < 4; ++j) {
						bodyType = kinematicType();
						addSphere(j * 150 - 250, fFlow - 400 - i * 800, 0, width, height, bodyType);
					}

					for (int j = 0; j < 4; ++j) {
						bodyType = kinematicType();
						addSphere(250 - j * 150, fFlow - 800 - i * 800, 0, width, height, bodyType);
					}
				}
	                
				flow -= 4500;
				break;

	            // 4D 블락무빙
			case 72:
				// First nine static circles laid out as in pattern 2 (blocks 0 to 8), then nine
				// dynamic ones pinned to them: block 9 to 0, 10 to 1, 11 and 12 to 3, 13 to 5, 14
				// and 15 to 6, 16 to 7 and 17 to 8.
				fFlow = flow - 600;
				addBlock(0, fFlow, 150);
				y = flow - 1000;
				addBlock(-200, y, 222);
				addBlock(200, y, 222);

				fFlow = flow - 1500;
				addBlock(0, fFlow, 240);
				y = flow - 1900;
				addBlock(-270, y, 324);
				addBlock(270, y, 324);
				addBlock(0, flow - 2400, 330);
				y = flow - 3100;
				addBlock(-300, y, 372);
				addBlock(300, y, 372);

				fFlow = flow - 600;
				addBlock(0, fFlow, 100, dynamicType());
				addJoint(	blocks[0].body, blocks[9].body,
							125, 0);

				fFlow = flow - 1000;
				addBlock(-200, fFlow, 150, dynamicType());
				addJoint(	blocks[1].body, blocks[10].body,
							186, 0);
	            
				fFlow = flow - 1500;
				addBlock(0, fFlow, 80, dynamicType());
				addJoint(	blocks[3].body, blocks[11].body,
							160, 0);

				addBlock(0, fFlow, 80, dynamicType());
				addJoint(	blocks[3].body, blocks[12].body,
							-160, 0);

				fFlow = flow - 1900;
				addBlock(270, fFlow, 150, dynamicType());
				addJoint(	blocks[5].body, blocks[13].body,
							237, 0);

				addBlock(0, fFlow, 190, dynamicType());
				addJoint(	blocks[6].body, blocks[14].body,
							300, 0);
	            
				addBlock(0, fFlow, 190, dynamicType());
				addJoint(	blocks[6].body, blocks[15].body,
							-300, 0);

				fFlow = flow - 3100;
				addBlock(0, fFlow, 150, dynamicType());
				addJoint(	blocks[7].body, blocks[16].body,
							251, 0);

				addBlock(0, fFlow, 150, dynamicType());
				addJoint(	blocks[8].body, blocks[17].body,
							-251, 0);

				flow -= 3472;
				break;
				
			case 73:
				// i steps 0, 2, ..., 16, so nine pairs of 290 by 50 kinematic bars, 18 spheres
				// with the left ones at even indices.
				for (int i = 0; i < 18; i+=2) {

					fFlow = flow - 480;
					addSphere(-200, fFlow - i * 230, 0, 290, 50, kinematicType());
					addSphere(200, fFlow - 200 - i * 230, 0, 290, 50, kinematicType());
				}
	                
				flow -= 4600;
				break;
	                
			case 74:
				// Like pattern 67, but each kinematic circle carries a thin 20 by 200 dynamic box
				// pinned at (0, 100), so block k and sphere k belong together.
				for (int i = 0; i < 16; i+=2) {

					fFlow = flow - 480;

					addBlock(-200, fFlow - i * 250, 95, kinematicType());
					addSphere(-200, fFlow - i * 250, 0, 20, 200, dynamicType());
					addJoint(	blocks[blockCount - 1].body, spheres[sphereCount - 1].body,
								0, 100);
	                
					addBlock(200, fFlow - 250 - i * 250, 95, kinematicType());
					addSphere(-200, fFlow - 250 - i * 250, 0, 20, 200, dynamicType());
					addJoint(	blocks[blockCount - 1].body, spheres[sphereCount - 1].body,
								0, 100);
				}
				flow -= 4500;
				break;

				// teenager incoming
			case 75:
				// Pattern 57's layout with circles as satellites: three kinematic 120 hubs are
				// spheres 0 to 2, and the 24 dynamic circles, blocks 0 to 23, are pinned eight per
				// hub.
				y = flow - 800;
				addSphere(0, y, 0, 120, 120, kinematicType());
				addSphere(0, flow - 1600, 0, 120, 120, kinematicType());
				addSphere(0, flow - 2400, 0, 120, 120, kinematicType());

				for (int i = 0; i < 24; ++i)
					addBlock(-100, y, 100, dynamicType());	// Dynamic Blocks location

				for (int hub = 0; hub < 3; ++hub) {
					int first = hub * 8;
					addJoint(spheres[hub].body, blocks[first].body, 0, 200);
					addJoint(spheres[hub].body, blocks[first + 1].body, 0, -200);
					addJoint(spheres[hub].body, blocks[first + 2].body, -200, 200);
					addJoint(spheres[hub].body, blocks[first + 3].body, 200, -200);
					addJoint(spheres[hub].body, blocks[first + 4].body, 200, 200);
					addJoint(spheres[hub].body, blocks[first + 5].body, -200, -200);
					addJoint(spheres[hub].body, blocks[first + 6].body, 200, 0);
					addJoint(spheres[hub].body, blocks[first + 7].body, -200, 0);
				}
	            
				flow -= 3200;
				break;
			
			case 76:
				// auto horizontal movement
				for (int i = 0; i < 18; i+=2) {
					addRod(-200, flow - 500 - i * 250, 0, 230, 230, kinematicType());
					addRod(200, flow - 750 - i * 250, 0, 230, 230, kinematicType());
				}
	            
				flow -= 5000;
				break;
				
			case 77:

				for (int i = 0; i < 8; ++i) {
					if (i % 2 == 0) {
						// Eight 800 boxes alternating x -600 at 45 degrees and 600 at -45, 500
						// apart.
						addSphere(-600, flow - 500 - i * 500, 45, 800, 800, kinematicType());
					}
					else {
						addSphere(600, flow - 500 - i * 500, -45, 800, 800, kinematicType());
					}
				}
				flow -= 4500;
				break;
					
			case 78:
				for (int i = 0; i < 6; ++i) {
					for (int j = 0; j < 4; ++j) {
						addRod(j * 180 - 300, flow - 500 - i * 400, 0, 100, 100, kinematicType());
						addRod(300 - j * 180, flow - 700 - i * 400, 0, 100, 100, kinematicType());
					}
				}
				flow -= 2800;
				break;
	                
			case 79:
				for (int i = 0; i < 6; ++i) {
					for (int j = 0; j < 4; ++j) {

						// Each step adds a kinematic 45 circle and a dynamic 50 circle pinned to
						// it at (-100, 0), then a mirrored kinematic circle and a dynamic one at
						// (100, 0); blockCount - 2 is the kinematic circle just before the new
						// dynamic one. Blocks come in fours (kinematic, dynamic, kinematic,
						// dynamic), 96 in all with 48 joints.
						addBlock(j * 180 - 300, flow - 500 - i * 400, 45, kinematicType());
						addBlock(-300, flow - 500, 50, dynamicType());
						addJoint(	blocks[blockCount - 2].body, blocks[blockCount - 1].body,
									-100, 0);

						addBlock(300 - j * 180, flow - 700 - i * 400, 45, kinematicType());
						addBlock(-300, flow - 500, 50, dynamicType());
						addJoint(	blocks[blockCount - 2].body, blocks[blockCount - 1].body,
									100, 0);
					}
				}
				flow -= 3000;
				break;

			default:
				// Unknown ids add nothing; clearBodies and the toggle reset have already run.
				return 0;
		}

		// The extra 145 is a fixed gap after every pattern's own length.
		return flow - 145;
	}

	// dynamic type
	public BodyType dynamicType() {
		// In every pattern the dynamic pieces are ones later pinned by addJoint to a pivot or hub.
		return BodyType.DYNAMIC; 
	}
	
	/**
	 * Advances the world by frameTime with 6 velocity and 2 position iterations, calls follow on
	 * every live object, then runs the pattern's script. Each script addresses bodies by the index
	 * they got in spawnPatternAt, so changing a pattern's creation order means changing its script
	 * here too. Sliding scripts run clampLimit on one reference piece and apply the resulting
	 * speed, or its negation, to the rest.
	 */
	public void animate(float frameTime) {
		
		world.step(frameTime, 6, 2);

		// Dynamic bodies are moved by the world: their objects follow them before the scripts.
		for (int i = 0; i < blockCount; i++) blocks[i].follow();
		for (int i = 0; i < sphereCount; i++) spheres[i].follow();
		for (int i = 0; i < rodCount; i++) rods[i].follow();
		for (int i = 0; i < wheelCount; i++) wheels[i].follow();
		
		// Unlike in spawnPatternAt, flow here is a per-frame x speed whose sign comes from a
		// toggle.
		float flow;

		switch(patternId)
		{
		case 13:
			// wheels[1] is the reference: while toggles[0] is false flow is -2, so wheels[1] moves
			// by +2 until its x reaches 210; then the toggle flips and it moves by -2 down to
			// -210. wheels[4] always gets the opposite offset.
			toggles[0] = clampLimit(wheels[1], toggles[0], 210, -210);
			flow = -2.0f;
			if (toggles[0])
				flow = 2.0f;
			wheels[1].move(offset.set(-flow, 0));
			wheels[4].move(offset.set(flow, 0));
			break;
		case 17:
			// Spheres 0 to 3 are the dynamic boxes pinned to blocks 3 and 7; the lower pair turns
			// at 1.8 instead of 2.0.
			spheres[0].rotate(2.0f);
			spheres[1].rotate(2.0f);
			spheres[2].rotate(1.8f);
			spheres[3].rotate(1.8f);
			break;
		case 19:
			// rods[0].height is aHeight/200 from addRod, 1.625 for the 325 rod, giving limits
			// -121.625 and -378.375. The loop moves rods in fours: the two rods of one row with
			// flow and the two of the next row with -flow, so neighbouring rows slide against each
			// other.
			toggles[0] = clampLimit(rods[0], toggles[0], -120 - rods[0].height, rods[0].height - 380);
			flow = toggles[0] ? -1.0f : 1.0f;

			for (int i = 0; i < 16; i+=4) {

				offset.set(flow, 0);
				rods[i + 0].move(offset);
				rods[i + 1].move(offset);
				offset.set(-flow, 0);
				rods[i + 2].move(offset);
				rods[i + 3].move(offset);
			}
			break;

		case 21:
			// For blocks, width is the radius, 75 here, so the limits are 195 and -195; even
			// blocks (left column) move by flow and odd ones (right column) by -flow.
			toggles[0] = clampLimit(blocks[0], toggles[0], 270 - blocks[0].width, blocks[0].width - 270);
			flow = toggles[0] ? -1.5f : 1.5f;	// movement Speed

			for (int i = 0; i < 16; i+=2) {

				offset.set(flow, 0);
				blocks[i].move(offset);
				offset.set(-flow, 0);
				blocks[i + 1].move(offset);
			}
			break;

		case 24:
			// spheres[0].width is aWidth/200, 2.5 for the 500 wall, so width*100 is the half
			// width, 250, and the limits are -50 and -750; both walls get the same offset, so the
			// gap between them stays the same.
			toggles[0] = clampLimit(spheres[0], toggles[0], 200 - spheres[0].width * 100, spheres[0].width * 100 - 1000);
			flow = toggles[0] ? -3.0f : 3.0f;

			offset.set(flow, 0);
			spheres[0].move(offset);
			spheres[1].move(offset);
			break;

		case 25:

			// sphereCount is 8, so each step pairs a row's left box (even) with its right box
			// (odd) and spins them opposite ways.
			for (int i = 0; i < sphereCount; i+=2) {

				spheres[i].rotate(2.0f);
				spheres[i + 1].rotate(-2.0f);
			}
			break;
		case 26:
			// Each step of 4 covers two rows: row k (spheres i and i+1) moves with flow and row
			// k+1 with -flow.
			toggles[0] = clampLimit(spheres[0], toggles[0], -120, -380);
			flow = toggles[0] ? -1.0f : 1.0f;

			for (int i = 0; i < 16; i+=4) {

				offset.set(flow, 0);
				spheres[i + 0].move(offset);
				spheres[i + 1].move(offset);
				offset.set(-flow, 0);
				spheres[i + 2].move(offset);
				spheres[i + 3].move(offset);
			}
			break;

		case 29:

			// Spheres 6 to 11 are the small kinematic centre boxes from the second spawn loop.
			for (int i = 6; i < 12; i++)
				spheres[i].rotate(2.0f);
			break;

		case 31:
			// wheels[0] at -200 is the reference; even wheels move one way and odd wheels the
			// mirror.
			toggles[0] = clampLimit(wheels[0], toggles[0], 200, -200);
			flow = toggles[0] ? -1.0f : 1.0f;	// movement speed

			for (int i = 0; i < 16; i+=2) {

				offset.set(flow, 0); wheels[i].move(offset);
				offset.set(-flow, 0); wheels[i + 1].move(offset);
			}
			break;

		case 32:
			// Blocks 0 to 7 are the kinematic rows from spawn; blocks 0, 1 and 4, 5 move with flow
			// and 2, 3 and 6, 7 with -flow, so each row keeps its pair together and neighbouring
			// rows move in opposite directions.
			toggles[0] = clampLimit(blocks[0], toggles[0], -140, -220);
			flow = toggles[0] ? -2.0f : 2.0f;

			for (int i = 0; i < 2; i++) {

				offset.set(flow, 0);
				blocks[i + 0].move(offset);
				offset.set(-flow, 0);
				blocks[i + 2].move(offset);
				offset.set(flow, 0);
				blocks[i + 4].move(offset);
				offset.set(-flow, 0);
				blocks[i + 6].move(offset);
			}
			break;

		case 33:
			// blocks[0].width is 30, half of 60, so the limits are -180 and -300 around its start
			// at -300.
			toggles[0] = clampLimit(blocks[0], toggles[0], -150 - blocks[0].width, -270 - blocks[0].width);
			flow = toggles[0] ? -0.5f : 0.5f;

			for (int i = 0; i < 48; i+=2) {

				offset.set(flow, 0); blocks[i + 0].move(offset);
				offset.set(-flow, 0); blocks[i + 1].move(offset);
			}
			break;

		case 34:
			// width*100 is half the 138 box, 69, giving limits 201 and -201; flow is set once and
			// all ten boxes get the same offset.
			toggles[0] = clampLimit(spheres[0], toggles[0], 270 - spheres[0].width * 100, spheres[0].width * 100 - 270);
			flow = toggles[0] ? -3.5f : 3.5f;
			offset.set(flow, 0);
			for (int i = 0; i < sphereCount; i++)
				spheres[i].move(offset);
			break;

		case 35:
			// Half width 75 from the 150 boxes gives limits 195 and -195.
			toggles[0] = clampLimit(spheres[0], toggles[0], 270 - spheres[0].width * 100, spheres[0].width * 100 - 270);
			flow = toggles[0] ? -1.5f : 1.5f;

			for (int i = 0; i < 16; i+=2) {

				offset.set(flow, 0);
				spheres[i + 0].move(offset);
				offset.set(-flow, 0);
				spheres[i + 1].move(offset);
			}
			break;

		case 36:
			// blocks[8] is the first kinematic circle, radius 75, giving limits 195 and -195.
			toggles[0] = clampLimit(blocks[8], toggles[0], 270 - blocks[8].width, blocks[8].width - 270);
			flow = toggles[0] ? -4.0f : 4.0f;

			for (int i = 0; i < 16; i+=2) {

				offset.set(flow, 0); blocks[i + 0].move(offset);
				offset.set(-flow, 0); blocks[i + 1].move(offset);
			}
			break;

		case 37:
			// Fixed limits -23 and -240 bracket the left box's start at -83; odd spheres move the
			// other way.
			toggles[0] = clampLimit(spheres[0], toggles[0], -23, -240);
			flow = toggles[0] ? -2.0f : 2.0f;

			for (int i = 0; i < sphereCount; i+=2) {

				offset.set(flow, 0);
				spheres[i + 0].move(offset);
				offset.set(-flow, 0);
				spheres[i + 1].move(offset);
			}
			break;

		case 38:
			// Blocks come two per row, so a step of 4 covers two rows: the first moves with flow
			// and the second with -flow.
			toggles[0] = clampLimit(blocks[0], toggles[0], -160, -240);
			flow = toggles[0] ? -0.7f : 0.7f;

			for (int i = 0; i < blockCount; i+=4) {

				offset.set(flow, 0);
				blocks[i + 0].move(offset);
				blocks[i + 1].move(offset);
				offset.set(-flow, 0);
				blocks[i + 2].move(offset);
				blocks[i + 3].move(offset);
			}
			break;

		case 39:
			// Radius 220 gives limits 55 and -55 around the start at -45; every circle gets the
			// same offset.
			toggles[0] = clampLimit(blocks[0], toggles[0], 275 - blocks[0].width, blocks[0].width - 275);
			flow = toggles[0] ? -0.25f : 0.25f;

			offset.set(flow, 0);
			for (int i = 0; i < blockCount; i++)
				blocks[i].move(offset);
			break;

		case 40:
			toggles[0] = clampLimit(blocks[0], toggles[0], 270 - blocks[0].width, blocks[0].width - 270);
			flow = toggles[0] ? -1.5f : 1.5f;	// movement Speed

			for (int i = 0; i < 16; i+=2) {

				offset.set(flow, 0);
				blocks[i].move(offset);
				offset.set(-flow, 0);
				blocks[i + 1].move(offset);
			}
			break;

		case 41:
			// Each of the three kinematic boxes turns at its own speed and direction.
			spheres[0].rotate(2.0f);
			spheres[5].rotate(-1.0f);
			spheres[8].rotate(3.0f);
			break;
		case 42:
			// width*100 is 250 for the 500 walls, so the limits are -100 and -650; both walls move
			// together.
			toggles[0] = clampLimit(spheres[0], toggles[0], 150 - spheres[0].width * 100, spheres[0].width * 100 - 900);
			flow = toggles[0] ? -2.2f : 2.2f;

			offset.set(flow, 0);
			spheres[0].move(offset);
			spheres[1].move(offset);
			break;

		case 45:
			// blocks[0] is the first right-hand circle at -270, radius 172.5, so the limits are
			// -292.5 and -552.5.
			toggles[0] = clampLimit(blocks[0], toggles[0], -120 - blocks[0].width, -380 - blocks[0].width);
			flow = toggles[0] ? -1.0f : 1.0f;

			for (int i = 0; i < 16; i+=4) {

				offset.set(flow, 0);
				blocks[i + 0].move(offset);
				blocks[i + 1].move(offset);
				offset.set(-flow, 0);
				blocks[i + 2].move(offset);
				blocks[i + 3].move(offset);
			}
			break;

		case 46:
			// Half width 262.5 from the 525 walls gives limits -62.5 and -537.5.
			toggles[0] = clampLimit(spheres[0], toggles[0], 200 - spheres[0].width * 100, spheres[0].width * 100 - 800);
			flow = toggles[0] ? -2.0f : 2.0f;

			offset.set(flow, 0);
			spheres[0].move(offset);
			spheres[1].move(offset);
			break;

		case 47:
			// Half width 125 from the 250 boxes gives limits -245 and -510.
			toggles[0] = clampLimit(spheres[0], toggles[0], -120 - spheres[0].width * 100, -385 - spheres[0].width * 100);
			flow = toggles[0] ? -1.2f : 1.2f;

			for (int i = 0; i < 16; i+=4) {

				offset.set(flow, 0);
				spheres[i + 0].move(offset);
				spheres[i + 1].move(offset);
				offset.set(-flow, 0);
				spheres[i + 2].move(offset);
				spheres[i + 3].move(offset);
			}
			break;

		case 48:

			// Spheres 0-3, 4-7 and 8-11 are the boxes of pivots 0, 1 and 2; the middle group turns
			// the other way.
			for (int i = 0; i < 4; ++i) {
				spheres[i + 0].rotate(2.0f);
				spheres[i + 4].rotate(-2.0f);
				spheres[i + 8].rotate(2.0f);
			}
			break;
		case 49:
			// wheels[0].width is 230/194, about 1.186, so the limits are about -113.6 and -286.4;
			// rows 0, 2, 4 and 6 move with flow and rows 1, 3, 5 and 7 with -flow.
			toggles[0] = clampLimit(wheels[0], toggles[0], 5 - wheels[0].width * 100, wheels[0].width * 100 - 405);
			flow = toggles[0] ? -1.6f : 1.6f;

			for (int i = 0; i < 16; i+=4) {

				offset.set(flow, 0);
				wheels[i + 0].move(offset);
				wheels[i + 1].move(offset);
				offset.set(-flow, 0);
				wheels[i + 2].move(offset);
				wheels[i + 3].move(offset);
			}
			break;

		case 50:
			// Half width 250 gives limits -150 and -600; the walls and all twelve triangles get
			// the same offset so they move as one.
			toggles[0] = clampLimit(spheres[0], toggles[0], 100 - spheres[0].width * 100, spheres[0].width * 100 - 850);
			flow = toggles[0] ? -1.8f : 1.8f;

			offset.set(flow, 0);
			spheres[0].move(offset);
			spheres[1].move(offset);
			for (int i = 0; i < 12; i++)
				rods[i].move(offset);
			break;

		case 52:

			// Hub i and its eight rods get the same rotation, -2.2 for even rings and 2.2 for odd
			// ones.
			for (int i = 0; i < 6; ++i) {
				float ix = (i % 2 == 0) ? -2.2f : 2.2f;
				blocks[i].rotate(ix);

				for (int j = 0; j < 8; j++) {
					rods[i * 8 + j].rotate(ix);
				}
			}
			break;

		case 53:
			for (int i = 0; i < 7; ++i) {
				// toggles[i] tracks row i on its own, with the row's left box (half width 87.5) as
				// reference: limits -237.5 and -347.5.
				int first = i * 5;
				toggles[i] = clampLimit(spheres[first], toggles[i],
						-150 - spheres[first].width * 100, -260 - spheres[first].width * 100);
				flow = toggles[i] ? -1.0f : 1.0f;

				offset.set(flow, 0);
				for (int j = first; j < first + 5; j++)
					spheres[j].move(offset);
			}
			break;
			
		case 54:
			// Blocks 2k and 2k+1 hang on pivot k, so successive pivots alternate direction.
			for (int i = 0; i < 2; ++i) {
				blocks[i].rotate(2.0f);
				blocks[i + 2].rotate(-2.0f);
				blocks[i + 4].rotate(2.0f);
				blocks[i + 6].rotate(-2.0f);
				blocks[i + 8].rotate(2.0f);
			}
			break;
		case 55:
			toggles[0] = clampLimit(spheres[0], toggles[0], 100 - spheres[0].width * 100, spheres[0].width * 100 - 850);
			flow = toggles[0] ? -2.0f : 2.0f;

			offset.set(flow, 0);
			spheres[0].move(offset);
			spheres[1].move(offset);
			for (int i = 0; i < 6; i++) {

				rods[i].move(offset);
				blocks[i].move(offset);
			}
			break;

		case 56:
			// wheels[16].width is 140/194, about 0.722, giving limits about 87.8 and -87.8; wheels
			// 16 and 20 move with flow and 18 and 22 with -flow, the four kinematic centre
			// hexagons.
			toggles[0] = clampLimit(wheels[16], toggles[0], 160 - wheels[16].width * 100, wheels[16].width * 100 - 160);
			flow = toggles[0] ? -1.8f : 1.8f;

			offset.set(flow, 0);
			wheels[16].move(offset);
			wheels[20].move(offset);
			offset.set(-flow, 0);
			wheels[18].move(offset);
			wheels[22].move(offset);
			break;

		case 57:
			// Each hub and its candies share a direction: hub 0 and spheres 3-10 at 0.5, hub 1 and
			// 11-18 at -0.5, hub 2 and 19-26 at 0.5.
			spheres[0].rotate(0.5f);
			spheres[1].rotate(-0.5f);
			spheres[2].rotate(0.5f);

			for (int i = 3; i < 11; i++) {
				spheres[i].rotate(0.5f);
				spheres[i + 8].rotate(-0.5f);
				spheres[i + 16].rotate(0.5f);
			}
			break;
		case 58:
			// Half width 47.5 from the 95 boxes gives limits -197.5 and -317.5.
			toggles[0] = clampLimit(spheres[0], toggles[0], -150 - spheres[0].width * 100, -270 - spheres[0].width * 100);
			flow = toggles[0] ? -0.5f : 0.5f;

			for (int i = 0; i < 48; i+=2) {
				offset.set(flow, 0);
				spheres[i + 0].move(offset);
				offset.set(-flow, 0);
				spheres[i + 1].move(offset);
			}
			break;

		case 59:

			for (int i = 0; i < 6; i++) {
				// Circle i and its two crossing bars (spheres 2i and 2i+1) turn together, at -2.0
				// on even rows and 2.5 on odd ones.
				float sx2 = (i % 2 == 0) ? -2.0f : 2.5f;
				blocks[i].rotate(sx2);
				spheres[i + i + 0].rotate(sx2);
				spheres[i + i + 1].rotate(sx2);
			}
			break;
		case 61:
			// The 195 hub's radius 97.5 gives limits 152.5 and -147.5; even rings get flow and odd
			// ones -flow, and the same signed speed is passed as moveAndRotate's second argument.
			toggles[0] = clampLimit(blocks[0], toggles[0], 250 - blocks[0].width, -50 - blocks[0].width);
			flow = toggles[0] ? -2.0f : 2.0f;

			for (int i = 0; i < 6; i++) {

				offset.set((i % 2 == 0) ? flow : -flow, 0);
				blocks[i].moveAndRotate(offset, offset.x);

				for (int j = 0; j < 8; j++) {
					rods[i * 8 + j].moveAndRotate(offset, offset.x);
				}
			}
			break;

		case 62:

			// A step of 4 covers two pivots: blocks of even pivots turn at 1.5, those of odd
			// pivots at -1.4.
			for (int i = 0; i < blockCount; i+=4) {
				blocks[i + 0].rotate(1.5f);
				blocks[i + 1].rotate(1.5f);
				blocks[i + 2].rotate(-1.4f);
				blocks[i + 3].rotate(-1.4f);
			}
			break;
		case 63:
			// Blocks 0-3, 4-7 and 8-11 are the rings of pivots 0, 1 and 2.
			for (int i = 0; i < 4; ++i) {

				blocks[i + 0].rotate(2.0f);
				blocks[i + 4].rotate(-2.5f);
				blocks[i + 8].rotate(1.05f);
			}
			break;

		case 64:
			// Each ring's hub and its eight children share one direction, the middle ring
			// reversed.
			for (int i = 0; i < 9; i++) {
				blocks[i + 0].rotate(2.0f);
			}
			for (int i = 9; i < 18; i++) {
				blocks[i + 0].rotate(-2.0f);
			}
			for (int i = 18; i < 27; i++) {
				blocks[i + 0].rotate(2.0f);
			}
			break;

		case 65:
			// pivots[0] starts at x -130 with limits 130 and -130; even pivots get flow and odd
			// ones -flow, then the blocks rotate as in pattern 62.
			toggles[0] = clampLimit(pivots[0], toggles[0], 130, -130);
			flow = toggles[0] ? -1.5f : 1.5f;

			for (int i = 0; i < pivotCount; i++) {

				if (i % 2 == 0) {
					offset.set(flow, 0);
					pivots[i].move(offset);
				} else {
					offset.set(-flow, 0);
					pivots[i].move(offset);
				}
			}

			for (int i = 0; i < blockCount; i+=4) {

				blocks[i + 0].rotate(1.5f);
				blocks[i + 1].rotate(1.5f);
				blocks[i + 2].rotate(-1.4f);
				blocks[i + 3].rotate(-1.4f);
			}
			break;

		case 66:
			// Blocks 0 to 8 are the pivot-level circles, 9 and up their children.
			for (int i = 0; i < blockCount; ++i) {
				if (i < 9)
					blocks[i].rotate(1.5f);
				else
					blocks[i].rotate(-2.5f);
			}
			break;

		case 67:

			// loop transform
			toggles[0] = clampLimit(blocks[0], toggles[0], 270 - blocks[0].width, blocks[0].width - 270);
			// Block k and rod k were created as a pair, so each rod turns with its circle's
			// direction; radius 47.5 gives limits 222.5 and -222.5.
			flow = toggles[0] ? -2.0f : 2.0f;	// movement Speed

			for (int i = 0; i < 16; i+=2) {

				offset.set(flow, 0);
				blocks[i + 0].move(offset);
				rods[i + 0].rotate(2.0f);
				offset.set(-flow, 0);
				blocks[i + 1].move(offset);
				rods[i + 1].rotate(-2.0f);
			}
			break;

		case 68:
			// blockCount is 40; each step of 10 covers one spawn iteration: hub i moves with flow
			// and arms i+1 to i+4 turn at 2.5, hub i+5 moves with -flow and arms i+6 to i+9 turn
			// at -2.5. The 100 hub's radius 50 gives limits 220 and -220.
			toggles[0] = clampLimit(blocks[0], toggles[0], 270 - blocks[0].width, blocks[0].width - 270);
			flow = toggles[0] ? -2.0f : 2.0f;

			for (int i = 0; i < blockCount; i+=10) {

				offset.set(flow, 0);
				blocks[i + 0].move(offset);
				blocks[i + 1].rotate(2.5f);
				blocks[i + 2].rotate(2.5f);
				blocks[i + 3].rotate(2.5f);
				blocks[i + 4].rotate(2.5f);
				offset.set(-flow, 0);
				blocks[i + 5].move(offset);
				blocks[i + 6].rotate(-2.5f);
				blocks[i + 7].rotate(-2.5f);
				blocks[i + 8].rotate(-2.5f);
				blocks[i + 9].rotate(-2.5f);
			}
			break;

		case 69:

			for (int i = 0; i < 4; ++i) {

				// Even pivots turn at 1.4 and odd ones at -1.4; pivot 3 gets 10 percent more,
				// -1.54. Each pivot's four rods turn with it.
				flow = (i % 2 == 0) ? 1.4f : -1.4f;
				if (i == 3)
					flow += 0.1f * flow;

				pivots[i].rotate(flow);
				rods[i * 4].rotate(flow);
				rods[i * 4 + 1].rotate(flow);
				rods[i * 4 + 2].rotate(flow);
				rods[i * 4 + 3].rotate(flow);
			}
			break;

		case 70:
			// Wheel k and rods 6k to 6k+5 are one group: wheels alternate -1.6 and 1.6, and each
			// rod group turns opposite to its wheel.
			wheels[0].rotate(-1.6f);
			wheels[1].rotate(1.6f);
			wheels[2].rotate(-1.6f);
			wheels[3].rotate(1.6f);
			wheels[4].rotate(-1.6f);
			wheels[5].rotate(1.6f);

			for (int i = 0; i < 6; i++) {
				rods[i].rotate(1.6f);
			}
			for (int i = 6; i < 12; i++) {
				rods[i].rotate(-1.6f);
			}
			for (int i = 12; i < 18; i++) {
				rods[i].rotate(1.6f);
			}
			for (int i = 18; i < 24; i++) {
				rods[i].rotate(-1.6f);
			}
			for (int i = 24; i < 30; i++) {
				rods[i].rotate(1.6f);
			}
			for (int i = 30; i < 36; i++) {
				rods[i].rotate(-1.6f);
			}
			break;

		case 71:

			// With a step of 4, only spheres i and i+2 turn, the first and third of every four, at
			// 2.2 and -2.2.
			for (int i = 0; i < sphereCount; i+=4) {

				spheres[i].rotate(2.2f);
				spheres[i + 2].rotate(-2.2f);
			}
			break;

		case 72:
			// Blocks 9 to 17 are the dynamic circles pinned to the static ones.
			blocks[9].rotate(-2.0f);
			blocks[10].rotate(2.0f);
			blocks[11].rotate(-2.0f);
			blocks[12].rotate(2.0f);
			blocks[13].rotate(-2.0f);
			blocks[14].rotate(2.0f);
			blocks[15].rotate(-2.0f);
			blocks[16].rotate(-2.0f);
			blocks[17].rotate(-2.0f);
			break;

		case 73:
			// Fixed limits 200 and -200 on the first left bar; every bar also gets a constant
			// turn, 1.6 for even and -1.6 for odd.
			toggles[0] = clampLimit(spheres[0], toggles[0], 200, -200);
			flow = toggles[0] ? -1.5f : 1.5f;

			for (int i = 0; i < 18; i+=2) {

				offset.set(flow, 0);
				spheres[i + 0].moveAndRotate(offset, 1.6f);
				offset.set(-flow, 0);
				spheres[i + 1].moveAndRotate(offset, -1.6f);
			}
			break;

		case 74:
			toggles[0] = clampLimit(blocks[0], toggles[0], 270 - blocks[0].width, blocks[0].width - 270);
			flow = toggles[0] ? -1.8f : 1.8f;

			for (int i = 0; i < 16; i+=2) {

				offset.set(flow, 0);
				blocks[i + 0].moveAndRotate(offset, 2.0f);
				spheres[i + 0].rotate(2.0f);
				offset.set(-flow, 0);
				blocks[i + 1].moveAndRotate(offset, -2.0f);
				spheres[i + 1].rotate(-2.0f);
			}
			break;

		case 75:
			// Hub k and blocks 8k to 8k+7 form one ring, and each ring's blocks turn opposite to
			// its hub.
			spheres[0].rotate(-2.0f);
			spheres[1].rotate(2.0f);
			spheres[2].rotate(-2.0f);

			for (int i = 0; i < 8; i++) {
				blocks[i].rotate(2.0f);
				blocks[i + 8].rotate(-2.0f);
				blocks[i + 16].rotate(2.0f);
			}
			break;

		case 76:
			toggles[0] = clampLimit(rods[0], toggles[0], 200, -200);
			flow = toggles[0] ? -1.5f : 1.5f;

			for (int i = 0; i < 18; i+=2) {

				offset.set(flow, 0);
				rods[i + 0].moveAndRotate(offset, 1.6f);
				offset.set(-flow, 0);
				rods[i + 1].moveAndRotate(offset, -1.6f);
			}
			break;

		case 77:
			// Fixed limits -400 and -600, the lower one at the first box's start.
			toggles[0] = clampLimit(spheres[0], toggles[0], -400, -600);
			flow = toggles[0] ? -1.4f : 1.4f;
			for (int i = 0; i < 8; i+=2) {

				offset.set(flow, 0);
				spheres[i + 0].move(offset);
				offset.set(-flow, 0);
				spheres[i + 1].move(offset);
			}
			break;
		case 78:
			// rods[0].width is 100/200, 0.5, so the limits are -150.5 and -270.5.
			toggles[0] = clampLimit(rods[0], toggles[0], -150 - rods[0].width, -270 - rods[0].width);
			flow = toggles[0] ? -1.0f : 1.0f;	// movement speed

			for (int i = 0; i < 48; i+=2) {

				offset.set(flow, 0);
				rods[i + 0].moveAndRotate(offset, 2.0f);
				offset.set(-flow, 0);
				rods[i + 1].moveAndRotate(offset, -2.0f);
			}
			break;

		case 79:
			// Both toggles flip on every pair, so directions alternate along the array: at i = 0
			// block 0 turns at -1.5 and block 1 at 1.5, at i = 2 block 2 at 1.5 and block 3 at
			// -1.5. With 96 blocks there are 48 flips per frame, an even number, so the toggles
			// end each frame as they started and the pattern repeats.
			for (int i = 0; i < blockCount; i+=2) {
				float sx;
				toggles[0] = !toggles[0];
				sx = toggles[0] ? -1.5f : 1.5f;
				blocks[i + 0].rotate(sx);
				toggles[1] = !toggles[1];
				sx = toggles[1] ? 1.5f : -1.5f;
				blocks[i + 1].rotate(sx);
			}
			break;

		default:
			break;
		}
	}
	
	// add pivot (static)
	public void addPivot(float x, float y) {
		// Static pivots are the default; pattern 65 passes kinematicType to the three-argument
		// form.
		addPivot(x, y, staticType());
	}
	
	public void addBlock(float x, float y, float size) {
		addBlock(x, y, size, staticType(), true);
	}
	
	public void addSphere(float x, float y, float angle, float aWidth, float aHeight) {
		addSphere(x, y, angle, aWidth, aHeight, staticType(), true);
	}
	
	public void addSphere(float x, float y, float angle, float aWidth, float aHeight, BodyType bodyType) {
		addSphere(x, y, angle, aWidth, aHeight, bodyType, true);
	}
	
	// triangle body
	public void addRod(float x, float y, float angle, float aWidth, float aHeight, BodyType bodyType, boolean collisionCheck) {

		// Adds a triangle at slot rodCount: a Box2D body at the converted position and angle with
		// a triangle fixture, then the scene object's position in the given units and its size
		// scaled by 1/200. The fixture's vertices are the top corners (±w/2, h/2) and the apex (0,
		// -h/2); for a 250 by 250 rod that is ±125 across at 125 above the centre and the apex 125
		// below, before Units.toMeters.
		float fixtureScale = 200.0f;
		
		float drawWidth = aWidth;
		float drawHeight = aHeight;
		
		float width = Units.toMeters(aWidth);
		float height = Units.toMeters(aHeight);
		
		// Group numbers start at 3000 for rods (1000 blocks, 2000 spheres, 4000 wheels), so rod k
		// gets 3000 + k, unique within a pattern since each pool holds 100; collisionCheck false
		// stores -1 instead.
		int collisionGroup = rodCount + 3000;
		
		if (!collisionCheck)
			collisionGroup = -1;
		
		// Angles arrive in degrees; the body gets radians while setPosition keeps the degree
		// value.
		float rad = MathUtil.degreesToRadians * angle;
		
		//-------------------------------------------------------
		// create box2d Rod object
		//-------------------------------------------------------
		
		bodyDef.position.set(Units.toMeters(x), Units.toMeters(y));
		bodyDef.angle = rad;
		bodyDef.type = bodyType;
		rods[rodCount].body = world.createBody(bodyDef);

		float w_2 = width / 2;
		float h_2 = height / 2;

		triPoints[0].set( w_2,  h_2);	// right point
		triPoints[1].set(-w_2,  h_2);	// left point
		triPoints[2].set(0, -h_2);    // low point

		polygon.set(triPoints, 3);
		fixtureDef.shape = polygon;
		// All fixtures here have zero density, friction and restitution; for dynamic bodies
		// Box2D's resetMassData then falls back to a mass of one.
		fixtureDef.density = 0.0f;
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0.0f;
		// Category 4 with mask 1: Box2D lets two fixtures touch only when each one's category bits
		// meet the other's mask, and 4 & 1 is 0, so these bodies never collide with one another,
		// only with fixtures in category 1 whose mask includes 4.
		fixtureDef.filter.categoryBits = 4;
		fixtureDef.filter.maskBits = 1;
		rods[rodCount].body.setBullet(false);
		rods[rodCount].body.createFixture(fixtureDef);
		rods[rodCount].body.resetMassData();

		// set collision group
		rods[rodCount].body.setUserData(Integer.valueOf(collisionGroup));
		
		// scene
		rods[rodCount].setPosition(x, y, angle);
		// Stored size is the given size over 200, e.g. 325 becomes 1.625; animate's clampLimit
		// bounds for rods read these values.
		rods[rodCount].width = drawWidth / fixtureScale;
		rods[rodCount].height = drawHeight / fixtureScale;
		// Incrementing last means rodCount - 1 names this rod right after the call, which pattern
		// 67 depends on, as patterns 66, 68, 74 and 79 do with the block and sphere counts.
		rodCount++;
	}
	
	public void addRod(float x, float y, float angle, float aWidth, float aHeight, BodyType bodyType) {
		addRod(x, y, angle, aWidth, aHeight, bodyType, true);
	}
	
	public void addBlock(float x, float y, float size, BodyType bodyType) {
		addBlock(x, y, size, bodyType, true);
	}

	// circle body
	public void addBlock(float x, float y, float size, BodyType bodyType, boolean collisionCheck) {

		// Adds a circle at slot blockCount with radius size/2 and no angle. Unlike the other add
		// methods it stores width as the raw radius, so a 150 block has width 75, while height is
		// size/200, 0.75.
		float fixtureScale = 200.0f;
		
		float radius = size / 2;

		// Block k gets group 1000 + k.
		int collisionGroup = blockCount + 1000;

		if (!collisionCheck)
			collisionGroup = -1;

		//-------------------------------------------------------
		// create box2d Ball object
		//-------------------------------------------------------
		bodyDef.position.set(Units.toMeters(x), Units.toMeters(y));
		bodyDef.angle = 0;
		bodyDef.type = bodyType;
		blocks[blockCount].body = world.createBody(bodyDef);

		// The radius goes through Units.toMeters like positions, so size is a diameter in scene
		// units.
		circleShape.m_radius = Units.toMeters(radius);
		fixtureDef.shape = circleShape;
		fixtureDef.density = 0.0f;
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0.0f;
		fixtureDef.filter.categoryBits = 4;
		fixtureDef.filter.maskBits = 1;
		blocks[blockCount].body.setBullet(false);
		blocks[blockCount].body.createFixture(fixtureDef);
		blocks[blockCount].body.resetMassData();

		// set collision group
		blocks[blockCount].body.setUserData(Integer.valueOf(collisionGroup));

		// scene
		blocks[blockCount].setPosition(x, y, 0.0f);
		// animate's limits such as 270 - blocks[0].width depend on this being the radius in scene
		// units, not a scaled value.
		blocks[blockCount].width = radius;
		blocks[blockCount].height = size / fixtureScale;
		blockCount++;
	}
	
	public void addBlock(float x, float y, float size, boolean collisionCheck) {
		// Static circle with a choice of collisionCheck; pattern 42 passes false.
		addBlock(x, y, size, staticType(), collisionCheck);
	}

	/**
	 * The width is fixed at 2.0, so circleShape.m_radius gets 1.0 without Units.toMeters.
	 * fixtureDef.filter.maskBits is 2 here, where every other add uses 1. No collision group is
	 * set; setPosition records the place that move and rotate start from.
	 */
	void addPivot(float x, float y, BodyType bodyType) {

		float width = 2.0f;

		//-------------------------------------------------------
		// create box2d Ball object
		//-------------------------------------------------------
		bodyDef.position.set(Units.toMeters(x), Units.toMeters(y));
		bodyDef.angle = 0;
		bodyDef.type = bodyType;
		// Patterns refer to pivot k as pivots[k].body in their addJoint calls, so a pivot must be
		// added before its joints.
		pivots[pivotCount].body = world.createBody(bodyDef);

		circleShape.m_radius = (width / 2.0f);
		fixtureDef.shape = circleShape;
		fixtureDef.density = 0.0f;
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0.0f;
		fixtureDef.filter.categoryBits = 4;
		fixtureDef.filter.maskBits = 2;
		pivots[pivotCount].body.setBullet(false);
		pivots[pivotCount].body.createFixture(fixtureDef);
		pivots[pivotCount].body.resetMassData();

		pivots[pivotCount].setPosition(x, y, 0.0f);
		pivotCount++;
	}
	
	/**
	 * jointDef.localAnchorA is always (0, 0), and jointDef.localAnchorB is the offset (x, y)
	 * converted with Units.toMeters. Callers give the offset in the same units as positions. Only
	 * 50 joints fit per pattern.
	 */
	public void addJoint(	Body bodyA, Body bodyB,
							float x, float y) {
		// initialize also records the reference angle, bodyB's angle minus bodyA's; the two
		// anchors it derives from bodyA's position are replaced on the next lines, so only the
		// bodies and that angle remain from it.
		jointDef.initialize(bodyA, bodyB, bodyA.getPosition());
		jointDef.localAnchorA.set(0, 0);
		// Anchor B is in bodyB's own frame: the joint pins the point (x, y) of bodyB, turned with
		// bodyB, onto bodyA's centre. A satellite created at its hub's centre with offset (0, 200)
		// therefore settles 200 scene units from the hub.
		jointDef.localAnchorB.set(Units.toMeters(x), Units.toMeters(y));
		// No limit and no motor: bodyB turns freely around the pinned point, driven only by
		// contacts and by the body it hangs on.
		jointDef.enableLimit = false;
		jointDef.enableMotor = false;
		// The returned joint is kept so clearBodies can destroy it before the bodies it links.
		joints[jointCount] = world.createJoint(jointDef);
		++jointCount;
	}
	
	// keeps ref.x between upper and lower and flips the direction at each limit
	public boolean clampLimit(	PhysicsObject ref,
								boolean toggle, float upper,
								float lower) {

		// A null reference leaves the direction unchanged.
		if (ref == null)
			return toggle;

		// Only the limit ahead of the current direction is checked. Example with upper 210 and
		// lower -210: toggle false and x 209 stays false; at x 212, x is set back to 210 and true
		// comes back, so most scripts then use a negative speed until x reaches -210, where x is
		// set to -210 and false is returned. A reference starting beyond upper with toggle false
		// is snapped to upper on the first call.
		if (toggle == false) {
			if (ref.x >= upper) {
				ref.x = upper;
				toggle = true;
			}
		} else {
			if (ref.x <= lower) {
				ref.x = lower;
				toggle = false;
			}
		}

		return toggle;
	}
	
	// kinematic type
	public BodyType kinematicType() { return BodyType.KINEMATIC; } 
	
	public void addRod(float x, float y, float angle, float aWidth, float aHeight) {
		addRod(x, y, angle, aWidth, aHeight, staticType(), true);
	}
	
	// box body
	public void addSphere(float x, float y, float angle, float aWidth, float aHeight, BodyType bodyType, boolean collisionCheck) {

		// Adds a box at slot sphereCount: setAsBox takes half extents, so a 230 by 690 box gets
		// 115 and 345 before conversion. The scene object keeps width and height divided by 200,
		// so animate multiplies width by 100 to get the half width, e.g. 500 gives 2.5 and then
		// 250.
		float fixtureScale = 200.0f;
		
		float drawWidth = aWidth;
		float drawHeight = aHeight;
		float width = Units.toMeters(aWidth);
		float height = Units.toMeters(aHeight);

		// Sphere k gets group 2000 + k.
		int collisionGroup = sphereCount + 2000;

		if (!collisionCheck)
			collisionGroup = -1;

		float rad = MathUtil.degreesToRadians * angle;

		//-------------------------------------------------------
		// create box2d Box object
		//-------------------------------------------------------
		bodyDef.position.set(Units.toMeters(x), Units.toMeters(y));
		bodyDef.angle = rad;
		bodyDef.type = bodyType;
		spheres[sphereCount].body = world.createBody(bodyDef);

		polygon.setAsBox(width / 2, height / 2);
		fixtureDef.shape = polygon;
		fixtureDef.density = 0.0f;
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0.0f;
		fixtureDef.filter.categoryBits = 4;
		fixtureDef.filter.maskBits = 1;
		spheres[sphereCount].body.setBullet(false);
		spheres[sphereCount].body.createFixture(fixtureDef);
		spheres[sphereCount].body.resetMassData();

		// set collision group
		spheres[sphereCount].body.setUserData(Integer.valueOf(collisionGroup));
		
		// scene
		spheres[sphereCount].setPosition(x, y, angle);
		spheres[sphereCount].width = drawWidth / fixtureScale;
		spheres[sphereCount].height = drawHeight / fixtureScale;
		sphereCount++;
	}
	
	// static type
	public BodyType staticType() { return BodyType.STATIC; }
	public void addWheel(float x, float y, float angle, float aWidth, float aHeight) { 
		addWheel(x, y, angle, aWidth, aHeight, staticType(), true);
	}
	
	public void addWheel(float x, float y, float angle, float aWidth, float aHeight, BodyType bodyType) {
		addWheel(x, y, angle, aWidth, aHeight, bodyType, true);
	}
	
	
	// hexagon body
	public void addWheel(float x, float y, float angle, float aWidth, float aHeight, BodyType bodyType, boolean collisionCheck) {

	// Adds a hexagon at slot wheelCount with vertices every 60 degrees on an ellipse with half
	// sizes w/2 and h/2, starting at (w/2, 0); for equal sizes that is a regular hexagon with two
	// vertices on the x axis. Its stored size divides by 194 rather than 200, so 230 becomes about
	// 1.186.
	float halfAngle;
	float fixtureScale = 194.0f;

	float width = Units.toMeters(aWidth);
	float height = Units.toMeters(aHeight);

	// Wheel k gets group 4000 + k.
	int collisionGroup = wheelCount + 4000;

	if (!collisionCheck)
		collisionGroup = -1;

	float rad = MathUtil.degreesToRadians * angle;
	//-------------------------------------------------------
	// create box2d Wheel object
	//-------------------------------------------------------
	bodyDef.position.set(Units.toMeters(x), Units.toMeters(y));
	bodyDef.angle = rad;
	bodyDef.type = bodyType;
	wheels[wheelCount].body = world.createBody(bodyDef);

	float w_2 = width / 2;
	float h_2 = height / 2;

	for (int i = 0; i < 6; i++) {

		halfAngle = i * 60 * MathUtil.degreesToRadians;
		// i = 1 gives (0.5·w/2, 0.866·h/2) and i = 3 gives (-w/2, 0); with the angle rising, the
		// points run counter-clockwise.
		hexPoints[i].set((float)Math.cos(halfAngle) * w_2, (float)Math.sin(halfAngle) * h_2);
	}

	polygon.set(hexPoints, 6);
	fixtureDef.shape = polygon;
	fixtureDef.density = 0.0f;
	fixtureDef.friction = 0.0f;
	fixtureDef.restitution = 0.0f;
	fixtureDef.filter.categoryBits = 4;
	fixtureDef.filter.maskBits = 1;
	wheels[wheelCount].body.setBullet(false);
	wheels[wheelCount].body.createFixture(fixtureDef);
	wheels[wheelCount].body.resetMassData();

	// set collision group
	wheels[wheelCount].body.setUserData(Integer.valueOf(collisionGroup));
	
	// scene
	wheels[wheelCount].setPosition(x, y, angle);
	// animate's hexagon limits, such as 5 - wheels[0].width * 100, depend on this 194 divisor.
	wheels[wheelCount].width = aWidth / fixtureScale;
	wheels[wheelCount].height = aHeight / fixtureScale;
	wheelCount++;
	}
}
