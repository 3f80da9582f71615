/*
 * Runs every screen of the rocket game from one Screen object, using an integer state that
 * update() switches on each frame to pick an update method and a draw method. The constructor
 * calls setState(0), and the title step in updateIntro must reach loadResources, which builds the
 * lanes, level builder, star and effect pools, player body and buttons, before any other state is
 * entered. onTouch turns pixel touches into game or menu coordinates, feeds the ButtonManager and
 * sets the current lane's steerSide. The Box2D world owned by levelData calls beginContact and
 * preSolve during its step, and these mark the rocket as flying or stuck, start the shake, check
 * the score and spawn effect Projectiles. Every path reads and writes the same fields, and the
 * many boolean request flags are only set here.
 */
package com.obvora.drrocket;

import android.content.res.Resources;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obvora.framework.Game;
import com.obvora.engine.Units;
import com.obvora.framework.gl.BigFont;
import com.obvora.framework.gl.Camera2D;
import com.obvora.framework.gl.FpsCounter;
import com.obvora.framework.gl.LabelFont;
import com.obvora.framework.gl.NumberFont;
import com.obvora.framework.gl.SmallFont;
import com.obvora.framework.gl.SpriteBatcher;
import com.obvora.framework.gl.TextRenderer;
import com.obvora.framework.math.MathUtil;
import com.obvora.engine.physics.PhysicsObject;
import com.obvora.framework.Screen;
import com.obvora.drrocket.objects.Button;
import com.obvora.drrocket.objects.ButtonManager;
import com.obvora.drrocket.objects.NumberRow;
import com.obvora.drrocket.objects.Particle;
import com.obvora.drrocket.objects.Projectile;
import com.obvora.drrocket.objects.Spark;

import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.khronos.opengles.GL10;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.WorldManifold;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.contacts.Contact;

/**
 * Implements three listener interfaces so this one object receives gesture callbacks, raw touches
 * and physics contacts, and all of them share the fields the frame loop uses.
 */
public class GameScene extends Screen implements GestureDetector.OnGestureListener, View.OnTouchListener, ContactListener {
	
	// 게임 화면 상태
	// 0:타이틀
	// 1:스테이지
	// 2:즉석 플레이
	// 3:2인용
	// 4:메인 메뉴
	// 5:레벨 선택
	// 6:일시 정지
	// 7:계정 정보
	// 8:돌진 성공
	// 9:종료
	
	public static boolean unlockAll = true;

	public final float halfValue = 0.5f; // 값을 절반으로
	private FpsCounter fpsCounter = new FpsCounter();	// 프레임 카운터

	/**
	 * mode is written only by setState for states 1, 2 and 3, so it survives pause (6) and success
	 * (8) and tells those screens which play mode to return to. prevState is whatever state was
	 * active before the last setState call.
	 */
	int state, prevState, mode; // 화면 상태들
	float frameDelta, animPhase; // 프레임 크기, 애니메이션에 사용하는 시간
	float stateTime; // 화면이 바뀐 이후로 지난 시간
	float flingX; // 플링 속도
	/**
	 * spawnTimer lets updateSky start at most one star every 0.3 s. fallTimer advances animFrame
	 * every 30 s, and animFrame picks the sky colour segment.
	 */
	float spawnTimer, fallTimer; // 장식용 별 만드는 주기, 하늘 색 구간 시간
	float shakeTimer, lastShakeTime;
	float actionTimer; // 진행 타이머
	float scrollOffset, bumpOffset; // 스크롤과 베이스 흔들림
	/**
	 * hintTimer starts at 61 so the first "more than 50" check passes at once. It grows by raw
	 * deltaTime in update and is set back to 0 each time an interstitial is requested.
	 */
	float blinkTimer, launchTimer, hintTimer = 61; // 깜빡임 시간, 도착 타이머, 평가 요청 타이머
	float shakeX, shakeY; // 화면 흔들림
	int introStep; // 도입 단계
	int fadeTimer; // 페이드 인/아웃
	int backgroundIndex; // 화면 요소 인덱스
	/**
	 * targetY is compared with the lane's launchY. The rocket starts at launchY 193 and moves
	 * toward smaller values, so a target is passed once launchY < targetY.
	 */
	public int targetY;	// 목표지점, 회색 선 (화면 좌표)
	public int displayY;	// 표시용 목표지점
	/**
	 * pendingScore holds the lane's bounceCount as updateFalling places patterns, and
	 * computeStopBonus reads it and then clears it.
	 */
	int pageIndex, pendingScore; // 레벨 선택 페이지, 대기중인 레벨
	int rewardIndex;	// 적용된 보정값
	float bgRed, bgGreen, bgBlue; // 배경색
	float introTimer; // '준비' 카운트를 하는 시간
	/**
	 * effectCount is the number of active projectiles. updateEffects and drawEffects stop scanning
	 * the 40-slot pool once they have handled this many.
	 */
	int currentLane, laneCount, effectCount; // 경로 정보들과 이펙트 표시 개수
	float slideOffset, slideX; // 슬라이드 위치
	Body playerBody; // 플레이어 몸체
	Rocket[] lanes; // 돌진 경로들
	LevelBuilder levelData; // 레벨 구성기
	Spark[] particles; // 장식용 별 배열
	Projectile[] projectiles; // 이펙트 객체들
	NumberFont labelFont, smallFont, bigFont; // 문자열 표시용 객체들
	NumberRow heightDigits; // 높이 표시용 객체
	NumberRow playerDigits, rankDigits; // 숫자 표시용 객체들
	/**
	 * bestMarkY is set to -10 × bestScore + 193 in loadScores. For example, a best of 150 places
	 * the mark at -1307.
	 */
	public float bestMarkY; // 최고기록 지점
	
	public float[] cloudOffsets; // 구름
	boolean developerPageRequested, showAll; // 개발자 페이지 열기 요청, 화면 밖 객체까지 모두 그리기
	boolean pauseRequested, shaking; // 화면 흔들림
	boolean showPlayerRows, achievementsRequested; // 플레이어 정보 표시, 업적 보기 요청
	boolean leaderboardRequested, scoreUpdated; // 순위표 보기 요청, 결과 들어옴
	boolean gameOverRequested, settingsChanged; // 게임 오버, 옵션 변경됨
	boolean saveRequested, signInRequested, signOutRequested; // 저장 필요, 로그인, 로그아웃
	boolean titlePulseUp, finishPending, interstitialRequested; // 타이틀 펄스 제어, 다음 레벨 준비중, 전면 광고 요청
	boolean scoreCounting, alarmPlayed; // 숫자 카운팅 중, 알람 울림
	boolean quitRequested, tutorialPending; // 종료 요청, 튜토리얼 자동으로 이동
	boolean tutorialShown, tutorialFinish;	// 튜토리얼 나왔음, 튜토리얼 끝나면 자동 이동
	boolean transitionStarted;	// 화면 전환이 시작됨
	int animFrame; // 배경 애니메이션 프레임

	// 터치용 객체들
	public ButtonManager buttonManager = new ButtonManager();
	public Camera2D camera; // 화면 카메라
	/**
	 * Created lazily on the first touch in onTouch, with this object as its listener.
	 */
	private GestureDetector gestureDetector; // 일시 정지 화면 끌기와 플링

	/**
	 * Button indices come from buttonManager.addButton in loadResources, so they mean nothing
	 * before that runs. setState clears every button and then re-enables only the ones the new
	 * state uses.
	 */
	int stagesButton, quickPlayButton, leaderboardButton, achievementsButton, settingsButton; // 버튼 인덱스값
	int musicButton, soundButton, signInButton, signOutButton, prevButton, nextButton;
	int scrollLeftButton, scrollRightButton, homeButton, levelGridStart, pauseButton;
	int leaveButton, playButton, optionButton, yesButton, noButton, touchArea, backButton;

	private SpriteBatcher spriteBatch; // 2D 객체 모음
	private TextRenderer textBatch; // 글자 객체 모음
	/**
	 * Holds the values 0 to 9. It is shuffled before a random pattern is picked and is read by
	 * position in updateFalling.
	 */
	ArrayList<Integer> shuffleOrder;	// 섞은 값 모음
	ArrayList<Pair<Integer,String>> gameNames;	// 종료 화면의 게임 목록
	
	/**
	 * Allocated once in loadResources and refilled by contact.getWorldManifold for each new
	 * contact in beginContact.
	 */
	WorldManifold worldManifold; // 충돌 지점 정보
	
	private String featuredGameName;
	
	// 생성자
	public GameScene(Game game) {
		super(game);
		
		camera = new Camera2D(glGraphics); // 카메라 초기화
		camera.applyMenuView();
				
		spriteBatch = new SpriteBatcher(glGraphics, 150); // 2D 초기화
		animPhase = 0;
		
		GL10 gl = glGraphics.getGL();
		int h = glGraphics.getHeight(); // 장치 높이
		// The scale 960/h maps device pixels onto a virtual height of 960. A 1920-pixel-tall
		// device gives 0.5.
		textBatch = new TextRenderer(activity, spriteBatch, 960f / h); // 글자 초기화
				
		gl.glEnable(GL10.GL_TEXTURE_2D); // 텍스처 기능 켜기
		gl.glEnable(GL10.GL_BLEND); // 알파값(투명) 기능 켜기
		// Premultiplied-alpha blending is the default. Every method that switches to SRC_ALPHA for
		// a fade restores this function afterwards, and the rest of the drawing depends on that.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); // 프리 멀티플라이드 알파

		// The title state needs only resources and the camera. Lanes, levelData, stars and
		// cloudOffsets stay null until updateIntro calls loadResources.
		setState( 0 ); // 타이틀
	}
	
	// 로켓 경로의 위치 조정
	private void updateLaneTarget() {
				
		// 경로 밖으로 벗어났는지 검사
		if( lanes[currentLane].launchX < -260 || lanes[currentLane].launchX > 260 ) {
			// Leaving the ±260 band counts as a stop only if the lane is neither stuck nor already
			// flying, so onLaneStop runs once. The stuck flag set next then blocks any repeat, and
			// beginContact and preSolve use that flag to disable contacts.
			if(lanes[currentLane].stuck == false && lanes[currentLane].flying == false) onLaneStop();
			if(lanes[currentLane].stuck == false) {
				GameAssets.playSound( GameAssets.stuckSound );	// 끼임 사운드 재생
				lanes[currentLane].stuck = true;	// 끼임 플래그 켜기
			}
			// The band check runs before the state check, so a rocket outside the band is stopped
			// in any state.
			return;
		}
		
		// 특정 상태가 아니면 경로를 움직이지 않음
		if( state != 1 && state != 2 && state != 3 ) return;
		
		if( lanes[currentLane].flying ) return;	// 이미 날아간 상태면 조정을 하지 않음
		if( lanes[currentLane].stuck ) return;	// 이미 끼임 상태면 조정을 하지 않음
		
		if(state == 2) {
			// diff is how far the rocket has climbed above its start at 193. For example, launchY
			// -807 gives diff 1000.
			int diff = (int)(lanes[currentLane].launchY - 193) * -1;
			
			// The readout is diff / 10 plus the bonus for rewardIndex. For diff 1000 with
			// rewardIndex 20, that is 100 + 8980 = 9080.
			if(diff > 10) {
				// 위에 숫자 표시
				heightDigits.setValue( diff / 10 + bonusForLevel(rewardIndex) );
			}
		}
		
		// 누르고 있는 쪽으로 경로 조정
		if(lanes[currentLane].steerSide == 1) {
			// steerSide is set in onTouch: 1 for a touch on the left half or centre, 2 for the
			// right half. Each side turns the lane with an opposite rate of 200, and frameDelta is
			// passed along.
			lanes[currentLane].adjustAngle(-200, frameDelta);
		}
		else if(lanes[currentLane].steerSide == 2) {
			lanes[currentLane].adjustAngle(200, frameDelta);
		}
	}
	
	// 하늘 업데이트 (별, 색 변화)
	private void updateSky() {
		
		// 새로 시작할 별 만들기
		spawnTimer += frameDelta;
		// Takes the first inactive slot of the 30 stars. If all 30 are active, no star is made
		// this time, but the timer is still reset.
		if( spawnTimer > 0.3f ) {
			spawnTimer = 0;
			
			for(int i = 0; i < 30; i++) {
				if(particles[i].active == false) {
					// x is one of nine columns 54 units apart, shifted left by gameHalfWidth.
					// Stars start at y -600 with a size between 0.1 and 1.1 and a type of 0, 1 or
					// 2.
					particles[i].spawn(54 * (GameActivity.random.nextInt(9) + 1) - Camera2D.gameHalfWidth, -600,
							GameActivity.random.nextFloat() + 0.1f, GameActivity.random.nextInt(3));
					break;
				}
			}
		}
		
		// 아래로 낙하
		float speed = frameDelta * 150f;
		
		for(int i = 0; i < 30; i++) {
			if(particles[i].active == false) continue;
			
			// Stars fall 150 units per second and are freed once y passes 500, which returns their
			// slot to the spawn loop above.
			particles[i].y += speed;

			// 밖으로 나갔으면 
			if(particles[i].y > 500)
				particles[i].deactivate();
		}
		
		// 하늘 색 구간 진행
		fallTimer += frameDelta;
		
		// 애니메이션 끝에서 처음으로
		if( fallTimer > 30) {
			fallTimer = 0;
			// animFrame cycles 1, 2, 3, 4, 1, and loadResources starts it at 2.
			animFrame++;
			
			if (animFrame > 4) animFrame = 1;
		}
		
		// 애니메이션 구간에 따라 색상 변경
		float colorSpeed = 0.035f * frameDelta;
		
		// In cases 2, 3 and default, each channel's rate equals the gap between the previous
		// segment's clamp value and this one's. At 0.035 per second the full change takes about
		// 28.6 s, inside the 30 s segment, and the clamps hold the end colour for the rest of it.
		switch( animFrame ) {
		case 1:
			bgRed += 79 * colorSpeed;
			bgGreen += -199 * colorSpeed;
			bgBlue += 81 * colorSpeed;
			
			if( bgRed > 220) bgRed = 220;
			if( bgGreen < 19) bgGreen = 19;						
			if( bgBlue > 99) bgBlue = 99;
			break;
			
		case 2:
			bgRed += -124 * colorSpeed;
			bgGreen += -1 * colorSpeed;
			bgBlue += 118 * colorSpeed;
			
			if( bgRed < 96) bgRed = 96;
			if( bgGreen < 18) bgGreen = 18;
			if( bgBlue > 217) bgBlue = 217;
			break;
			
		case 3:
			bgRed += 45 * colorSpeed;
			bgGreen += 200 * colorSpeed;
			bgBlue += -199 * colorSpeed;
			
			if( bgRed > 141) bgRed = 141;
			if( bgGreen > 218) bgGreen = 218;						
			if( bgBlue < 18) bgBlue = 18;
			break;
			
		default:
			bgRed += 80 * colorSpeed;
			bgGreen += -192 * colorSpeed;
			bgBlue += 1 * colorSpeed;
			
			if( bgRed > 221) bgRed = 221;
			if( bgGreen < 26) bgGreen = 26;						
			if( bgBlue > 19) bgBlue = 19;
			break;
		}
	}
	
	// 추가 화면 흔들림 업데이트
	private void updateShake() {
		if( shaking == false ) return;
		
		shakeTimer += frameDelta;
		
		// During the first 0.2 s the offsets are re-rolled to -5 to 4 units whenever stateTime has
		// moved on by more than 0.01 s. After that, setShaking(false) zeroes them.
		if( shakeTimer < 0.2f ) {
			// 0.01초 간격으로 흔들림
			if( stateTime - lastShakeTime > 0.01f ) {
				shakeX = GameActivity.random.nextInt(10) - 5;
				shakeY = GameActivity.random.nextInt(10) - 5;
				lastShakeTime = stateTime;
			}
		} else setShaking( false );	// 0.2초 동안만 흔들림
	}
	
	// 이펙트 업데이트 (원판, 실린더, 지레, 바퀴)
	private void updateEffects() {
		// 표시할 이펙트가 없으면 
		if( effectCount <= 0 ) return;
		
		// 효과를 표시하기 검사
		int total = effectCount, count = 0;
		
		for(int i = 0; i < 40; i++) {
			// 비활성화 된 이펙트는 통과
			if( projectiles[i].active == false ) continue;
			
			int kind = projectiles[i].kind;
			int index = projectiles[i].index;
					
			// kind and index come from the body's user data, split in beginContact as id / 1000
			// and id % 1000. Slots with an index outside 0 to 99 are skipped and not counted. kind
			// 1 to 4 select the blocks, spheres, rods and wheels arrays of levelData.
			if( 0 <= index && index < 100 ) {
				count++;
			} else continue;
					
			// 원판 업데이트
			if( kind == 1)
			{
				// The loop stops once count reaches the effectCount read at entry, so a projectile
				// that updateProjectile removes during the loop still counts toward that total.
				updateProjectile( projectiles[i], levelData.blocks[index] );
			}
					
			// 실린더 업데이트
			if( kind == 2)
			{
				updateProjectile( projectiles[i], levelData.spheres[index] );
			}

			// 장대 업데이트
			if( kind == 3)
			{
				updateProjectile( projectiles[i], levelData.rods[index] );
			}

			// 바퀴 업데이트
			if( kind == 4)
			{
				updateProjectile( projectiles[i], levelData.wheels[index] );
			}
					
			// 모두 검사했으면 종료
			if( count >= total) break;
		}		
	}
	
	// 멈춤 기록 검사
	private void onLaneStop() {
				
		// 기록 검사 : 즉석 플레이
		if( state == 2)
		{	
			// Only quick play (state 2) checks for a record. If bestScore is null the record check
			// is skipped, and a non-numeric string makes parseInt throw NumberFormatException.
			if( GameActivity.saveData.bestScore != null) {				
				int tempScore = Integer.parseInt(GameActivity.saveData.bestScore);
				float value = (lanes[currentLane].launchY - 193) * -1;
				// The score is the climb in tenths of a unit, truncated. For example, launchY
				// -1807 gives value 2000 and score 200.
				int score = (int)value / 10;
																	
				// 거리가 더 멀면 정보 갱신
				if( score > tempScore ) {
					
					// 저장 돌입하기
					actionTimer = 0;
					GameActivity.saveData.scoreTag = (int)lanes[currentLane].launchX + "_" + (int)lanes[currentLane].launchY;	// 비교용					
					// actionTimer is zeroed before the switch so updateBonus's count-up timing
					// starts from this moment. setState(8) records 2 as prevState, and updateBonus
					// tests that value.
					setState( 8 );	// 돌진 성공 모드로 전환
					bestMarkY = lanes[currentLane].launchY;	// 최고 기록 위치
					GameActivity.saveData.bestScore = Integer.toString(score);
					saveRequested = true;
				}
									
				// Set after every quick-play stop that has a saved best, whether or not the record
				// was beaten.
				scoreUpdated = true;								
			}
			
			// 평가 요청
			if( hintTimer > 50 ) {
				// Limits interstitial requests to one per 50 s of hintTimer.
				interstitialRequested = true;
				hintTimer = 0;
			}						
		}
		
		// 돌진 정지
		gameOverRequested = true;
	}
	
	// 보정값 구하기
	private int computeStopBonus() {
		
		int bonusScore = 0;
		
		// Only a pendingScore of 20 or more earns a bonus. Example: pendingScore 37 gives 30 - 10
		// = 20, and 85 gives 70, which is capped to 60. Anything below 20 gives 0 and leaves
		// bounceCount alone.
		if( pendingScore > 19) {	// 20 이상이면 보정
			// 마지막 것 보정
			bonusScore = (pendingScore / 10) * 10 - 10;
			if( bonusScore >= 70 ) bonusScore = 60;
			else if( bonusScore < 0 ) bonusScore = 0;
						
			// Writing the bonus into bounceCount lets updateFalling continue its pattern numbering
			// from that tier of ten.
			lanes[currentLane].bounceCount = bonusScore;
		}
		
		pendingScore = 0;
		// rewardIndex is always 0 or a multiple of 10 from 10 to 60. Those are exactly the values
		// bonusForLevel maps, and the quick-play pattern index is offset by the same amount.
		rewardIndex = bonusScore;
		
		return rewardIndex;
	}

	// 경로들 재설정
	private void resetStage(int laneIndex, boolean touch) {
		// 4개의 경로 모두 초기화
		for(int i = 0; i < 4; i++) {
			// The physics body is detached from all four lanes first, and only the current lane
			// gets playerBody back below, so the shared body belongs to one lane at a time.
			lanes[i].setBody( null );
			lanes[i].reset();
			lanes[i].launchY = 193;
			
			// This runs after reset(), so lanes at or past laneCount stay not ready whatever
			// reset() sets.
			if( i >= laneCount ) lanes[i].ready = false;
		}
		
		// 이펙트 모두 제거
		for(int i = 0; i < 40; i++) projectiles[i].deactivate();
	
		effectCount = 0;
		currentLane = laneIndex;
		lanes[currentLane].setBody( playerBody );
		// touch is true when the play button on the success screen starts the next round.
		lanes[currentLane].setCharging( touch );
		
		actionTimer = 0;
		// Puts the rank board 200 units past the right edge and the height board at its starting
		// offset. updateBonus slides both into place.
		slideX = Camera2D.halfWidth + 200;
		slideOffset = 0;
		
		// 정보 표시용
		scoreCounting = false;
	}
	
	// 충돌 이펙트 업데이트
	private void updateProjectile(Projectile projectile, PhysicsObject item) {
		// 효과를 표시할 물체가 없으면 종료
		if( item == null) return;
		
		// 투사체가 없으면 종료
		if( projectile == null ) return;
		
		// Projectiles tagged with an earlier pattern are left untouched here (not moved, aged or
		// freed) until resetStage clears the pool.
		if( projectile.level != levelData.patternId) return;

		if( item.body != null ) {
			// startAngle and endAngle were stored relative to the body's angle in beginContact.
			// Adding the current angle makes the effect turn with the body.
			float startAngle = projectile.startAngle + item.body.getAngle();
			float endAngle = projectile.endAngle + item.body.getAngle();			
			float startRadius = 0;
			
			// beginContact picks sprite 14, 15 or 16 at random, and each one gets its own inner
			// radius.
			switch( projectile.sprite ) {
			case 14:
				startRadius = 16;
				break;
				
			case 15:
				startRadius = 26;
				break;
				
			case 16:
				startRadius = 9;
				break;
			}
						
			// Growth and fade run faster in quick play: the radius grows by startRadius × 0.15 per
			// second and the scale drops 0.15 per second, against 0.1 otherwise.
			float value = state == 2 ? 0.15f : 0.1f;
			projectile.size += startRadius * value * frameDelta;
			projectile.scale -= value * frameDelta;
			
			// 물체 주위에서 그림
			float drawRadius = projectile.size - startRadius;
			// drawRadius is the contact distance minus the inner radius, and it grows over time.
			// For example, a 30-unit contact with sprite 15 starts at 4 and grows 2.6 units per
			// second in stage mode.
			projectile.x = item.x + (float) Math.cos( startAngle ) * drawRadius;
			projectile.y = item.y + (float) Math.sin( startAngle ) * drawRadius;
			projectile.angle = endAngle * MathUtil.radiansToDegrees + 90;
			
			// 시간 누적 검사
			projectile.age += frameDelta;
			
			// The lifetimes match the fade rates. Scale falls from 1 to 1 - 0.15 × 6.6 = 0.01 in
			// quick play, and to 1 - 0.1 × 10 = 0 otherwise.
			float survival = state == 2 ? 6.6f : 10.0f;
			
			// 시간초과면 이펙트 제거
			if( projectile.age > survival ) {
				projectile.deactivate();
				effectCount--;
				// Kept at 0 or more, because removal happens in two places and the count can
				// already be 0.
				if( effectCount < 0 ) effectCount = 0;
			}
			
		} else {
			// 몸체가 없으면 이펙트 제거
			projectile.deactivate();
			effectCount--;
			if( effectCount < 0 ) effectCount = 0;
		}
	}
	
	// 레벨에 따른 보정값 구하기
	private int bonusForLevel(int level) {
		
		int bonus = 0;
		
		// Only 10, 20, 30, 40, 50 and 60 give a non-zero bonus; every other level gives 0. For
		// example, rewardIndex 30 adds 13060 to the quick-play height readout.
		switch( level ) {
		case 10:
			bonus = 4610;
			break;
			
		case 20:
			bonus = 8980;
			break;

		case 30:
			bonus = 13060;
			break;
			
		case 40:
			bonus = 17670;
			break;
			
		case 50:
			bonus = 22400;
			break;
			
		case 60:
			bonus = 26800;
			break;
		}
		
		return bonus;
	}
	
	// 투사체 그리기
	private void drawEffects(float characterY) {					
		if( effectCount <= 0) return;
		
		GL10 gl = glGraphics.getGL();
		
		// Flushes the caller's batch so the sky-colour tint applies only to the effects. The batch
		// is flushed again and the colour reset to white before drawGame goes on drawing.
		spriteBatch.endBatch();
		gl.glColor4f( bgRed / 255f, bgGreen / 255f, bgBlue / 255f, 1);
		int count = 0;
		
		for(Projectile projectile : projectiles) {
			if( projectile == null ) continue;
			if( projectile.active == false ) continue;
			if( projectile.level != levelData.patternId ) continue;
			
			// Effects are shifted by characterY like the level objects, so they scroll with the
			// scene.
			spriteBatch.drawScaledRotated(projectile.x + shakeX, projectile.y - characterY + shakeY,
					projectile.scale, projectile.scale, projectile.angle, GameAssets.uiSprites[projectile.sprite]);
			count++;
			
			// 모두 그리면 종료
			if( count >= effectCount ) break;			
		}
		
		spriteBatch.endBatch();
		gl.glColor4f(1,1,1,1);
	}
	
	// 확인 화면 버튼 처리
	private void handleConfirmInput() {
		// 확인 버튼 누름
		if( buttonManager.wasTapped( yesButton )) {
			// Sets the quit request and returns, so the other two buttons are not checked on the
			// same frame.
			quitRequested = true;
			return;
		}
		
		// 아니오
		else if( buttonManager.wasTapped( noButton )) {
			
			// 원래 화면으로 복귀
			setState( prevState );
			// Returns to whichever screen was active when the dialog opened. drawExitDialog draws
			// that screen underneath the dialog.
			return;
		}
		
		// 게임 목록 영역을 누름
		else if( buttonManager.wasTapped( touchArea )) {
			developerPageRequested = true;
		}
	}
	
	// 종료 대화창 그리기
	private void drawExitDialog() {		
		// 원래 화면 먼저 그리기
		if( prevState != 7 ) drawMainMenu();
		else drawSignIn();
		
		// stateTime was reset by setState(9). The dark overlay fades in to 0.8 alpha over 0.8 s,
		// and the O and X buttons appear only after 1 s.
		float alpha = stateTime;
		
		GL10 gl = glGraphics.getGL();
		gl.glColor4f( 0, 0, 0, alpha > 0.8f ? 0.8f : alpha );

		spriteBatch.beginBatch( GameAssets.logoTexture );
		spriteBatch.drawScaled( 0, 0, Camera2D.halfWidth * 2 + 1, Camera2D.halfHeight * 2 + 1, GameAssets.logoDot );
		spriteBatch.endBatch();
		
		gl.glColor4f( 1, 1, 1, 1 );
		spriteBatch.beginBatch( GameAssets.uiTexture );
		
		// 버튼 그리기
		if( alpha > 1 ) {
			Button button = buttonManager.buttons[ yesButton ];
			float offset = button.pressed ? 3 : 0;
			
			spriteBatch.draw( button.centerX + offset, button.centerY + offset,
					GameAssets.uiSprites[ button.pressed ? 24 : 23 ]);
			
			button = buttonManager.buttons[ noButton ];
			offset = button.pressed ? 3 : 0;
			
			spriteBatch.draw( button.centerX + offset, button.centerY + offset,
					GameAssets.uiSprites[ button.pressed ? 24 : 23 ]);
		}
		
		spriteBatch.endBatch();
		
		float a1, a2, a3, topLimit = 500, bottomLimit = -600;
		
		// Each row moves toward 600 by (600 - offset) × 8 × frameDelta, minus 0.01, and is capped
		// at 600. At 60 fps the first step from 0 goes to about 80. Row two starts only once row
		// one passes 500, and row three once row two does, so the rows arrive in turn.
		a1 = (cloudOffsets[0] + bottomLimit) * frameDelta * 8 + 0.01f;
		cloudOffsets[0] -= a1;
		if( cloudOffsets[0] > 600 ) cloudOffsets[0] = 600;
		
		if( cloudOffsets[0] > topLimit ) {
			a2 = (bottomLimit + cloudOffsets[1]) * frameDelta * 8 + 0.01f;
			cloudOffsets[1] -= a2;
			if( cloudOffsets[1] > 600 ) cloudOffsets[1] = 600;
		}
		
		if( cloudOffsets[1] > topLimit ) {
			a3 = (bottomLimit + cloudOffsets[2]) * frameDelta * 8 + 0.01f;
			cloudOffsets[2] -= a3;
			if( cloudOffsets[2] > 600 ) cloudOffsets[2] = 600;
		}
		
		// Adds 225 to the touch position and divides by 150-unit tiles to get a column and row,
		// then highlight = column + row × 3. For example, touchX -100 and touchY 60 give column 0
		// and row 1, so highlight 3, the first tile of the second row.
		int highlight = -1;
		
		// 눌린 타일 찾기
		if( buttonManager.buttons[ touchArea ].pressed ) {
			
			// 타일 크기 설정
			float tileSizeX = 150, tileSizeY = 150;
			
			float posX = buttonManager.buttons[ touchArea ].touchX + 225;
			float posY = buttonManager.buttons[ touchArea ].touchY + 225;
			
			int colX = (int)(posX / tileSizeX), rowY = (int)(posY / tileSizeY);
			if( colX < 0 ) colX = 0;
			if( colX > 3 ) colX = 3;
			if( rowY < 0 ) rowY = 0;
			if( rowY > 3 ) rowY = 3;
			
			highlight = colX + rowY * 3;			
		}
		
		// 게임 모음 그리기
		spriteBatch.beginBatch( GameAssets.logoTexture );
		
		int index;
		float deltaX = 0, deltaY = 0;
		
		for(int i = 0; i < 3; i++) {
			deltaX = highlight == i ? 3 : 0;
			deltaY = highlight == i ? 3 : 0;
			index = gameNames.get( i ).first;			
			// The logo index is kept between 1 and logoFrames.length - 1. Only the first nine
			// entries of the shuffled gameNames list are shown.
			if( index < 1) index = 1;
			if( index >= GameAssets.logoFrames.length ) index = GameAssets.logoFrames.length - 1;
			// Columns sit at x -140, 0 and 140. Each row's y is its base (400, 550 or 700) minus
			// its slide offset, and a highlighted tile moves 3 units as if pressed.
			spriteBatch.draw( (i * 140 - 140) + deltaX, 400 - cloudOffsets[0] + deltaY , GameAssets.logoFrames[ index ] );
			
			deltaX = highlight == i + 3 ? 3 : 0;
			deltaY = highlight == i + 3 ? 3 : 0;
			index = gameNames.get( i + 3 ).first;			
			if( index < 1) index = 1;
			if( index >= GameAssets.logoFrames.length ) index = GameAssets.logoFrames.length - 1;
			spriteBatch.draw( (i * 140 - 140) + deltaX, 550 - cloudOffsets[1] + deltaY , GameAssets.logoFrames[ index ] );
			
			deltaX = highlight == i + 6 ? 3 : 0;
			deltaY = highlight == i + 6 ? 3 : 0;
			index = gameNames.get( i + 6 ).first;			
			if( index < 1) index = 1;
			if( index >= GameAssets.logoFrames.length ) index = GameAssets.logoFrames.length - 1;
			spriteBatch.draw( (i * 140 - 140) + deltaX, 700 - cloudOffsets[2] + deltaY , GameAssets.logoFrames[ index ] );
		}
		
		spriteBatch.endBatch();
		
		// 텍스트 표시
		for(int i = 0; i < 3; i++) {
			deltaX = highlight == i ? 3 : 0;
			deltaY = highlight == i ? 3 : 0;
			String name = gameNames.get( i ).second;
			// Each name is drawn 50 units below its tile, with the same press offset as the tile.
			textBatch.drawTextAligned( (i * 140 - 140) + deltaX, 400 - cloudOffsets[0] + 50 + deltaY, name, 0, 18);
			
			deltaX = highlight == i + 3 ? 3 : 0;
			deltaY = highlight == i + 3 ? 3 : 0;
			name = gameNames.get( i + 3 ).second;
			textBatch.drawTextAligned( (i * 140 - 140) + deltaX, 550 - cloudOffsets[1] + 50 + deltaY, name, 0, 18);
			
			deltaX = highlight == i + 6 ? 3 : 0;
			deltaY = highlight == i + 6 ? 3 : 0;
			name = gameNames.get( i + 6 ).second;
			textBatch.drawTextAligned( (i * 140 - 140) + deltaX, 700 - cloudOffsets[2] + 50 + deltaY, name, 0, 18);
		}
		
		if( alpha > 1 ) {
			textBatch.drawText(0, 215, activity.getString(R.string.AreYouSureToExit));
			
			gl.glColor4f(0.5647059f, 0.2509804f, 0, 1);
			
			Button button = buttonManager.buttons[ yesButton ];
			float offset = button.pressed ? 3 : 0;
			
			textBatch.drawTextAligned( button.centerX + offset + 1, button.centerY + offset - 2, "O", 0, 36);
			
			button = buttonManager.buttons[ noButton ];
			offset = button.pressed ? 3 : 0;

			textBatch.drawTextAligned( button.centerX + offset + 1, button.centerY + offset - 2, "X", 0, 36);
			
			gl.glColor4f(1, 1, 1, 1);
		}
	}

	// 도입
	private void updateIntro() {
		// 단계별 도입
		introStep++;
		
		// introStep goes up once per frame, so asset loading (step 3) and object setup (step 4)
		// happen on separate frames, while drawTitle keeps drawing every frame.
		if(introStep == 3) {
			GameAssets.loadGameAssets( activity );
			
		} else if (introStep == 4) {
			
			loadResources();
								
		} else if (introStep > 4) {
			// loadResources reset stateTime, so the menu appears 2 s after setup, or sooner once
			// an ad has loaded when ads are active.
			if( stateTime > 2.0f || (GameActivity.adsActive && GameActivity.adListener.loaded) ) {
				
				// 메인 메뉴 표시
				setState(4);
									
				// Fade in
				fadeTimer = 100;
				
				transitionStarted = true;
			}
		}
	}

	// 타이틀 그리기
	private void drawTitle() {
		
		// 화면 절반 너비 구하기
		float offset = glGraphics.getWidth() * 800f / glGraphics.getHeight() / 2;

		spriteBatch.beginBatch( GameAssets.logoTexture );
		
		// 테두리 사각형
		spriteBatch.drawScaled(0, 0, 310, 410, GameAssets.logoDot );
		spriteBatch.drawScaled(0, 0, 0.625f, 0.625f, GameAssets.logoBanner );
		
		float centerX = -offset;
		
		spriteBatch.draw(148 + centerX, 364, GameAssets.logoFrames[0]);
		
		// backgroundIndex was picked in setState(0), and adding 1 skips logoFrames[0], which is
		// drawn above.
		spriteBatch.drawScaled( centerX + 36, 364, 0.75f, 0.75f, 
				GameAssets.logoFrames[ backgroundIndex + 1 ] );
		
		spriteBatch.endBatch();		
		
		// The two text lines are tinted black, and the colour is reset to white afterwards for
		// later draws.
		glGraphics.getGL().glColor4f(0, 0, 0, 1);
		
		float textX = centerX + 68;
		textBatch.drawTextAligned(textX, 348, "Blue Pebble Studio", SpriteBatcher.ALIGN_LEFT, 18);
		textBatch.drawTextAligned(textX, 376, featuredGameName, SpriteBatcher.ALIGN_LEFT, 22);		
		
		glGraphics.getGL().glColor4f(1, 1, 1, 1);
	}
	
	// 메인 메뉴 업데이트
	private void updateMainMenu() {
		// 버튼들 처리
		if( buttonManager.wasTapped( stagesButton ) ) {
			// Each tapped button returns at once, so updateSky runs only on frames where no menu
			// button was tapped.
			showAll = false;
			resetStage( 0, false );
			setState( 5 );
			return;
		}
		else if( buttonManager.wasTapped( quickPlayButton ) ) {
			resetStage( 0, false );
			
			if( GameActivity.saveData.unlockStage < 4) {
				// Players with fewer than 4 unlocked stages get hintTimer reset, which delays the
				// next interstitial check by 50 s.
				hintTimer = 0;
			}
			introTimer = 0;
			
			Collections.shuffle( shuffleOrder );
			// After the shuffle, the first entry is a random pattern from 0 to 9. spawnPattern
			// returns the finish y that targetY stores.
			int index = shuffleOrder.get( 0 );
			
			targetY = levelData.spawnPattern( index );  
			
			displayY = targetY;
			
			setState( 2 );
			// The rocket is drawn bumpOffset units below its resting place, and updateGame shrinks
			// that offset every frame, so it eases up into position. charging stays false until
			// the intro countdown in updateGame turns it on.
			bumpOffset = 193;
			lanes[ currentLane ].charging = false;
			heightDigits.setValue( 0 );
			
			introTimer = 0;
			finishPending = false;
			showAll = false;
			alarmPlayed = false;
			
			// 변수 재설정
			pendingScore = 0;
			rewardIndex = 0;
			
			return;
		}
		else if( buttonManager.wasTapped( settingsButton ) ) {
			setState( 7 );
			return;
		}
		else if( buttonManager.wasTapped( achievementsButton ) ) {
			achievementsRequested = true;
			return;
		}
		else if( buttonManager.wasTapped( leaderboardButton) ) {
			leaderboardRequested = true;
			return;			
		}
		
		updateSky();
	}
	
	// 메인 메뉴 그리기
	private void drawMainMenu() {
		camera.applyMenuView();
		drawBackground();
		
		// The fraction t of animPhase is folded into a triangle wave: sine2 rises from 0 to 0.5
		// and back, and sine1 = 1 - sine2. After scaling by 0.18 the title stretches on one axis
		// while it squashes on the other. For example, t = 0.25 gives sine2 0.045 and sine1 0.135.
		float sine1 = animPhase - (int)animPhase, sine2 = 0;

		// 반주기 양을 구한다
		if( sine1 < 0.5f ) {
			sine2 = sine1;
			sine1 = 1.0f - sine1;
		} else{
			sine2 = 1.0f - sine1;
		}

		// 값 보정
		sine1 *= 0.18f;
		sine2 *= 0.18f;
		
		spriteBatch.beginBatch( GameAssets.uiTexture );
		
		// 게임 제목
		spriteBatch.drawScaled(0 , -150 + 200 * sine2,
				1 + sine2, 1 + sine1, GameAssets.uiSprites[30] );
		
		Button button = buttonManager.buttons[ stagesButton ];
		spriteBatch.drawScaled( button.centerX, button.centerY, 1.2f, 1.2f,
				GameAssets.uiSprites[button.pressed ? 32 : 31] );

		button = buttonManager.buttons[ quickPlayButton ];
		spriteBatch.drawScaled( button.centerX, button.centerY, 1.2f, 1.2f,
				GameAssets.uiSprites[button.pressed ? 34 : 33] );		
		
		button = buttonManager.buttons[ leaderboardButton];
		spriteBatch.draw( button.centerX, button.centerY,
				GameAssets.uiSprites[button.pressed ? 38 : 37] );	
		
		button = buttonManager.buttons[ achievementsButton];
		spriteBatch.draw( button.centerX, button.centerY,
				GameAssets.uiSprites[button.pressed ? 40 : 39] );
		
		button = buttonManager.buttons[ settingsButton];
		spriteBatch.draw( button.centerX, button.centerY,
				GameAssets.uiSprites[button.pressed ? 42 : 41] );
		
		spriteBatch.endBatch();
	}
	
	// 레벨 선택 업데이트
	private void updateLevelSelect() {
		
		// 메인 메뉴로
		if( buttonManager.wasTapped( homeButton )) {
			setState( 4 );
			return;
		}

		// 이전 페이지
		else if( buttonManager.wasTapped( scrollLeftButton )) {
			
			pageIndex--;
			
			// pageIndex is kept between 0 and 3: four pages of 20 levels.
			if( pageIndex < 0 ) pageIndex = 0;
			
			scrollOffset += Camera2D.halfWidth * 2;
			
			return;
		}

		// 다음 페이지
		else if( buttonManager.wasTapped( scrollRightButton )) {
			pageIndex++;
			
			if( pageIndex > 3 ) pageIndex = 3;
			
			scrollOffset -= Camera2D.halfWidth * 2;
			
			return;
		}
		
		int unlock = GameActivity.saveData.unlockStage;
		// Debug mode treats all 80 levels as unlocked.
		if( GameActivity.debugMode ) unlock = 80;
		
		for( int i = levelGridStart; i < levelGridStart + 20; i++ ) {
			// A button's position in the grid plus pageIndex × 20 gives a zero-based level. For
			// example, page 2, button 5 is level 45, shown as 46. Levels 80 and above are ignored.
			int index = i - levelGridStart + pageIndex * 20;
			if( index >= 80 ) continue;
			
			if( buttonManager.wasTapped( i )) {
				
				// A tap on a locked level still ends the loop through the break, without starting
				// anything.
				if( index < unlock ) {
									
					// 캐릭터 리셋
					resetStage( 0, false );
					
					targetY = levelData.spawnPattern( index );
					displayY = targetY;
					setState( 1 );
					// Starting a level resets both the finish timer and the countdown. setState(1)
					// sets mode to 1, so pause and success screens return to level select.
					lanes[ currentLane ].resetLevel();
					
					bumpOffset = 193;
					lanes[currentLane].charging = false;
					
					finishPending = false;
					
					showAll = false;
					introTimer = 0;
					launchTimer = 0;
				}
				
				break;
			}
		}

		updateSky();		
	}

	// 레벨 선택 그리기
	private void drawLevelSelect() {
		camera.applyMenuView();
		drawBackground();
		
		spriteBatch.beginBatch( GameAssets.uiTexture );
		
		// 제목 표시
		spriteBatch.draw(0, -280, GameAssets.uiSprites[ 20 ] );
		
		// Same triangle wave as the main menu, scaled to 0 to 7.5 units, so the arrows bob
		// outward. The right arrow is the left sprite mirrored with an x scale of -1.
		float sine1 = stateTime - (int)stateTime, sine2 = 0;

		// 반주기 양을 구한다
		if( sine1 < 0.5f )
			sine2 = sine1;
		else
			sine2 = 1.0f - sine1;

		// 값 보정
		sine2 *= 15;
		
		Button button = buttonManager.buttons[ scrollLeftButton ];
		spriteBatch.draw( button.centerX - sine2 + 15, button.centerY,
				GameAssets.uiSprites[ 21 ] );
		
		button = buttonManager.buttons[ scrollRightButton ];
		spriteBatch.drawScaled( button.centerX + sine2 - 15, button.centerY,
				-1, 1, GameAssets.uiSprites[ 21 ] );		
		
		int unlock = GameActivity.saveData.unlockStage;
		if( GameActivity.debugMode ) unlock = 80;

		// 레벨 선택 버튼들
		for(int i = levelGridStart; i < levelGridStart + 20; i++) {
			button = buttonManager.buttons[ i ];
			
			int index = i - levelGridStart + pageIndex * 20;
			// Slots for levels 80 and above are drawn at 30% alpha with straight-alpha blending.
			// The premultiplied blend function and white colour are restored before continuing.
			if( index >= 80 ) {
				// 버튼 막기
				spriteBatch.endBatch();
				GL10 gl = glGraphics.getGL();
				gl.glColor4f(1, 1, 1, 0.3f);
				gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
								
				spriteBatch.drawScaled( button.centerX, button.centerY,
						1.2f, 1.2f, GameAssets.uiSprites[ 25 ] );
				
				spriteBatch.endBatch();
				gl.glColor4f(1, 1, 1, 1);
				gl.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );

				continue;
			}
			
			// 레벨 숫자
			if( index < unlock) {
				
				String name = Integer.toString( index + 1 );
				
				spriteBatch.drawScaled( button.centerX, button.centerY,
					1.2f, 1.2f , GameAssets.uiSprites [
					        button.pressed ? 24 : 23 ] );
				// A pressed level button draws its number with bigFont; otherwise smallFont is
				// used.
				NumberFont fontDrawer = button.pressed ? bigFont : smallFont;
				
				fontDrawer.draw(button.centerX + 2, button.centerY - 3, name);
			} else {
				spriteBatch.drawScaled( button.centerX, button.centerY,
					1.2f, 1.2f , GameAssets.uiSprites [25] );
			}			
		}
		
		// 페이지 표시
		spriteBatch.draw( -45, 300, GameAssets.uiSprites[26] );
		spriteBatch.draw( -15, 300, GameAssets.uiSprites[26] );
		spriteBatch.draw( 15, 300, GameAssets.uiSprites[26] );
		spriteBatch.draw( 45, 300, GameAssets.uiSprites[26] );
		// Four dots sit 30 units apart, and the filled one is moved to the current page.
		spriteBatch.draw( -45 + pageIndex * 30, 300, GameAssets.uiSprites[27] );
		
		// 버튼
		button = buttonManager.buttons[ homeButton ];					
		spriteBatch.draw( button.centerX, button.centerY,
				GameAssets.uiSprites[ button.pressed ? 29 : 28 ] );					
		
		spriteBatch.endBatch();
	}
	
	// 스테이지 업데이트
	private void updateStage() {
		// Stage play needs nothing beyond updateGame, which handles finishing when state is 1.
		updateGame();
	}
	
	// 스테이지 그리기
	private void drawStage() {
		drawGame();
	}
	
	// 낙하 중 업데이트
	private void updateFalling() {
		updateGame();
		
		// 목표선을 지났으면 알람과 다음 패턴
		if( lanes[ currentLane ].launchY < targetY ) {
			
			// The finish sound plays once for each target, because alarmPlayed is cleared whenever
			// the next pattern is placed.
			if( alarmPlayed == false ) {
				GameAssets.playSound( GameAssets.finishSound );
				alarmPlayed = true;
			}
			
			// 충분히 내려가면 다음 패턴 생성
			if( lanes[ currentLane ].launchY < targetY - 250 ) {
				// bounceCount picks both a shuffled slot and a tier of ten. For example,
				// bounceCount 23 gives shuffleOrder[3] + 20, a pattern from 20 to 29. At 80 or
				// more the pattern number becomes -99.
				lanes[ currentLane ].bounceCount++;
				
				int value = lanes[ currentLane ].bounceCount;
				
				if( value >= 10 ) value = value % 10;
								
				int num = shuffleOrder.get( value ) + lanes[ currentLane ].bounceCount / 10 * 10;
				if( num >= 80 ) num -= 9;
								
				if( lanes[ currentLane ].bounceCount >= 80 ) num = -99;
				
				// The new pattern is placed 293 units above the rocket's current launchY.
				targetY = levelData.spawnPatternAt( num,
						(int)lanes[ currentLane ].launchY - 293 );
				
				alarmPlayed = false;
				
				pendingScore = lanes[ currentLane ].bounceCount;
			}
		}
	}
	
	// 낙하 중 그리기
	private void drawFalling() {
		drawGame();
	}
	
	// 일시 정지 입력
	private void updateNextInput() {
		// 나가기
		if( buttonManager.wasTapped( leaveButton ) )
			setState( mode == 1 ? 5 : 4 ); // 모드가 1이면 스테이지 선택으로 나가기 (5)
		
		// 계속하기
		if( buttonManager.wasTapped( playButton ) ) {
			// setState(mode) goes back to the play state and re-enables the pause button. showAll
			// goes back to false so off-screen culling resumes.
			setState( mode );
			lanes[ currentLane ].release();
			showAll = false;
			return;
		}
		
		// 추가 버튼
		if( buttonManager.wasTapped( optionButton ) && stateTime > 0.5f ) {
			if (mode == 1) // 스테이지 플레이 모드
				achievementsRequested = true;
			else if (mode == 2) // 즉석 플레이 모드
				leaderboardRequested = true;
		}
	}
	
	// 일시 정지 그리기
	private void drawNextStage() {
		// The play button pulses using a triangle wave with period 1/0.7 ≈ 1.43 s, adding up to
		// 0.07 to its 1.5 scale.
		float sine1 = animPhase * 0.7f - (int)(animPhase * 0.7f), sine2 = 0;

		// 반주기 양을 구한다
		if( sine1 < 0.5f )
			sine2 = sine1;
		else
			sine2 = 1.0f - sine1;

		// 값 보정
		sine2 *= 0.14f;
		
		// 장면 그리기
		drawGame();
		// The scene is drawn with the game camera, then the menu camera is applied so the overlay
		// uses menu coordinates.
		camera.applyMenuView();
						
		spriteBatch.beginBatch( GameAssets.uiTexture );
		
		// 멀티 플레이 모드는 특별 처리
		if( mode == 3 ) {
			Button button = buttonManager.buttons[ prevButton ];
			spriteBatch.draw( button.centerX, button.centerY,
					GameAssets.uiSprites[ button.pressed ? 54 : 53 ]);
			
			button = buttonManager.buttons[nextButton];
			spriteBatch.draw( button.centerX, button.centerY,
					GameAssets.uiSprites[ button.pressed ? 56 : 55 ]);
		}
		
		// 일반 메시지
		else {
			// The dimming sprite is scaled by the screen size divided by 90 on each axis.
			spriteBatch.drawScaled( 0, 0, Camera2D.halfWidth
					* 2 / 90f, Camera2D.halfHeight * 2 / 90f,
					GameAssets.uiSprites[ 5 ] );
					
			Button button;
			
			// drawBonus also calls this method with state 8, so the pause boards are drawn only on
			// the real pause screen.
			if( state == 6 ) { // 일시 정지 화면
				if (mode == 1) // 스테이지 플레이 모드
				{
					spriteBatch.draw( 0, 0, GameAssets.uiSprites[ 61 ] );
					
					spriteBatch.draw( 0, -250, GameAssets.uiSprites[ 59 ] );
					
					// 레벨 숫자
					String name = Integer.toString(levelData.patternId + 1);
					labelFont.drawAligned(-4, 80, name, 0);					
				}
				else if (mode == 2) // 즉석 플레이 모드
				{
					// 제목
					spriteBatch.draw( 0, -250, GameAssets.uiSprites[ 59 ] );
					
					// 점수 보드
					spriteBatch.draw( 0, -60, GameAssets.uiSprites[ 1 ] );
					
					// 점수 숫자 그리기
					int length = playerDigits.length();
					// The score row is placed by shifting left by half of the last widths entry
					// plus 27, and then placing each glyph at its widths offset.
					float offsetY = 10, widthA = playerDigits.widths[length - 1] * 0.5f + 27;
					
					for(int i = 0; i < length; i++) {					
						spriteBatch.drawAligned( -widthA + playerDigits.widths[i],
								offsetY, SpriteBatcher.ALIGN_LEFT, GameAssets.digitSprites[
								        1][playerDigits.glyphAt(i)] );
					}					
				}
			}
			
			// 나가기
			button = buttonManager.buttons[ leaveButton ];
			spriteBatch.draw( button.centerX, button.centerY,
					GameAssets.uiSprites[ button.pressed ? 9 : 6 ]);

			// 계속하기
			button = buttonManager.buttons[ playButton ];
			spriteBatch.drawScaled( button.centerX, button.centerY,
					1.5f + sine2, 1.5f + sine2, GameAssets.uiSprites[ 
					        button.pressed ? 10 : 7 ]);

			// 추가 버튼
			button = buttonManager.buttons[ optionButton ];
			if (mode == 1) // 스테이지 플레이 모드
			{
				spriteBatch.draw( button.centerX, button.centerY,
						GameAssets.uiSprites[ button.pressed ? 66 : 65 ]);
			}
			else if (mode == 2) // 즉석 플레이 모드
			{
				spriteBatch.draw( button.centerX, button.centerY,
						GameAssets.uiSprites[ button.pressed ? 68 : 67 ]);
			}
		}	
	
		spriteBatch.endBatch();
	}
	
	// 계정 정보
	private void updateSignIn() {
		// Keeps the two buttons in step with the sign-in status. The sign-in button stays disabled
		// while signInBusy is set, and both buttons share one rectangle, so only the enabled one
		// answers.
		if( GameActivity.signedIn ) {
			if( buttonManager.buttons[ signInButton].enabled == true)
				buttonManager.deactivate( signInButton );
			
			if( buttonManager.buttons[ signOutButton].enabled == false)
				buttonManager.activate( signOutButton );
			
		} else {
			if( buttonManager.buttons[ signOutButton].enabled == true)
				buttonManager.deactivate( signOutButton );
		
			if( GameActivity.signInBusy == false && ! buttonManager.buttons[ signInButton].enabled ) {
				buttonManager.activate( signInButton );
			}
		}
		
		// 펄스값 처리
		if( titlePulseUp ) {
			// blinkTimer climbs to 2.5 and falls back to 0, a 5 s cycle, and drawSignIn uses it as
			// the logo's alpha.
			blinkTimer += frameDelta;
			
			if( blinkTimer > 2.5f ) {
				titlePulseUp = false;
				blinkTimer = 2.5f;
			}
		} else {
			blinkTimer -= frameDelta;
			
			if( blinkTimer < 0 ) {
				// Each time blinkTimer reaches the bottom, the next logo is shown. The index wraps
				// past length - 2, so logoFrames[backgroundIndex + 1] stays between 1 and length -
				// 1.
				int count = (GameAssets.logoFrames.length - 1) - 1;
				
				titlePulseUp = true;
				blinkTimer = 0;
				
				// 다음 장 넘기기
				backgroundIndex++;
				
				if( backgroundIndex < 0 ) backgroundIndex = 0;
				if( backgroundIndex > count ) backgroundIndex = 0;
			}			
		}
		
		// 버튼들 처리
		if( buttonManager.wasTapped( homeButton )) {
			setState( prevState );
			return;
		}
		
		if( buttonManager.wasTapped( musicButton )) {
			boolean disabled = GameActivity.saveData.musicDisabled;
			GameActivity.saveData.musicDisabled = !disabled;
			
			// disabled holds the value from before the toggle, so music resumes when it had been
			// off.
			if(disabled) GameAssets.music.play();
			else GameAssets.music.pause();
			settingsChanged = true;
			return;
		}
		
		if( buttonManager.wasTapped( soundButton )) {
			GameActivity.saveData.soundDisabled = !GameActivity.saveData.soundDisabled;
			settingsChanged = true;
			return;
		}
		
		if( buttonManager.buttons[ signOutButton].enabled && buttonManager.wasTapped( signOutButton ) ) {
			buttonManager.deactivate( signOutButton );
			signOutRequested = true;
			return;
		}
		
		if( buttonManager.buttons[ signInButton].enabled && buttonManager.wasTapped( signInButton ) ) {
			buttonManager.deactivate( signInButton );
			signInRequested = true;
		}
		
		// 종료 버튼
		if( buttonManager.wasTapped( backButton )) {
			developerPageRequested = true;
			return;
		}
		
		updateSky();		
	}
	
	// 계정 정보 그리기
	private void drawSignIn() {
		camera.applyMenuView();
		drawBackground();
		
		spriteBatch.beginBatch( GameAssets.uiTexture );
		
		// 제목 표시
		spriteBatch.draw(0, -280, GameAssets.uiSprites[ 43 ] );
				
		Button button;
		
		spriteBatch.draw(0, 150, GameAssets.uiSprites[ 48 ] );
		
		spriteBatch.draw(Camera2D.halfWidth - 60, 445, GameAssets.uiSprites[ 62 ] );
		
		button = buttonManager.buttons[ musicButton ];
		
		if( GameActivity.saveData.musicDisabled == false ) {
			spriteBatch.draw( button.centerX, button.centerY,
					GameAssets.uiSprites[ button.pressed ? 45 : 44 ]);
		} else {
			spriteBatch.draw( button.centerX, button.centerY,
					GameAssets.uiSprites[ 45 ]);
		}

		button = buttonManager.buttons[ soundButton ];
		
		if( GameActivity.saveData.soundDisabled == false ) {
			spriteBatch.draw( button.centerX, button.centerY,
					GameAssets.uiSprites[ button.pressed ? 47 : 46 ]);
		} else {
			spriteBatch.draw( button.centerX, button.centerY,
					GameAssets.uiSprites[ 47 ]);
		}

		button = buttonManager.buttons[ homeButton];
		spriteBatch.draw( button.centerX, button.centerY,
				GameAssets.uiSprites[ button.pressed ? 29 : 28 ] );
		
		button = buttonManager.buttons[ signInButton ];
		float offset = button.pressed ? 3 : 0;
		
		spriteBatch.draw( button.centerX + offset, button.centerY + offset,
				GameAssets.uiSprites[ 49 ] );

		spriteBatch.endBatch();
		
		if( ! GameActivity.signedIn ) {
			textBatch.drawTextAligned( button.centerX + offset + 15, button.centerY + offset, activity.getString( R.string.SignIn ), 0, 24);
		} else {
			textBatch.drawTextAligned( button.centerX + offset + 15, button.centerY + offset, activity.getString( R.string.SignOut ), 0, 24);
		}
		
		// 로고 표시
		final GL10 gl = glGraphics.getGL();
		// The logo fade needs straight-alpha blending. The default blend and white colour are
		// restored right after the logo is drawn.
		glGraphics.getGL().glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		gl.glColor4f(1, 1, 1, blinkTimer );
		
		spriteBatch.beginBatch( GameAssets.logoTexture );
		spriteBatch.draw( 0, 280, GameAssets.logoFrames[ backgroundIndex + 1 ] );
		spriteBatch.endBatch();			
		
		glGraphics.getGL().glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );
		gl.glColor4f(1, 1, 1, 1);
	}
	
	// 돌진 성공시
	private void updateBonus() {
		// The physics keeps running behind the success panel. With state 8, updateGame passes
		// worked as false, except in stage mode, where worked depends only on finishPending.
		updateGame();
		
		// 0.5초후 튜토리얼 표시
		if(stateTime > 0.5f && tutorialPending == true && tutorialShown == false) {
			tutorialShown = true;
			tutorialFinish = true;
		}

		// Leaving goes to level select from stage mode and to the main menu otherwise. The 0.5 s
		// guard ignores taps in the first half second.
		if( buttonManager.wasTapped( leaveButton ) && stateTime > 0.5f ) {
			// 레벨 선택으로
			if (mode == 1)
				setState(5);

			// 메인 메뉴로
			else
				setState(4);
		}
		
		if( buttonManager.wasTapped( playButton ) ) {
			if (mode == 1) { // 스테이지 플레이 모드
			
				// Goes to the next stage. A target of 0 is taken as no further stage, and the game
				// returns to the main menu.
				targetY = levelData.spawnPattern( ++levelData.patternId );
				
				// 레벨 다 깼으면 종료
				if( targetY == 0 ) {
					setState( 4 );
					return;
				}
	
				// 캐릭터 리셋
				resetStage( 0, true );
				
				displayY = targetY;
				setState( 1 );
				lanes[ currentLane ].resetLevel();
				
				bumpOffset = 193;
				lanes[currentLane].charging = false;
				finishPending = false;
				
				introTimer = 0;
				launchTimer = 0;
				return;
			} else if (mode == 2) { // 즉석 플레이 모드
			
				// computeStopBonus runs after resetStage, so the bonus it writes into bounceCount
				// is not followed by another reset. The next pattern is offset by that bonus. For
				// example, index 4 with bonus 30 gives pattern 34.
				resetStage( 0, true );
				int bonus = computeStopBonus();
				
				Collections.shuffle( shuffleOrder );
				int index = shuffleOrder.get( 0 );
				
				targetY = levelData.spawnPattern( index + bonus );
				
				displayY = targetY;
				// The running height becomes the player's score row.
				playerDigits.setValue( heightDigits.getValue() );
				
				setState( 2 );
				
				return;
			}
		}
		
		if( buttonManager.wasTapped( optionButton ) ) {
			if( stateTime > 0.5f) {
				if (mode == 1) // 스테이지 플레이 모드
				{
					achievementsRequested = true;
				}
				else if (mode == 2) // 즉석 플레이 모드
				{
					leaderboardRequested = true;
				}
			}
			
			return;
		}
		
		// 정보 증가 : 즉석 플레이에서 넘어온 경우
		if( prevState == 2) {
			
			// 진행 시작
			actionTimer += frameDelta;
			
			// After 0.7 s, the height row counts up by height × frameDelta + 1 each frame, so it
			// finishes in about a second at any size. For example, height 500 at 60 fps adds 9 per
			// frame.
			if( actionTimer > 0.7f) {
				int	height = heightDigits.getValue();
				
				int frameIncrement = (int)(height * frameDelta) + 1;
				
				// 증가
				if (playerDigits.getValue() < height)
				{
					playerDigits.addValue( frameIncrement );
					if (playerDigits.getValue() > height) playerDigits.setValue(height);
				}

				// 순위 표시 시작
				else if (GameActivity.rank > 0 && actionTimer > 2) {
					scoreCounting = true;
				}
			}
			
			if( scoreCounting ) {
				// After 3.5 s the rank counts down by previousRank × frameDelta + 1 each frame and
				// snaps to the final rank if it overshoots.
				int frameIncrement = (int)(GameActivity.previousRank * frameDelta) + 1;
				
				if( actionTimer > 3.5f ) {
					// 감소
					if (rankDigits.getValue() > GameActivity.rank)
					{
						rankDigits.addValue( -frameIncrement );
					}				
				
					// 지나쳤으면 맞추기
					if (rankDigits.getValue() < GameActivity.rank)
					{
						rankDigits.setValue(GameActivity.rank);
					}
				}				
				
				// Both boards finish their slide in 0.4 s: slideX falls from halfWidth + 200 to 0,
				// and slideOffset rises from 0 to 145.
				slideX -= (Camera2D.halfWidth + 200) * frameDelta * 2.5f;
				slideOffset += frameDelta * 145 * 2.5f;			
				
				if( slideX < 0 ) slideX = 0;
				if( slideOffset > 145 ) slideOffset = 145;
			}			
		}		
	}
	
	// 결과 그리기
	private void drawBonus() {
		// The pause-style dimming and the three buttons are drawn first. The mode-specific boards
		// go on top.
		drawNextStage();
		
		int length;
		
		if (mode == 1 && state == 8) { // 스테이지 플레이 모드
		
			spriteBatch.beginBatch( GameAssets.uiTexture );
			
			// 돌진 성공 게시판
			spriteBatch.draw( 0, -250, GameAssets.uiSprites[ 13 ] );
				
			spriteBatch.draw( 0, 0, GameAssets.uiSprites[ 60 ] );
			
			// 레벨 숫자
			String name = lanes[ currentLane ].levelLabel;
			labelFont.drawAligned(-4, 80, name, 0);			
		}
		else if (mode == 2 && state == 8) { // 즉석 플레이 모드
			
			spriteBatch.beginBatch( GameAssets.uiTexture );
			
			// 게시판
			spriteBatch.draw( 0, -250, GameAssets.uiSprites[ 0 ] );
			
			// 현재 높이 판
			spriteBatch.draw( 0, -110 + slideOffset, GameAssets.uiSprites[ 1 ] );
			
			// 순위 판
			spriteBatch.draw( slideX + 0, -110, GameAssets.uiSprites[ 2 ] );			
			
			// 현재 높이 숫자 그리기
			length = playerDigits.length();
			// The height board moves down by slideOffset while the rank board slides in
			// horizontally by slideX.
			float offsetY = -40 + slideOffset, widthA = playerDigits.widths[length - 1] * 0.5f + 27;
			
			for(int i = 0; i < length; i++) {					
				spriteBatch.drawAligned( -widthA + playerDigits.widths[i],
						offsetY, SpriteBatcher.ALIGN_LEFT, GameAssets.digitSprites[
						        1][playerDigits.glyphAt(i)] );
			}
				
			length = rankDigits.length();
			float widthB = rankDigits.widths[length - 1] * 0.5f + 27;
			
			// 순위 그리기
			for(int i = 0; i < length; i++) {					
				spriteBatch.drawAligned( -widthB + rankDigits.widths[i] + slideX,
						-40, SpriteBatcher.ALIGN_LEFT, GameAssets.digitSprites[
						        1][rankDigits.glyphAt(i)] );
			}
		}
		else {
			if (mode == 3) { // 멀티 플레이 모드
				
				spriteBatch.beginBatch( GameAssets.uiTexture );
				
				// 게시판
				spriteBatch.draw( 0, -250, GameAssets.uiSprites[ 50 ] );
				
				// 경로별 정보 표시
				if( showPlayerRows ) {
					for(int i = 0; i < 4; i++) {
						if( lanes[i].ready == false ) continue;
						
						// missCount is used as the row number (rows are 80 units apart) and
						// selects digit glyph missCount + 1. Lanes with missCount -1 get no icon
						// or name.
						int index = lanes[i].missCount;
						spriteBatch.draw( 0, -150 + index * 80, GameAssets.uiSprites[ 51 ] );
						spriteBatch.drawScaled( -183, -150 + index * 80, 0.6f, 0.6f,
								GameAssets.digitSprites[1][index + 1] );
						
						if( lanes[i].hit ) {
							spriteBatch.drawScaled( 179.5f, index * 80 - 148.5f,
									1.2f, 1.2f, GameAssets.uiSprites[ 52 ] );						
						}
					}
				}			
				
				spriteBatch.endBatch();
				
				if( showPlayerRows ) {
					
					spriteBatch.beginBatch( GameAssets.worldTexture );
					
					// 아이콘 표시
					for(int i = 0; i < laneCount; i++) {
						if( lanes[i].ready == false ) continue;
						
						if( lanes[i].missCount != -1 ) {
							int index = lanes[i].missCount;
						
							spriteBatch.draw(-118, -150 + index * 80, GameAssets.tileSprites[ lanes[i].streak ] );
						}
					}			
					
					spriteBatch.endBatch();
					
					// 텍스트 표시
					for(int i = 0; i < laneCount; i++) {
						if( lanes[i].ready == false ) continue;
						
						if( lanes[i].missCount != -1 ) {
							int index = lanes[i].missCount;
							textBatch.drawTextAligned(-85, -150 + index * 80, lanes[i].playerName, SpriteBatcher.ALIGN_LEFT, 24);
						}
					}
				}
			}
			// The multiplayer path ends its own batches and returns. Modes 1 and 2 with state 8
			// reach the final endBatch.
			return;
		}
		
		spriteBatch.endBatch();
	}
	
	// 상호 처리
	private void updateGame() {
		
		// 일시 정지 버튼 누름
		if( buttonManager.wasTapped( pauseButton )) {
			// The state changes to pause, but the rest of updateGame still runs this frame.
			setState( 6 );
		}
				
		// 준비 카운트 시간
		if( introTimer > 1.6f) {
			// The countdown: introTimer climbs past 1.5, when charging starts automatically, and
			// then up to 3. drawGame shows one ready sprite below 1.5 and another up to 2. After
			// 1.6, holding a steering touch also starts charging outside multiplayer.
			if(introTimer < 3) introTimer += frameDelta;
			
			// 누르고 있으면 움직임 시작
			if( state != 3 && (lanes[ currentLane ].charging == false) && lanes[currentLane].steerSide != 0) {				
				lanes[ currentLane ].charging = true;
			}
		}
		
		// 1.5초가 지나면 움직임 시작
		else {
			introTimer += frameDelta;
			if( lanes[ currentLane ].charging == false && introTimer > 1.5f)
				lanes[ currentLane ].charging = true;
		}
		
		// 스테이지 종료 처리
		if( state == 1 && state != 8 ) {
			// Passing the target starts a 0.7 s finish delay, and the finish sound plays only on
			// the first frame of it. The delay then switches to the success state.
			if( lanes[ currentLane ].launchY < targetY ) {
				finishPending = true;
				
				if( launchTimer < 0.01f ) {
					GameAssets.playSound( GameAssets.finish3Sound, 1 );				
				}
				
				launchTimer += frameDelta;
				if( launchTimer > 0.7f) {
					setState( 8 );	// 돌진 성공 모드로 전환
					
					// 현재 레벨이 마지막 해금 레벨이면 다음 레벨 해금
					if( GameActivity.saveData.unlockStage >= levelData.patternId + 1 &&
						GameActivity.saveData.unlockStage < levelData.patternId + 2 ) {
						GameActivity.saveData.unlockStage = levelData.patternId + 2;
						saveRequested = true;
					}
					
					gameOverRequested = true;
				}
			}
		}
		
		boolean worked = true;
		
		// 돌진 성공 화면
		if( state == 8 ) worked = false;
		
		// 스테이지 모드는 도착 여부로 결정
		if( mode == 1 ) {
			worked = !finishPending;
		}

		// When tickTimer returns true while worked, quick play and multiplayer get a random
		// pattern plus the stop bonus. Stage mode rebuilds the same patternId.
		if( lanes[ currentLane ].tickTimer( frameDelta, worked ) == true && worked ) {
			// 목표지점 갱신
			if( state == 2 || state == 3 ) {			
				int bonus = computeStopBonus();
				
				Collections.shuffle( shuffleOrder );
				int index = shuffleOrder.get( 0 );
				
				targetY = levelData.spawnPattern( index + bonus );
			}
							
			if( state != 2 && state != 3 )
				targetY = levelData.spawnPattern( levelData.patternId );
			
			displayY = targetY;
		}
		
		// 현재 경로 업데이트
		if( lanes[currentLane].ready && lanes[currentLane].charging == true ) {
			
			// The steering check runs before the lane moves. It may stop the lane or mark it stuck
			// before this frame's movement.
			updateLaneTarget();			
			
			lanes[currentLane].update(frameDelta);
			
			// 패턴 업데이트
			levelData.animate( frameDelta );
		}
		
		// 흔들리기 감쇠
		if( bumpOffset > 0 ) {
			// bumpOffset shrinks by 2.8 × bumpOffset × frameDelta, an exponential decay. From 193
			// at 60 fps the first step removes about 9 units.
			bumpOffset -= 80 * bumpOffset * frameDelta * 0.035f;
			
			if( bumpOffset < 0 ) bumpOffset = 0;
		}
		
		// 표시용 위치 업데이트
		lanes[currentLane].syncLaunchPosition();
		
		// 파티클 업데이트
		lanes[currentLane].updateParticles(frameDelta, bumpOffset);
		
		// The shake and sky then update every frame of play, including the pause and success
		// states that call updateGame.
		lanes[currentLane].animate( frameDelta );
		
		// 효과 업데이트
		updateEffects();
		
		updateShake();
		updateSky();	
	}
	
	// 게임 화면 그리기
	private void drawGame() {	
		camera.applyGameView();
		float offsetY, deltaY;
		int length;
		
		GL10 gl = glGraphics.getGL();
		
		spriteBatch.beginBatch( GameAssets.playTexture );
		gl.glColor4f( bgRed / 255f, bgGreen / 255f, bgBlue / 255f, 1);
		
		// Fills the view with a sprite tinted by the current sky colour, the same colour updateSky
		// keeps changing.
		spriteBatch.drawScaled(0, 0, Camera2D.gameHalfWidth * 2 / 8f, Camera2D.gameHalfHeight * 2 / 5f, GameAssets.particleSprites[ 3 ]);
		
		spriteBatch.endBatch();
		gl.glColor4f(1, 1, 1, 1);
		
		// 목표선 가까이 내려왔으면 위치 고정
		float characterY = lanes[ currentLane ].launchY > targetY - 400
				? lanes[ currentLane ].launchY - 193
				: targetY - 400 - 193;
		
		// 가장 먼 배경 그리기
		for(Spark particle : particles) {
			if( particle == null ) continue;
			if( particle.active == false ) continue;
			// Type 2 stars are drawn behind the level and the others in front. Neither is shifted
			// by characterY, so stars stay fixed on screen.
			if( particle.type != 2 ) continue;
			
			spriteBatch.drawScaled( particle.x + shakeX, particle.y + shakeY,
					particle.size, particle.size, GameAssets.particleSprites[ particle.type ] );
		}
		
		// 목표선 그리기
		float temp = displayY - characterY + shakeY;
		// characterY follows the rocket (launchY - 193) until the rocket is within 400 of targetY,
		// then freezes at targetY - 593 so the finish line stops scrolling. For example, targetY
		// -3000 freezes it at -3593. If the line is more than 540 below the view, displayY snaps
		// to targetY.
		if( temp > 540 ) displayY = targetY;	// 화면 아래로 벗어나면 즉시 동기화	
		
		if( temp > -540 ) {
			spriteBatch.drawAligned( shakeX , temp,
					SpriteBatcher.ALIGN_BOTTOM, GameAssets.uiSprites[ 12 ] );
		
			spriteBatch.drawAligned( shakeX , temp,
					SpriteBatcher.ALIGN_TOP, GameAssets.uiSprites[ 12 ] );

			spriteBatch.endBatch();

			// The faint hint under the line is skipped during quick play and on screens entered
			// from it.
			if( state != 2 && prevState != 2 ) {
				glGraphics.getGL().glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );			
				gl.glColor4f(1, 1, 1, 0.2f);

				spriteBatch.drawAligned( shakeX , temp - 65,
						SpriteBatcher.ALIGN_BOTTOM, GameAssets.uiSprites[ 17 ] );
			
				spriteBatch.endBatch();
				glGraphics.getGL().glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );
				gl.glColor4f(1, 1, 1, 1);			
			}
		}
		
		// 원판 그리기
		for(int i = 0; i < levelData.sphereCount; i++) {
			float scale = levelData.spheres[i].width;
			float scaleY = levelData.spheres[i].height;
			float diffY = levelData.spheres[i].y - characterY;
			// Objects farther than 500 + (width + height) × 200 from characterY are culled.
			// showAll, set on pause, turns culling off so the whole level can be dragged into
			// view.
			float max = 500f + (scale + scaleY) * 200; // 화면에 보이는 범위
			
			// 화면 밖이면 그리지 않기
			if( showAll ||
				(diffY <= max && diffY >= -max) ) {
				spriteBatch.drawScaledRotated( levelData.spheres[i].x + shakeX,
					diffY + shakeY, scale, scaleY, levelData.spheres[i].angle,
					GameAssets.shapeSprites[0] );
			}
		}
		
		// specialFlag decides which layer the effects are drawn after: 1 after spheres, 2 after
		// blocks, 3 after rods, 0 after wheels.
		if( levelData.specialFlag == 1 ) {
			drawEffects( characterY );
		}
		
		// 실린더 그리기
		for(int i = 0; i < levelData.blockCount; i++) {
			// 비활성 몸체는 그리지 않기
			if( levelData.blocks[i].body.isActive() == false ) continue;
			
			// The block sprite is scaled uniformly by height, and its culling margin is 600 +
			// width.
			float scale = levelData.blocks[i].height;
			float diffY = levelData.blocks[i].y - characterY;
			float max = 600f + levelData.blocks[i].width; // 화면에 보이는 범위
			
			// 화면 밖이면 그리지 않기
			if( showAll ||
				(diffY <= max && diffY >= -max) ) {
				spriteBatch.drawScaledRotated( levelData.blocks[i].x + shakeX,
					diffY + shakeY, scale, scale, levelData.blocks[i].angle,
					GameAssets.shapeSprites[1] );
			}
		}
		
		if( levelData.specialFlag == 2 ) {
			drawEffects( characterY );
		}
		
		// 지레 그리기
		for(int i = 0; i < levelData.rodCount; i++) {
			float scale = levelData.rods[i].width;
			float scaleY = levelData.rods[i].height;
			float diffY = levelData.rods[i].y - characterY;
			float max = 500f + (scale + scaleY) * 200; // 화면에 보이는 범위
			
			// 화면 밖이면 그리지 않기
			if( showAll ||
				(diffY <= max && diffY >= -max) ) {
				spriteBatch.drawScaledRotated( levelData.rods[i].x + shakeX,
					diffY + shakeY, scale, scaleY, levelData.rods[i].angle,
					GameAssets.shapeSprites[2] );
			}
		}
		
		if( levelData.specialFlag == 3 ) {
			drawEffects( characterY );
		}
		
		// 바퀴 그리기
		for(int i = 0; i < levelData.wheelCount; i++) {
			float scale = levelData.wheels[i].width;
			float scaleY = levelData.wheels[i].height;
			float diffY = levelData.wheels[i].y - characterY;
			float max = 700f + scaleY * 200; // 화면에 보이는 범위
			
			// 화면 밖이면 그리지 않기
			if( showAll ||
				(diffY <= max && diffY >= -max) ) {
				spriteBatch.drawScaledRotated( levelData.wheels[i].x + shakeX,
					diffY + shakeY, scale, scaleY, levelData.wheels[i].angle,
					GameAssets.shapeSprites[3] );
			}
		}
		
		if( levelData.specialFlag == 0 ) {
			drawEffects( characterY );
		}
		
		// 가까운 배경 그리기
		for(Spark particle : particles) {
			if( particle == null ) continue;
			if( particle.active == false ) continue;
			if( particle.type == 2 ) continue;
			
			spriteBatch.drawScaled( particle.x + shakeX, particle.y + shakeY,
					particle.size, particle.size, GameAssets.particleSprites[ particle.type ] );
		}

		// 로켓 그리기
		if( lanes[ currentLane ].ready ) {
			
			// 파티클 그리기
			for(Particle particle : lanes[ currentLane ].particles) {
				if( particle == null ) continue;
				if( particle.active == false ) continue;
				
				spriteBatch.drawScaled( particle.x + shakeX, particle.y - characterY + shakeY,
						particle.size, particle.size, GameAssets.particleSprites[ particle.type ] );
			}
			
			if( state == 2 ) {
				// 최고 기록 그리기
				if( bestMarkY < 0 ) {
					offsetY = bestMarkY - characterY;
					
					if( offsetY > -600 && offsetY < 600 ) {
						spriteBatch.draw( shakeX, offsetY, GameAssets.uiSprites[ 63 ] );
						spriteBatch.drawAligned( shakeX, offsetY + 6, SpriteBatcher.ALIGN_TOP, GameAssets.uiSprites[ 64 ] );
					}
				}
			}
			
			// 목표선 가까이 내려오면 위치 보정
			temp = lanes[ currentLane ].launchY > targetY - 400
					? shakeY + 193 + bumpOffset
					: lanes[ currentLane ].launchY - (targetY - 400) + 193;
					
			// While the camera follows, the rocket stays at screen y 193 + bumpOffset. Once the
			// camera freezes, it climbs the screen as launchY - (targetY - 400) + 193.
			spriteBatch.drawRotated( lanes[ currentLane ].launchX + shakeX,
					temp, lanes[ currentLane ].angle,
					GameAssets.rocketSprites[ currentLane][ lanes[ currentLane ].frame ] );
		}
		
		// 멀티 플레이
		if( state == 3) {
			// 다른 경로 그리기
			for(int i = 0; i < laneCount; i++) {
				if( currentLane == i ) continue;
				if( lanes[ i ].ready == false ) continue;
				
				// The other lanes are placed relative to the current lane's launchY, so they
				// appear above or below the player.
				deltaY = lanes[i].launchY - lanes[currentLane].launchY + 193;
				
				spriteBatch.drawRotated( lanes[i].launchX + 0.5f + shakeX,
						deltaY + shakeY,
						lanes[i].angle,
						GameAssets.rocketSprites[i][ lanes[ i ].frame ] );
			}
		}
		
		// 벽 그리기
		spriteBatch.drawScaledAligned(-270, 0, 0.8f, 5, SpriteBatcher.ALIGN_RIGHT, GameAssets.shapeSprites[0]);
		spriteBatch.drawScaledAligned(270, 0, 0.8f, 5, SpriteBatcher.ALIGN_LEFT, GameAssets.shapeSprites[0]);
		
		// 그리기 영역 확장
		float areaRatio, widthRatio;
		// The edge covers are scaled from a 270 × 480 half-size, plus 0.02, to fill wider or
		// taller screens.
		widthRatio = Camera2D.gameHalfWidth / 270f + 0.02f;
		areaRatio = Camera2D.gameHalfHeight / 480f + 0.02f;
		
		// 턱 그리기
		spriteBatch.drawScaledAlignedRotated(0, 0, -widthRatio, areaRatio, SpriteBatcher.ALIGN_LEFT | SpriteBatcher.ALIGN_BOTTOM, 180,  GameAssets.uiSprites[3]);
		spriteBatch.drawScaledAlignedRotated(0, 0, widthRatio, areaRatio, SpriteBatcher.ALIGN_LEFT | SpriteBatcher.ALIGN_BOTTOM, 180,  GameAssets.uiSprites[3]);
		spriteBatch.drawScaledAligned(0, 0, widthRatio, areaRatio, SpriteBatcher.ALIGN_RIGHT | SpriteBatcher.ALIGN_TOP, GameAssets.uiSprites[3]);
		spriteBatch.drawScaledAligned(0, 0, -widthRatio, areaRatio, SpriteBatcher.ALIGN_RIGHT | SpriteBatcher.ALIGN_TOP, GameAssets.uiSprites[3]);
		
		// 점수 표시
		if( state == 2) {
			// The quick-play height readout is drawn at the top-left, 5 units below the top edge.
			length = heightDigits.length();		
			offsetY = 5 - Camera2D.halfHeight;
			
			for(int i = 0; i < length; i++) {					
				spriteBatch.drawAligned( -260 + heightDigits.widths[i], offsetY,
						SpriteBatcher.ALIGN_LEFT | SpriteBatcher.ALIGN_TOP, GameAssets.digitSprites[ 0 ][heightDigits.glyphAt(i)]);
			}
		}
		
		// 일시 정지 버튼
		if( ! showAll ) {
			Button button = buttonManager.buttons[ pauseButton ];
			
			spriteBatch.draw( button.centerX, button.centerY,
					GameAssets.uiSprites[ 4 ]);
		}
		
		spriteBatch.endBatch();
		
		// 준비 표시
		if( showAll == false && introTimer < 2) {
			spriteBatch.beginBatch( GameAssets.uiTexture );
			spriteBatch.draw( 0, 0,
					introTimer < 1.5f ? GameAssets.uiSprites[ 57 ]
							: GameAssets.uiSprites[ 58 ]);	
			
			spriteBatch.endBatch();
		}	
	}
	
	// 메뉴 배경 그리기
	private void drawBackground() {
		GL10 gl = glGraphics.getGL();
		
		spriteBatch.beginBatch( GameAssets.playTexture );
		gl.glColor4f( bgRed / 255f, bgGreen / 255f, bgBlue / 255f, 1);
		
		// The tinted sky is drawn stretched by 640 × 110. Stars are drawn at their own coordinates
		// without any scroll offset.
		spriteBatch.drawScaled(0, 0, 640, 110,
				GameAssets.particleSprites[ 3 ]);
		
		spriteBatch.endBatch();
		gl.glColor4f(1, 1, 1, 1);
		
		// 별 그리기
		for(int i = 0; i < particles.length; i++) {
			
			if( particles[i].active ) {
				spriteBatch.drawScaled( particles[i].x,
						particles[i].y, particles[i].size, particles[i].size,
						GameAssets.particleSprites[ particles[i].type ] );
			}
		}
		
		float areaRatio, widthRatio;
		// The menu edge covers are scaled to a 540 × 960 reference, plus 0.01.
		widthRatio = Camera2D.halfWidth * 2 / 540f + 0.01f;
		areaRatio = Camera2D.halfHeight * 2 / 960f + 0.01f;
		
		// 턱 그리기
		spriteBatch.drawScaledAlignedRotated(0, 0, -widthRatio, areaRatio, SpriteBatcher.ALIGN_LEFT | SpriteBatcher.ALIGN_BOTTOM, 180,  GameAssets.uiSprites[3]);
		spriteBatch.drawScaledAlignedRotated(0, 0, widthRatio, areaRatio, SpriteBatcher.ALIGN_LEFT | SpriteBatcher.ALIGN_BOTTOM, 180,  GameAssets.uiSprites[3]);
		spriteBatch.drawScaledAligned(0, 0, widthRatio, areaRatio, SpriteBatcher.ALIGN_RIGHT | SpriteBatcher.ALIGN_TOP, GameAssets.uiSprites[3]);
		spriteBatch.drawScaledAligned(0, 0, -widthRatio, areaRatio, SpriteBatcher.ALIGN_RIGHT | SpriteBatcher.ALIGN_TOP, GameAssets.uiSprites[3]);
		
		spriteBatch.endBatch();		
	}
	
	// 게임 도입시 리소스 로드
	void loadResources() {
		
		// Resetting stateTime makes updateIntro's 2 s wait start here.
		stateTime = 0;	// 도입의 시작점
		
		labelFont = new LabelFont( spriteBatch );
		smallFont = new SmallFont( spriteBatch );
		bigFont = new BigFont( spriteBatch );
		
		heightDigits = new NumberRow(10, 0,
				new float[] { 29, 18, 27, 26, 24, 24, 26, 22, 29, 29 } );
		levelData = new LevelBuilder();
		
		// These counts are repeated as literals in the loops: 4 in resetStage, 30 in updateSky and
		// 40 in updateEffects and beginContact.
		lanes = new Rocket[4];
		particles = new Spark[30];
		projectiles = new Projectile[40];

		// 충돌 지점 정보
		worldManifold = new WorldManifold();

		Resources resource = activity.getResources();		
				
		cloudOffsets = new float[3];	// 3줄의 게임 목록 위치
		gameNames = new ArrayList<Pair<Integer,String>>();
		
		// 게임 이름 채우기
		gameNames.add( new Pair<Integer, String>(1, resource.getString( R.string.DrPipe )) );
		gameNames.add( new Pair<Integer, String>(2, resource.getString( R.string.DrDriving )) );
		gameNames.add( new Pair<Integer, String>(3, resource.getString( R.string.DrJanggi )) );
		gameNames.add( new Pair<Integer, String>(4, resource.getString( R.string.DrReversi )) );
		gameNames.add( new Pair<Integer, String>(5, resource.getString( R.string.DrGomoku )) );
		gameNames.add( new Pair<Integer, String>(6, resource.getString( R.string.DrChess )) );
		gameNames.add( new Pair<Integer, String>(7, resource.getString( R.string.DrComputer )) );
		gameNames.add( new Pair<Integer, String>(8, resource.getString( R.string.DrCheckers )) );
		gameNames.add( new Pair<Integer, String>(9, resource.getString( R.string.DrShogi )) );
		gameNames.add( new Pair<Integer, String>(11, resource.getString( R.string.DrPair )) );
		gameNames.add( new Pair<Integer, String>(12, resource.getString( R.string.DrXiangqi )) );
		gameNames.add( new Pair<Integer, String>(13, resource.getString( R.string.DrParking4 )) );
		gameNames.add( new Pair<Integer, String>(14, resource.getString( R.string.DrSudoku )) );
		gameNames.add( new Pair<Integer, String>(15, resource.getString( R.string.Dr1010 )) );
		gameNames.add( new Pair<Integer, String>(16, resource.getString( R.string.DrUnblock )) );
		gameNames.add( new Pair<Integer, String>(17, resource.getString( R.string.DrLink )) );
		gameNames.add( new Pair<Integer, String>(18, resource.getString( R.string.DrBlock )) );
		gameNames.add( new Pair<Integer, String>(19, resource.getString( R.string.DrSolitaire )) );
		gameNames.add( new Pair<Integer, String>(20, resource.getString( R.string.DrFreeCell )) );
		gameNames.add( new Pair<Integer, String>(21, resource.getString( R.string.DrSpider )) );
		gameNames.add( new Pair<Integer, String>(22, resource.getString( R.string.Dr2048 )) );
		gameNames.add( new Pair<Integer, String>(23, resource.getString( R.string.DrDominoes )) );
		gameNames.add( new Pair<Integer, String>(24, resource.getString( R.string.DrDriving2 )) );
		
		for(int i = 0; i < 4; i++) {
			lanes[i] = new Rocket();			
		}
		
		for(int i = 0; i < 30; i++) {
			particles[i] = new Spark();
		}
		
		for(int i = 0; i < 40; i++) {
			projectiles[i] = new Projectile();
		}
		
		// 플레이어 몸체 만들기
		Body body;
		BodyDef bodyDef = new BodyDef();
		// The player body starts at x 0 and y 193 units, the same launchY that resetStage gives
		// every lane.
		bodyDef.position.set( 0.0f, Units.toMeters(193));
		bodyDef.angle = 0;
		bodyDef.type = BodyType.DYNAMIC;
		
		body = levelData.world.createBody( bodyDef );
		
		// 충돌 모양 만들기
		CircleShape circleShape = new CircleShape();
		// Radius 10.5 units. With density 0, resetMassData gives the dynamic body Box2D's default
		// unit mass.
		circleShape.m_radius = Units.toMeters(10.5f);
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circleShape;
		fixtureDef.density = 0;
		fixtureDef.friction = 0.1f;
		fixtureDef.restitution = 0.0f;
		// With category 1 and mask 4, the player collides only with fixtures in category 0x0004
		// whose own mask includes bit 1.
		fixtureDef.filter.categoryBits = 0x0001;
		fixtureDef.filter.maskBits = 0x0004;

		// Bullet mode turns on Box2D's continuous collision for the fast-moving rocket.
		body.setBullet( true );
		body.createFixture( fixtureDef );
		body.resetMassData();
				
		playerBody = body;
		
		// 월드에 충돌 처리 연결
		levelData.world.setContactListener( this );
		
		//
		// 터치 요소 정의
		//
		
		// 확인창 표시 (종료 컨펌)
		yesButton = buttonManager.addButton( 1, -1, -100, 300, 70, 46 );
		// addButton returns indices in order of creation, and each state activates the ones it
		// needs by these saved indices.
		noButton = buttonManager.addButton( 1, -1, 100, 300, 70, 46 );
		touchArea = buttonManager.addButton( 1, -1, 0, -50, 225, 225 );
		
		// 게임 화면 버튼
		pauseButton = buttonManager.addButton( 1, -1, 245, -455, 50, 50 );
		
		leaveButton = buttonManager.addButton( 1, -1, -120, 260, 45, 45 );
		playButton = buttonManager.addButton( 1, -1, 0, 250, 70, 70 );
		optionButton = buttonManager.addButton( 1, -1, 120, 260, 45, 45 );
		homeButton = buttonManager.addButton( 1, -1, -Camera2D.halfWidth + 43, 437, 50, 50 );
		scrollLeftButton = buttonManager.addButton( 1, -1, -245, 0, 30, 40 );
		scrollRightButton = buttonManager.addButton( 1, -1, 245, 0, 30, 40 );
		
		stagesButton = buttonManager.addButton( 1, -1, 0, 145, 109, 48 );
		quickPlayButton = buttonManager.addButton( 1, -1, 0, 259, 109, 48 );
		
		leaderboardButton = buttonManager.addButton( 1, -1, -80, 435, 34, 34 );
		achievementsButton = buttonManager.addButton( 1, -1, 0, 435, 34, 34 );
		settingsButton = buttonManager.addButton( 1, -1, 80, 435, 34, 34 );
		
		musicButton = buttonManager.addButton( 1, -1, -80, -100, 48, 48 );
		soundButton = buttonManager.addButton( 1, -1, 80, -100, 48, 48 );

		signInButton = buttonManager.addButton( 1, -1, 0, 50, 115, 30 );
		signOutButton = buttonManager.addButton( 1, -1, 0, 50, 115, 30 );
		
		backButton = buttonManager.addButton( 1, -1, 0, 280, 100, 50 );
		
		// Creates 24 consecutive buttons: a row of four at y -180, then a 4 × 5 grid with rows at
		// -80 to 320. The level loops use levelGridStart through levelGridStart + 19.
		levelGridStart = buttonManager.addButton( 1, -1, -150, -180, 48, 48 );	// 이어지는 인덱스의 첫 버튼
		buttonManager.addButton( 1, -1, -50, -180, 48, 48 );
		buttonManager.addButton( 1, -1, 50, -180, 48, 48 );
		buttonManager.addButton( 1, -1, 150, -180, 48, 48 );
		
		for(int i = 0; i < 5; i++)
			for(int j = 0; j < 4; j++)
				buttonManager.addButton( 1, -1, j * 100 - 150, i * 100 - 80, 48, 48 );
		
		// The starting sky is the colour that case 1 of updateSky clamps to, with animFrame 2 so
		// the next segment moves on from it.
		animFrame = 2;
		bgRed = 220;
		bgGreen = 19;
		bgBlue = 99;
		
		titlePulseUp = true;
		
		// 배경 별 배치
		for(int i = 0; i < 30; i++) {
			// The initial stars are stacked 45 units apart, from y -600 to 705. Those below 500
			// are freed on their first update.
			particles[i].spawn(54 * (GameActivity.random.nextInt(9) + 1) - Camera2D.halfWidth, 45 * i - 600,
					GameActivity.random.nextFloat() + 0.1f, GameActivity.random.nextInt(3));
		}
		
		// 셔플 오더 설정
		shuffleOrder = new ArrayList<Integer>();
		
		for(int i = 0; i < 10; i++)
			shuffleOrder.add( i );
	
		// 스테이지 선택화면 진행 상황 고려
		if( GameActivity.saveData.unlockStage > 20 * 3)
			pageIndex = 3;
		else if( GameActivity.saveData.unlockStage > 20 * 2)
			pageIndex = 2;
		else if( GameActivity.saveData.unlockStage > 20 * 1)
			pageIndex = 1;
		else
			pageIndex = 0;
		
		// 결과 읽기
		loadScores();
		
		// Debug mode always opens the last page.
		if(GameActivity.debugMode) pageIndex = 3;
	}

	// 프레임 업데이트시
	@Override
	public void update(float deltaTime) {
		// 프레임 크기 업데이트
		if(fpsCounter.fps < 55)
			frameDelta = deltaTime;
		else
			frameDelta = 1.0f / fpsCounter.fps;

		// frameDelta, set just above, drives the game simulation. These three timers use the raw
		// deltaTime.
		hintTimer += deltaTime;
		animPhase += deltaTime;
		stateTime += deltaTime;

		// 화면 지우기
		GL10 gl = glGraphics.getGL();
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
				
		// 화면 별 기능 처리와 그리기
		switch( state ) {
		
		// Each state updates first and draws second. State 3 has no case here, so in it nothing is
		// updated or drawn.
		case 0: // 타이틀	
			updateIntro();
			drawTitle();
			break;
			
		case 1: // 스테이지 플레이
			updateStage();
			drawStage();
			break;

		case 2: // 즉석 플레이
			updateFalling();
			drawFalling();
			break;

		case 4: // 메인 메뉴
			updateMainMenu();
			drawMainMenu();
			break;

		case 5: // 레벨 선택
			updateLevelSelect();
			drawLevelSelect();
			break;

		case 6: // 일시 정지
			updateNextInput();
			drawNextStage();
			break;

		case 7: // 계정 정보
			updateSignIn();
			drawSignIn();
			break;

		case 8: // 돌진 성공
			updateBonus();
			drawBonus();
			break;

		case 9: // 종료 창 : 메인 화면 위
			handleConfirmInput();
			drawExitDialog();
			break;
			
		default:
			break;
		}
		
		// FPS 업데이트
		if( GameActivity.debugMode )
			fpsCounter.logFrame();
	}
	
	// 상태 변경시
	public void setState(int newState) {
		
		// Recorded before state is replaced. The exit dialog, the sign-in home button and
		// updateBonus rely on this value.
		prevState = state;	// 이전 상태 기록

		state = newState;
		// Every 0.5 s input guard, the intro wait and the dialog fade measure from this reset.
		stateTime = 0;
		
		buttonManager.clear();
		
		// 카메라 설정
		if( state == 0 ) {
			camera.applyTitleView();
		} else if( Camera2D.alternate ) {
			Camera2D.alternate = false;
			camera.applyMenuView();			
		} else {
			Camera2D.alternate = true;
			camera.applyGameView();			
		}
		
		switch( state ) {
		
		case 0: // 타이틀		
			camera.applyTitleView();
			
			// 타이틀에 표시할 게임 선택
			backgroundIndex = GameActivity.random.nextInt(24);
			if (backgroundIndex == 9 ) backgroundIndex = 23;
			if(backgroundIndex < 0) backgroundIndex = 0;
			if(backgroundIndex > 23) backgroundIndex = 23;
			
			Resources resource = activity.getResources();
			
			switch (backgroundIndex) {
			case 1:
				featuredGameName = resource.getString( R.string.DrDriving );
				break;
			case 2:
				featuredGameName = resource.getString( R.string.DrJanggi );
				break;
			case 3:
				featuredGameName = resource.getString( R.string.DrReversi );
				break;
			case 4:
				featuredGameName = resource.getString( R.string.DrGomoku );
				break;
			case 5:
				featuredGameName = resource.getString( R.string.DrChess );
				break;
			case 6:
				featuredGameName = resource.getString( R.string.DrComputer );
				break;
			case 7:
				featuredGameName = resource.getString( R.string.DrCheckers );
				break;
			case 8:
				featuredGameName = resource.getString( R.string.DrShogi );
				break;
			case 9:
				featuredGameName = resource.getString( R.string.DrRocket );
				break;
			case 10:
				featuredGameName = resource.getString( R.string.DrPair );
				break;
			case 11:
				featuredGameName = resource.getString( R.string.DrXiangqi );
				break;
			case 12:
				featuredGameName = resource.getString( R.string.DrParking4 );
				break;
			case 13:
				featuredGameName = resource.getString( R.string.DrSudoku );
				break;
			case 14:
				featuredGameName = resource.getString( R.string.Dr1010 );
				break;
			case 15:
				featuredGameName = resource.getString( R.string.DrUnblock );
				break;
			case 16:
				featuredGameName = resource.getString( R.string.DrLink );
				break;
			case 17:
				featuredGameName = resource.getString( R.string.DrBlock );
				break;
			case 18:
				featuredGameName = resource.getString( R.string.DrSolitaire );
				break;
			case 19:
				featuredGameName = resource.getString( R.string.DrFreeCell );
				break;
			case 20:
				featuredGameName = resource.getString( R.string.DrSpider );
				break;
			case 21:
				featuredGameName = resource.getString( R.string.Dr2048 );
				break;
			case 22:
				featuredGameName = resource.getString( R.string.DrDominoes );
				break;
			case 23:
				featuredGameName = resource.getString( R.string.DrDriving2 );
				break;
				
			default:
				featuredGameName = resource.getString( R.string.DrPipe );
				break;
			}
			
			break;
			
		case 1: // 스테이지
			mode = 1;
			buttonManager.activate( pauseButton );
			break;

		case 2: // 즉석 플레이
			mode = 2;
			buttonManager.activate( pauseButton );
			break;
			
		case 3: // 멀티 플레이
			mode = 3;
			break;

		case 4: // 메인 메뉴
			buttonManager.activate( stagesButton );
			buttonManager.activate( quickPlayButton );
			buttonManager.activate( achievementsButton );
			buttonManager.activate( leaderboardButton );
			buttonManager.activate( settingsButton );
			break;
			
		case 5: // 레벨 선택
			buttonManager.activate( scrollLeftButton );
			buttonManager.activate( scrollRightButton );
			
			for( int i = levelGridStart; i < levelGridStart + 20; i++ )
				buttonManager.activate( i );
			
			buttonManager.activate( homeButton );
			break;
			
		case 6: // 일시 정지
			// Pause turns culling off, and onScroll lets a drag shift the scene through shakeY.
			showAll = true;
			buttonManager.activate( leaveButton );
			buttonManager.activate( playButton );
			buttonManager.activate( optionButton );
			break;
			
		case 7: // 계정 정보
			buttonManager.activate( homeButton );
			buttonManager.activate( musicButton );
			buttonManager.activate( soundButton );			
			buttonManager.activate( backButton );			
			break;
			
		case 8: // 돌진 성공
			
			// 해금 레벨이 4를 넘고 일정 시간이 지났으면 평가 요청
			if( GameActivity.saveData.unlockStage > 4) {
				if( hintTimer > 50 ) {
					interstitialRequested = true;
					hintTimer = 0;
				}
			}
						
			// 튜토리얼 메시지 대기
			if( levelData.patternId == 5 ) {
				if( GameActivity.saveData.unlockStage <= 8 )
					tutorialPending = true;
			}
			
			settingsChanged = true;
			
			buttonManager.activate( leaveButton );
			buttonManager.activate( playButton );
			buttonManager.activate( optionButton );
			
			if( ! GameActivity.debugMode ) {
				if( mode == 1 ) {
					int level = lanes[currentLane].level;
				}
			}
			
			break;
			
		case 9: // 종료 창
			// Shuffling picks which nine games the exit dialog shows, and resetting the offsets
			// restarts the row slide-in.
			Collections.shuffle( gameNames );
			
			cloudOffsets[2] = 0;
			cloudOffsets[1] = 0;
			cloudOffsets[0] = 0;
			
			buttonManager.clear();
			buttonManager.activate( yesButton );
			buttonManager.activate( noButton );
			buttonManager.activate( touchArea );
			break;
			
		default:
			break;
		}

	}	
	
	public void bindTouch(View view) {
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Each new touch clears the last fling speed. onFling then stores the vertical velocity.
		flingX = 0;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,	float velocityY) {
		flingX = velocityY;
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {		
		// A drag on the pause screen scrolls the whole scene, because every draw adds shakeY.
		if( state == 6 ) {
			shakeY -= distanceY;
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {		
		return false;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		int width = glGraphics.getWidth();
		int height = glGraphics.getHeight();
		
		// On the title screen, lifting or cancelling any touch opens the developer page, and
		// nothing else reacts.
		if( state == 0) {
			int eventType = event.getActionMasked();

			// Touch up or touch canceled
			if(eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_POINTER_UP
					|| eventType == MotionEvent.ACTION_CANCEL || eventType == MotionEvent.ACTION_OUTSIDE) {
				// Any touch on the title screen is consumed, whether or not it ends.
				developerPageRequested = true;
				return true;
			}
			
			return true;
		}
		
		if( buttonManager == null) return false;
		
		// Made on the first touch, on the view's thread, and handed every touch after it.
		if( gestureDetector == null ) gestureDetector = new GestureDetector( v.getContext(), this );
		// Every touch goes to the gesture detector before the button and steering handling.
		gestureDetector.onTouchEvent( event );
		
		int eventType = event.getActionMasked();

		switch (eventType) {

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:

			// Button touched
			int pointerIndex = event.getActionIndex();
			int pointerCount = event.getPointerCount();
						
			int steerSide = 0;
			float gameX = 0, gameY = 0;
			
			// In play, x is scaled to gameHalfWidth × 2 across the width and y to gameHalfHeight +
			// 480 across the height, then recentred. Menus scale both axes by 960 / height. For
			// example, a 1080 × 1920 touch at (540, 960) maps to (0, 0).
			if(state == 1 || state == 2) {
				gameX = event.getX(pointerIndex) * (Camera2D.gameHalfWidth * 2) / width;
				gameY = event.getY(pointerIndex) * (Camera2D.gameHalfHeight + 480) / height;
				gameX -= Camera2D.gameHalfWidth;
				gameY -= 480;
				
				// The right half steers with side 2. The left half and the exact centre steer with
				// side 1.
				if( gameX > 0 )
					steerSide = 2;
				else
					steerSide = 1;
				
			} else {
				gameX = event.getX(pointerIndex) * 960 / (float) height;
				gameY = event.getY(pointerIndex) * 960 / (float) height;
				gameX -= width * 480f / height;
				gameY -= 480;
			}
			
			// 버튼 눌림 검사
			buttonManager.touchDown( gameX, gameY );
			// A touch on the pause button does not change steering.
			if(buttonManager.buttons[pauseButton].pressed == false)
				lanes[ currentLane ].steerSide = steerSide;
						
			break;
			
		case MotionEvent.ACTION_MOVE:
			pointerCount = event.getPointerCount();

			for (int i = 0; i < pointerCount; i = i + 1) {
				if(state == 1 || state == 2) {
					gameX = event.getX(i) * (Camera2D.gameHalfWidth * 2) / width;
					gameY = event.getY(i) * (Camera2D.gameHalfHeight + 480) / height;
					gameX -= Camera2D.gameHalfWidth;
					gameY -= 480;
				} else {
					gameX = event.getX(i) * 960 / (float) height;
					gameY = event.getY(i) * 960 / (float) height;
					gameX -= width * 480f / height;
					gameY -= 480;
				}
				
				buttonManager.touchMove( gameX, gameY );
			}
			
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_POINTER_UP:

			pointerIndex = event.getActionIndex();
			pointerCount = event.getPointerCount();

			// Release touch event
			if(state == 1 || state == 2) {
				gameX = event.getX(pointerIndex) * (Camera2D.gameHalfWidth * 2) / width;
				gameY = event.getY(pointerIndex) * (Camera2D.gameHalfHeight + 480) / height;
				gameX -= Camera2D.gameHalfWidth;
				gameY -= 480;
			} else {
				gameX = event.getX(pointerIndex) * 960 / (float) height;
				gameY = event.getY(pointerIndex) * 960 / (float) height;
				gameX -= width * 480f / height;
				gameY -= 480;
			}

			buttonManager.touchUp( gameX, gameY);

			// 남은 손가락이 누르는 쪽 재검사
			steerSide = 0;
			
			// Steering is recomputed from the fingers still down, and the last one in pointer
			// order wins. After a final ACTION_UP no finger remains, so steerSide becomes 0.
			// Outside play it stays 0.
			for (int i = 0; i < pointerCount; i = i + 1) {
				if( i == pointerIndex ) continue; // 떼어낸 손가락 제외
				
				if(state == 1 || state == 2) {
					gameX = event.getX(i) * (Camera2D.gameHalfWidth * 2) / width;
					gameX -= Camera2D.gameHalfWidth;
					
					if( gameX > 0 )
						steerSide = 2;
					else steerSide = 1;
				}
			}
			
			lanes[ currentLane ].steerSide = steerSide;

			break;
		} // end of switch

		return true;
	}
	
	// 충돌 시작 처리
	@Override
	public void beginContact(Contact contact) {
		
		if (contact == null) return;
		
		// Contacts while stuck are turned off before any other handling, so the stuck rocket
		// passes through.
		if (lanes[currentLane].stuck) {
			contact.setEnabled(false);
		}
		
		// 처음 부딪혔으면 흔들림과 멈춤 처리
		if (lanes[currentLane].flying == false) {
			lanes[currentLane].flying = true;
			
			if (lanes[currentLane].stuck == false) {
				setShaking(true);
			}
			
			// Lane stop procedures
			onLaneStop();
		}
		
		if (lanes[currentLane].stuck) {
			return;
		}
		
		// 충돌 사운드
		if (GameActivity.saveData.crashCount < 1005) {
			GameActivity.saveData.crashCount++;
		}
		GameAssets.playSound(GameAssets.collisionSound);

		if ((contact.getFixtureA() == null) && (contact.getFixtureB() == null)) {
			return;
		}

		// Get the bodies in the contact
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();
		
		contact.getWorldManifold(worldManifold);

		// At least one must be active
		if ((bodyA == null) && (bodyB == null)) {
			return;
		}

		// Find the non ground object
		Body otherBody = bodyA;

		// Whichever body is not the player is used for the effect.
		if (playerBody == bodyA) {
			otherBody = bodyB;
		}
		
		// body의 고유 값 얻기
		int id = (Integer) otherBody.getUserData();
		
		// 고유 값이 없으면 종료
		if (id == -1) return;

		// 이펙트 만들기
		if( worldManifold.points[0] != null) {

			// Fills the first free slot of the 40 and returns. If all 40 are active, no effect is
			// made.
			for(int i = 0; i < 40; i++) {
				if( projectiles[i].active ) continue;
				// 비활성화에서 생성
				
				float diffX = worldManifold.points[0].x - otherBody.getPosition().x;
				float diffY = worldManifold.points[0].y - otherBody.getPosition().y;
				projectiles[i].x = diffX;
				projectiles[i].y = diffY;
				
				projectiles[i].scale = 1;
				// The user data holds kind × 1000 + index. For example, 2015 is sphere 15, which
				// updateEffects follows each frame.
				projectiles[i].kind = id / 1000;
				projectiles[i].index = id % 1000;
				
				projectiles[i].sprite = GameActivity.random.nextInt(3) + 14;
				projectiles[i].startAngle = (float)Math.atan2(diffY, diffX) - otherBody.getAngle();

				// Kind 1 takes its angle from the manifold normal. The other kinds use the
				// reversed normal.
				if( projectiles[i].kind == 1)
					projectiles[i].endAngle = (float) Math.atan2(
							worldManifold.normal.y, worldManifold.normal.x ) - otherBody.getAngle();
				else
					projectiles[i].endAngle = (float) Math.atan2(
							worldManifold.normal.y * -1, worldManifold.normal.x * -1 ) - otherBody.getAngle();
				
				projectiles[i].size =
						Units.toPixels((float)Math.sqrt(diffX * diffX + diffY * diffY));

				// Tags the effect with the current pattern so later code can ignore it after the
				// pattern changes.
				projectiles[i].level = levelData.patternId;
				projectiles[i].active = true;

				effectCount++;
				return;
			}
		}
	}
	
	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {}
	
	// 끼임 상태면 충돌 무시
	@Override
	public void preSolve(Contact contact, Manifold manifold) {
		// Box2D re-enables contacts each step, so a stuck rocket has its contacts disabled again
		// here on every solve.
		if( lanes[currentLane].stuck ) {
			contact.setEnabled(false);			
		}
	}

	// 화면 흔들림 설정
	public void setShaking( boolean shaking) {
		// Starting or stopping a shake zeroes the offsets and timers, which also cancels any drag
		// offset from the pause screen.
		shakeX = 0; shakeY = 0;		
		shakeTimer = 0; lastShakeTime = 0;		
		
		this.shaking = shaking;
	}

	// 저장된 결과 불러오기
	public void loadScores() {
		
		// 그래픽 부분 선언
		if( playerDigits == null )
			playerDigits = new NumberRow(10, 0, new float[] { 51, 32, 49, 46, 43, 43, 45, 36, 51, 49 });
		
		if( rankDigits == null )
			rankDigits = new NumberRow(10, 0, new float[] { 51, 32, 49, 46, 43, 43, 45, 36, 51, 49 });
		
		// bestScore must be a numeric string here. bestMarkY is set to the height that score
		// represents, e.g. 150 gives -1307.
		playerDigits.setValue( Integer.parseInt(GameActivity.saveData.bestScore) );
		bestMarkY = playerDigits.getValue() * -10 + 193;
		rankDigits.setValue( GameActivity.rank );
	}

	@Override
	public void present(float deltaTime) {}
	
	@Override
	public void endContact(Contact contact) {}

	@Override
	public void resume() {
		
		// 카메라 설정
		if( state == 0 ) {
			// Uses the same camera toggle as setState, then sets the texture, blend and
			// premultiplied blend function again.
			camera.applyTitleView();
		} else if( Camera2D.alternate ) {
			Camera2D.alternate = false;
			camera.applyMenuView();			
		} else {
			Camera2D.alternate = true;
			camera.applyGameView();			
		}
		
		glGraphics.getGL().glEnable(GL10.GL_TEXTURE_2D);
		glGraphics.getGL().glEnable(GL10.GL_BLEND);
		glGraphics.getGL().glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if( textBatch != null ) {
			// Invalidating the text batch and clearing lastTexture forces both to rebind their
			// textures on the next draw.
			textBatch.invalidate();
		}
		
		if( spriteBatch != null ) {
			spriteBatch.lastTexture = null;
		}
	}

	@Override
	public void pause() {
		// The same invalidation as resume, so no stale texture binding is kept across the pause.
		if( textBatch != null ) {
			textBatch.invalidate();
		}
		
		if( spriteBatch != null ) {
			spriteBatch.lastTexture = null;
		}
	}
	
	@Override
	public void dispose() {}
}
