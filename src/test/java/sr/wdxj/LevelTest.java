/*
 * Drives levels through simulated touches on the shared game host and checks the results against
 * the level maps: the map array chosen for each checkpoint, the hero's position, the obstacle,
 * enemy and prop lists, sound playbacks, saved preferences and pixels of drawn frames. Each test
 * opens a level, either with start or by tapping through the scene and checkpoint screens. It then
 * presses pad and button coordinates for a number of logic steps and compares state afterwards.
 * Positions are compared after subtracting game.locator's offset, which changes as the map
 * scrolls, so that pixels can be turned into 40-px cells. The cached game and hero fields must be
 * reassigned whenever another level opens.
 */
package sr.wdxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;

import billing.Billing;
import sr.saveprincess.content.Map;
import sr.saveprincess.element_gameView.GameViewUIMap;
import sr.saveprincess.element_gameView.GameViewUIMapBaoshi;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.player.Player;
import sr.saveprincess.player.PlayerStateAttack;
import sr.saveprincess.player.PlayerStateDown;
import sr.saveprincess.player.PlayerStateMove;
import sr.saveprincess.player.PlayerStateStand;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/** Playing a level with the on-screen controls (800x480, 40-px tiles). */
public class LevelTest extends GameHost {
	// Direction pad: 60-px arrows in a cross (GameViewUIDirection); the buttons along the bottom.
	static final float[] UP = { 120, 318 }, DOWN = { 120, 438 }, LEFT = { 60, 378 }, RIGHT = { 180, 378 };
	static final float[] HP_POTION = { 320, 438 }, MP_POTION = { 400, 438 }, DIG = { 480, 430 },
			LADDER = { 560, 430 }, SKILL = { 635, 450 }, ATTACK = { 745, 420 }, PAUSE = { 603, 40 };
	// The pause panel's three 48-px buttons (GameViewPause).
	static final float[] CONTINUE = { 364, 252 }, REPLAY = { 416, 252 }, LEVEL_SELECT = { 468, 252 };

	/**
	 * Indexed by (scene - 1) * 6 + checkpoint - 1, since scenes 1 to 4 have six checkpoints and
	 * scene 5 has one: scene 3 checkpoint 2 gives index 13, map14.
	 */
	static final int[][][] MAPS = { Map.map01, Map.map02, Map.map03, Map.map04, Map.map05, Map.map06,
			Map.map07, Map.map08, Map.map09, Map.map10, Map.map11, Map.map12, Map.map13, Map.map14,
			Map.map15, Map.map16, Map.map17, Map.map18, Map.map19, Map.map20, Map.map21, Map.map22,
			Map.map23, Map.map24, Map.map25 };

	/**
	 * Set by start or by a test after it reaches a new level; a stale reference would check the
	 * level that was left.
	 */
	GameView game;
	Player hero;

	/**
	 * Opens the level through the host and caches its game view and player for the helpers below.
	 */
	void start(int scene, int checkpoint) {
		openLevel(scene, checkpoint);
		game = surface.gameView;
		hero = game.player;
	}

	/** Keeps a finger on a button for n logic steps. */
	void hold(float[] at, int n) {
		down(at[0], at[1]);
		steps(n);
		up(at[0], at[1]);
	}

	void tap(float[] at) {
		tap(at[0], at[1]);
	}

	/**
	 * Hero's bottom edge in map pixels, with scrolling undone. A hero standing on the floor of row
	 * 7 gives 320, and assertLevel reads his code from map[320 / 40 - 1].
	 */
	float feet() {
		return hero.weizhiY + hero.height - game.locator.weizhiY;
	}

	/**
	 * Hero's horizontal middle in map pixels; dividing by 40 gives his column, so 220 is column 5.
	 */
	float centre() {
		return hero.weizhiX + hero.width / 2 - game.locator.weizhiX;
	}

	/**
	 * Reads Robolectric's shadow of the game's sound pool, so the count covers every playback of
	 * that resource since the level opened.
	 */
	int played(int sound) {
		return shadowOf(game.soundPool).getResourcePlaybacks(sound).size();
	}

	/**
	 * Taking a gem is expected to clear islive on one minimap dot, so this drops by one per gem.
	 */
	int liveGemDots() {
		int live = 0;
		for (GameViewUIMapBaoshi dot : game.UI.map.list_baoshi) {
			live += dot.islive ? 1 : 0;
		}
		return live;
	}

	/** A finger (the one at index) goes down or up while the fingers with these ids rest at these points. */
	void fingers(int action, int index, int[] ids, float[]... at) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = at[i][0];
			coords[i].y = at[i][1];
		}
		long now = SystemClock.uptimeMillis();
		// The pointer index is shifted into the action's high bits, so POINTER_DOWN with index 1
		// names the second entry of ids and at; both arrays must be the same length.
		MotionEvent event = MotionEvent.obtain(now, now, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		surface.onTouchEvent(event);
		// The event goes straight to the surface view and is recycled right after, so the view
		// must not keep it.
		event.recycle();
	}

	/**
	 * Matches an obstacle whose top-left corner is exactly at (column * 40, row * 40) in map
	 * pixels. Float equality means an obstacle off the grid is never found, and an empty cell
	 * gives null.
	 */
	Obstacle blockAt(int column, int row) {
		for (Obstacle o : game.list_obstacle) {
			if (o.weizhix - game.locator.weizhiX == column * 40 && o.weizhiy - game.locator.weizhiY == row * 40) {
				return o;
			}
		}
		return null;
	}

	/**
	 * Visits every level through the real menus after save(5, 0). Scenes 1 to 4 go through their
	 * checkpoint list, and scene 5 opens its single level straight from the scene map.
	 */
	@Test
	public void everyLevelLoadsItsCellsAndTheMinimapShowsGemsHeroAndBoss() {
		save(5, 0);
		openSceneMap();
		for (int scene = 1; scene <= 5; scene++) {
			tap(SCENE_POINTS[scene - 1][0], SCENE_POINTS[scene - 1][1]);
			steps(3);
			for (int checkpoint = 1; checkpoint <= (scene == 5 ? 1 : 6); checkpoint++) {
				if (scene < 5) {
					tapCheckpoint(checkpoint);
				}
				assertEquals(MainSurfaceView.VIEW_GAME, surface.view_current);
				game = surface.gameView;
				hero = game.player;
				// Checkpoint 6 of each scene and scene 5's only level are the boss levels.
				assertLevel(MAPS[(scene - 1) * 6 + checkpoint - 1], scene == 5 || checkpoint == 6);
				// A level that opens in the tutorial state is left with a tap 10 px inside its
				// button before pause is pressed.
				if (game.gameState == GameView.STATE_JIAOXUE) {
					tap(game.newPlayer.weizhix_button + 10, game.newPlayer.weizhiy_button + 10);
				}
				tap(PAUSE);
				tap(LEVEL_SELECT);
				// Leaving a scene-5 level returns to the scene map, and any other returns to its
				// checkpoint list.
				assertEquals(scene == 5 ? MainSurfaceView.VIEW_SCENE : MainSurfaceView.VIEW_CHECKPOINTS,
						surface.view_current);
			}
			if (scene < 5) {
				// An up at (720, 45) leaves the checkpoint list, so the next loop can tap the next
				// scene on the scene map.
				up(720, 45);
			}
		}
	}

	/**
	 * Counts the map's codes by kind and compares them with what the level built. Codes 1–10, 15
	 * and 16 give obstacles, 20–35 enemies, and 50 and 51 props, of which 50 are gems. Code 100
	 * marks the hero's cell and 110 the door's.
	 */
	void assertLevel(int[][] map, boolean boss) {
		assertSame(map, game.map);
		int blocks = 0, enemies = 0, props = 0, gems = 0;
		for (int row = 0; row < map.length; row++) {
			for (int column = 0; column < map[row].length; column++) {
				int code = map[row][column];
				blocks += code >= 1 && code <= 10 || code == 15 || code == 16 ? 1 : 0;
				enemies += code >= 20 && code <= 35 ? 1 : 0;
				props += code == 50 || code == 51 ? 1 : 0;
				gems += code == 50 ? 1 : 0;
			}
		}
		assertEquals(blocks, game.list_obstacle.size());
		assertEquals(enemies, game.list_enemy.size());
		assertEquals(props, game.list_props.size());
		assertEquals(gems, game.baoshiMax);
		// Everything stands on the floor of the cell that holds its code.
		float x0 = game.locator.weizhiX, y0 = game.locator.weizhiY;
		// Looks up the cell above his feet: feet 320 and centre 220 read map[7][5].
		assertEquals(100, map[(int) (feet() / 40) - 1][(int) (centre() / 40)]);
		// His feet rest exactly on a 40-px boundary, not partway into a tile.
		assertEquals(0, feet() % 40, 0.01);
		assertEquals(110, map[(int) ((game.door.weizhiy + game.door.height - y0) / 40) - 1][(int) ((game.door.weizhix + game.door.width / 2 - x0) / 40)]);
		Enemy theBoss = null;
		for (Enemy e : game.list_enemy) {
			// An enemy's left edge starts on its cell's (scene 5's level has run a few steps).
			assertEquals(e.type, map[(int) ((e.weizhiy + e.height - y0) / 40) - 1][Math.round((e.weizhix - x0) / 40)]);
			if (e.isBoss) {
				// A second boss would fail here, so a level holds at most one.
				assertNull(theBoss);
				theBoss = e;
			}
		}
		assertEquals(boss, theBoss != null);
		for (Props p : game.list_props) {
			assertEquals(p.type, map[(int) ((p.weizhiy + p.height - y0) / 40) - 1][(int) ((p.weizhix + p.width / 2 - x0) / 40)]);
		}

		// The minimap: a red dot on each gem's cell, the hero's blue dot on his, the boss's red dot.
		GameViewUIMap mini = game.UI.map;
		assertEquals(gems, mini.list_baoshi.size());
		steps(1);
		Bitmap frame = frame();
		for (int row = 0; row < map.length; row++) {
			for (int column = 0; column < map[row].length; column++) {
				// Only gem cells (red) and the hero's cell (blue) are sampled, each at the centre
				// of its minimap tile: column 3 is read at mini.weizhix + 3.5 * tile.
				int at = map[row][column] == 50 ? Color.RED : map[row][column] == 100 ? Color.BLUE : 0;
				if (at != 0) {
					assertEquals(at, frame.getPixel((int) (mini.weizhix + (column + 0.5f) * mini.tile),
							(int) (mini.weizhiy + (row + 0.5f) * mini.tile)));
				}
			}
		}
		if (boss) {
			// The minimap's boss point must refer to the very enemy found above; other levels have
			// none.
			assertSame(theBoss, mini.bossPoint.boss);
			assertEquals(Color.RED, frame.getPixel((int) mini.bossPoint.weizhix, (int) mini.bossPoint.weizhiy));
		} else {
			assertNull(mini.bossPoint);
		}
	}

	@Test
	public void thePadWalksTheHeroWhoTakesAGemAndALadderAndDropsOffTheLedge() {
		start(2, 5); // map11: a gem (column 5) and a ladder pick-up (column 8), then the ledge ends
		float ledge = feet();
		int props = game.list_props.size();
		// Forty-two steps carry him over both the gem and the ladder pick-up.
		hold(RIGHT, 42);
		assertEquals(1, hero.BaoShiCount);
		assertEquals(1, hero.TiZiCount);
		assertEquals(1, played(R.raw.sound_14));
		assertEquals(game.baoshiMax - 1, liveGemDots());
		assertEquals(0, MainActivity.preferences.getInt("playertizi", 0)); // a found ladder is not saved
		// Past the middle of the screen the map scrolls instead of the hero.
		assertEquals(400, hero.weizhiX + hero.width / 2, 4);
		// Once he reaches the middle, the locator has scrolled the map 16 px left.
		assertEquals(-16, game.locator.weizhiX, 0);
		float x = centre();
		hold(LEFT, 6);
		assertEquals(Player.FACE_LEFT, hero.faceTo);
		// Six steps left move him 48 map pixels, 8 a step, and scroll the map back to its origin.
		assertEquals(x - 6 * 8, centre(), 0);
		assertEquals(0, game.locator.weizhiX, 0);
		assertEquals(ledge, feet(), 0);
		hold(RIGHT, 21);
		// Off the end of the ledge he falls six tiles and lands on the cave floor.
		assertEquals(ledge + 6 * 40, feet(), 0);
		assertFalse(hero.state instanceof PlayerStateDown);
		// Both picked-up props have left the level's list.
		assertEquals(props - 2, game.list_props.size());
	}

	@Test
	public void aSecondFingerPressesAButtonWhileTheFirstHoldsAnArrow() {
		start(1, 3); // map03: no enemy near the start
		down(RIGHT[0], RIGHT[1]);
		steps(2);
		assertTrue(hero.state instanceof PlayerStateMove);
		// Pointer 1 lands on attack while pointer 0 still holds right, and the attack state
		// replaces the move state.
		fingers(MotionEvent.ACTION_POINTER_DOWN, 1, new int[] { 0, 1 }, RIGHT, ATTACK);
		steps(1);
		assertTrue(hero.state instanceof PlayerStateAttack);
		// The arrow's finger lifts and comes down on a skill: it takes id 0 again, first in the event.
		fingers(MotionEvent.ACTION_POINTER_UP, 0, new int[] { 0, 1 }, RIGHT, ATTACK);
		float mp = hero.MP;
		// The skill press arrives as pointer index 0 of a POINTER_DOWN, and its MP cost is charged
		// with no step in between.
		fingers(MotionEvent.ACTION_POINTER_DOWN, 0, new int[] { 0, 1 }, SKILL, ATTACK);
		assertEquals(mp - hero.mpXiaoHao_jineng1, hero.MP, 0);
	}

	@Test
	public void theLadderButtonStacksTheHerosLaddersAndUpAndDownClimbThem() {
		// Two ladders saved before the level opens become the hero's starting count.
		MainActivity.editor.putInt("playertizi", 2).commit();
		start(1, 3); // map03: open sky above the start
		float ground = feet();
		int blocks = game.list_obstacle.size();
		hold(LADDER, 1);
		steps(4);
		assertEquals(1, hero.TiZiCount);
		Obstacle ladder = game.list_obstacle.get(blocks);
		assertEquals(Obstacle.TYPE_TIZI, ladder.type);
		// The ladder stands in column 2, one row above the ground's cell row: ground / 40 - 1.
		assertSame(ladder, blockAt(2, (int) ground / 40 - 1));
		assertEquals(1, played(R.raw.sound_29));
		// Twelve steps up climb exactly one 40-px tile.
		hold(UP, 12);
		assertEquals(ground - 40, feet(), 0);
		hold(LADDER, 1);
		steps(4);
		assertEquals(0, hero.TiZiCount);
		// The second ladder stacks one row higher, on top of the first.
		assertNotNull(blockAt(2, (int) ground / 40 - 2));
		hold(UP, 12);
		assertEquals(ground - 80, feet(), 0);
		// With none left the button offers to buy one and puts nothing.
		hold(LADDER, 1);
		steps(4);
		assertEquals(blocks + 2, game.list_obstacle.size());
		// The only purchase recorded is for a ladder, and the obstacle count stays at blocks + 2.
		assertEquals(Arrays.asList("tizi"), Billing.requests);
		// Twenty steps down bring him back past both ladders to the ground, standing.
		hold(DOWN, 20);
		assertEquals(ground, feet(), 0);
		assertTrue(hero.state instanceof PlayerStateStand);
	}

	@Test
	public void digBreaksTheBlockUnderTheHeroWhoFallsThroughAndAnAttackBreaksOneBesideHim() {
		save(1, 3);
		openSceneMap();
		tap(SCENE_POINTS[0][0], SCENE_POINTS[0][1]);
		tapCheckpoint(3);
		game = surface.gameView; // map03: the breakable block is in column 5 of the start ledge
		hero = game.player;
		float ledge = feet();
		// Seventeen steps right bring his centre into column 5, above the breakable block in the
		// ledge row.
		hold(RIGHT, 17);
		Obstacle block = blockAt(5, (int) ledge / 40);
		assertEquals(Obstacle.TYPE_10, block.type);
		hold(DIG, 1);
		steps(20);
		assertFalse(game.list_obstacle.contains(block));
		assertEquals(1, played(R.raw.sound_17));
		// He falls four tiles through the hole and stays in column 5.
		assertEquals(ledge + 4 * 40, feet(), 0);
		assertEquals(5, (int) (centre() / 40));

		tap(PAUSE);
		tap(LEVEL_SELECT);
		tapCheckpoint(4);
		steps(20);
		game = surface.gameView; // map04: a breakable wall in column 5 of the start floor
		hero = game.player;
		// This wall sits in the row above the floor, level with the hero.
		block = blockAt(5, (int) feet() / 40 - 1);
		// Arranged: the gem of column 10 lies on top of that wall; it falls when the wall breaks.
		Props gem = game.list_props.stream().filter(p -> (int) (p.weizhix + p.width / 2 - game.locator.weizhiX) / 40 == 10).findFirst().get();
		// Shifting by 5 * 40 and 40 moves the gem from column 10 to column 5, one tile higher.
		gem.weizhix -= 5 * 40;
		gem.weizhiy -= 40;
		hold(RIGHT, 20);
		// Twenty steps right leave him touching the wall: his right edge equals its left edge.
		assertEquals(block.weizhix, hero.weizhiX + hero.width, 0);
		hold(ATTACK, 1);
		steps(10);
		assertFalse(game.list_obstacle.contains(block));
		hold(RIGHT, 10);
		// With the wall gone he walks past column 6 and picks up the gem.
		assertTrue(centre() > 6 * 40);
		assertEquals(1, hero.BaoShiCount);
	}

	@Test
	public void theRedAndBluePotionsRestoreHpAndMpWhileAnyAreLeft() {
		// One red and one blue potion are saved before the level opens.
		MainActivity.editor.putInt("playerhong", 1).putInt("playerlan", 1).commit();
		start(1, 5); // map05: an enemy walks on the start floor
		down(RIGHT[0], RIGHT[1]);
		// Walks right until the enemy first hurts him, giving up after 200 steps.
		for (int i = 0; i < 200 && hero.HP == hero.HPmax; i++) {
			steps(1);
		}
		up(RIGHT[0], RIGHT[1]);
		float hp = hero.HP;
		assertTrue(hp < hero.HPmax);
		tap(HP_POTION);
		// Worked example: HP 50 of 100 becomes min(50 + 30, 100) = 80, so the cap matters only
		// near full health.
		assertEquals(Math.min(hp + hero.HPmax * 0.3f, hero.HPmax), hero.HP, 0);
		assertEquals(0, hero.hongyaoshuiCount);
		assertEquals(0, MainActivity.preferences.getInt("playerhong", -1));
		// A skill use spends MP so that the blue potion has something to restore.
		hold(SKILL, 1);
		float mp = hero.MP;
		assertTrue(mp < hero.MPmax);
		tap(MP_POTION);
		assertEquals(Math.min(mp + hero.MPmax * 0.3f, hero.MPmax), hero.MP, 0);
		assertEquals(0, MainActivity.preferences.getInt("playerlan", -1));
		assertEquals(2, played(R.raw.sound_16));
		// None left: the buttons offer to buy one.
		hp = hero.HP;
		tap(HP_POTION);
		tap(MP_POTION);
		assertEquals(hp, hero.HP, 0);
		// The purchase requests are recorded in press order, and the count of sound_16 plays does
		// not grow.
		assertEquals(Arrays.asList("hongyaoshui", "lanyaoshui"), Billing.requests);
		assertEquals(2, played(R.raw.sound_16));
	}

	@Test
	public void pauseStopsTheLevelContinueResumesReplayRestartsAndLevelSelectLeaves() {
		start(1, 2); // map02: a ladder pick-up two tiles right of the start
		float startX = hero.weizhiX;
		int props = game.list_props.size();
		hold(RIGHT, 12);
		assertEquals(1, hero.TiZiCount);
		// The pixel at (20, 240) is sampled before pausing so the paused frame can be compared
		// against it.
		int lit = frame().getPixel(20, 240);
		tap(PAUSE);
		assertEquals(GameView.STATE_PAUSE, game.gameState);
		assertFalse(game.backgroundMedia.isPlaying());
		assertTrue(Color.red(frame().getPixel(20, 240)) < Color.red(lit));
		float x = hero.weizhiX;
		// Arrows held while paused leave the hero where he is.
		hold(RIGHT, 10);
		assertEquals(x, hero.weizhiX, 0);
		tap(CONTINUE);
		assertEquals(GameView.STATE_NORMAL, game.gameState);
		assertTrue(game.backgroundMedia.isPlaying());
		hold(RIGHT, 4);
		assertTrue(hero.weizhiX > x);

		tap(PAUSE);
		// Replay rebuilds the level, so these checks read game.player rather than the cached hero.
		tap(REPLAY);
		assertEquals(GameView.STATE_NORMAL, game.gameState);
		assertEquals(startX, game.player.weizhiX, 0);
		assertEquals(0, game.player.TiZiCount);
		assertEquals(props, game.list_props.size());

		tap(PAUSE);
		tap(LEVEL_SELECT);
		assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, surface.view_current);
		// Leaving frees the game view and keeps scene 1 as the current scene.
		assertNull(surface.gameView);
		assertEquals(1, MainActivity.current_scene);
	}

	@Test
	public void aBeatenEnemyDropsACoinOrPotionThatTheHeroTakesAndSaves() {
		start(1, 5); // map05: an enemy that never attacks walks on the start floor
		Enemy enemy = null;
		for (Enemy e : game.list_enemy) {
			// Picks the TYPE_01_a enemy whose feet are level with the hero's; if several match,
			// the last one in the list wins.
			enemy = e.type == Enemy.TYPE_01_a && e.weizhiy + e.height == hero.weizhiY + hero.height ? e : enemy;
		}
		// Approaches in three-step holds until the centres are within 40 px, then taps toward the
		// enemy and attacks; it gives up after 100 rounds.
		for (int i = 0; i < 100 && game.list_enemy.contains(enemy); i++) {
			float dx = enemy.weizhix + enemy.width / 2 - (hero.weizhiX + hero.width / 2);
			float[] toward = dx < 0 ? LEFT : RIGHT;
			if (Math.abs(dx) > 40) {
				hold(toward, 3);
			} else {
				tap(toward);
				hold(ATTACK, 1);
				steps(5);
			}
		}
		assertFalse(game.list_enemy.contains(enemy));
		// The drop is taken to be the prop added last.
		Props drop = game.list_props.get(game.list_props.size() - 1);
		// Walks toward the drop until its isCollision turns false, for at most 20 rounds.
		for (int i = 0; i < 20 && drop.isCollision; i++) {
			hold(drop.weizhix + drop.width / 2 < hero.weizhiX + hero.width / 2 ? LEFT : RIGHT, 3);
		}
		assertFalse(drop.isCollision);
		// Whatever it is (a coin 50%, a blue potion 30%, a red one 20%), it is counted, saved and heard.
		switch (drop.type) {
		case Props.TYPE_GOLD:
			assertEquals(1000001, hero.JinBiCount); // a new game holds 1,000,000
			assertEquals(1000001, MainActivity.preferences.getInt("playergold", 0));
			assertEquals(1, played(R.raw.sound_15));
			break;
		case Props.TYPE_XUEPING_S:
			assertEquals(1, hero.hongyaoshuiCount);
			assertEquals(1, MainActivity.preferences.getInt("playerhong", 0));
			assertEquals(1, played(R.raw.sound_16));
			break;
		default:
			assertEquals(Props.TYPE_LANPING, drop.type);
			assertEquals(1, hero.lanyaoshuiCount);
			assertEquals(1, MainActivity.preferences.getInt("playerlan", 0));
			assertEquals(1, played(R.raw.sound_16));
		}
	}
}
