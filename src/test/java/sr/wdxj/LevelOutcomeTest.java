/*
 * Plays whole levels by touch through GameHost, holding and lifting the pad arrows and pressing
 * skill buttons, and checks the outcome in game state, saved data and drawn pixels. held records
 * the arrow that is down, so moves, releases and arrow changes reach the surface as a real finger
 * would send them. walkToX, approach and climb repeat one step at a time until a position or state
 * is reached, and fail after a fixed number of tries. hit and kill check each blow by the hurt
 * number and the HP lost.
 */
package sr.wdxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import sr.saveprincess.element_gameView.GameViewLose;
import sr.saveprincess.element_gameView.GameViewNewPlayer;
import sr.saveprincess.element_gameView.GameViewUIButton;
import sr.saveprincess.element_gameView.GameViewUIHP;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.enemy.EnemyStateDeath;
import sr.saveprincess.enemy.EnemyStateHurt;
import sr.saveprincess.player.Player;
import sr.saveprincess.player.PlayerStateClimb;
import sr.saveprincess.player.PlayerStateDeath;
import sr.saveprincess.player.PlayerStateHurt;
import sr.saveprincess.player.PlayerStateJiNeng4;
import sr.saveprincess.player.PlayerStateJinMen;
import sr.saveprincess.player.PlayerStateMove;
import sr.saveprincess.player.PlayerStateStand;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/** Levels played with touches: fights, hurts and deaths, doors, the tutorial. */
public class LevelOutcomeTest extends GameHost {
	/**
	 * Screen points of the pad's right, left and up arrows.
	 */
	private static final float[] RIGHT = { 180, 378 }, LEFT = { 60, 378 }, UP = { 120, 318 };
	private GameView game;
	/**
	 * The arrow the finger is on, or null when no finger is down.
	 */
	private float[] held;
	private Player hero;

	@Test
	public void theTutorialTipsFollowTheHeroFromGemToLadderToTheDoor() {
		open(1, 1);
		GameViewNewPlayer tips = game.newPlayer;
		assertTip(1);
		// Under the first tip the level runs no step, and the HP and MP bars already show full.
		GameViewUIHP bars = game.UI.hp;
		Bitmap frame = frame();
		// The rightmost top pixel of each bar matches the full bar's pixel only when the bar is
		// drawn full.
		assertEquals(bars.bmp_hp.getPixel(bars.bmp_hp.getWidth() - 1, 0),
				frame.getPixel((int) (bars.weizhix + bars.width - 1), (int) bars.weizhiy_hp));
		assertEquals(bars.bmp_mp.getPixel(bars.bmp_mp.getWidth() - 1, 0),
				frame.getPixel((int) (bars.weizhix + bars.width - 1), (int) bars.weizhiy_mp));
		okTip();
		assertEquals(GameView.STATE_NORMAL, game.gameState);
		walkTo(5); // the first gem
		assertEquals(1, hero.BaoShiCount);
		assertTip(2);
		okTip();
		assertTip(3); // the tip button itself moves on from tip 2
		okTip();
		walkTo(9); // the ladder pick-up
		assertEquals(1, hero.TiZiCount);
		assertTip(4);
		okTip();
		walkTo(11);
		putLadder();
		assertEquals(0, hero.TiZiCount);
		climb(UP);
		walkTo(13);
		// Between the ladder tip and the last gem no new tip opens.
		assertEquals(4, tips.currentIndex);
		assertFalse(game.door.isAnmStart);
		walkTo(15); // the last gem: tip 5 once its pick-up flash is over
		assertEquals(3, hero.BaoShiCount);
		// The tip waits for the gem's pick-up flash, given up to 10 steps.
		stepsUntil(() -> game.gameState == GameView.STATE_JIAOXUE, 10);
		assertTip(5);
		okTip();
		walkTo(17);
		stepsUntil(() -> game.door.isOpen, 9);
		enterDoor();
		// Finishing checkpoint 1 saves progress 1 for scene 1.
		assertEquals(1, MainActivity.preferences.getInt("scene1", 0));
		assertEquals(GameView.STATE_WIN, game.gameState);
		assertPicture(game.gameWin.bmp_zu, game.gameWin.weizhix, game.gameWin.weizhiy);
		// After 20 steps the win picture gives way to the checkpoint screen, and the game view is
		// dropped.
		steps(20);
		assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, surface.view_current);
		assertNull(surface.gameView);
	}

	@Test
	public void theAttackButtonHurtsAndKillsAnEnemyWhoDropsLootGivesExperienceAndComesBack() {
		MainActivity.editor.putInt("playerjingyanzhi", 3).commit();
		open(3, 3); // map15: an enemy (29) on the ground with the hero
		// Of the map's type-29 enemies, the test takes the one standing lower than y 300, on the
		// hero's ground.
		Enemy enemy = game.list_enemy.stream().filter(e -> e.type == 29 && e.weizhiy > 300).findFirst().get();
		// Two normal blows, then a heavy one, each with its own damage.
		for (int blow = 1; blow <= 3; blow++) {
			approach(enemy, 50);
			hit(enemy, game.UI.button_jineng_gongji);
			int least = blow < 3 ? hero.atk_normal : hero.atk_zhongji;
			int spread = blow < 3 ? hero.atk_normal_fudong : hero.atk_zhongji_fudong;
			// Damage falls in the range from the base up to, but not including, base + spread.
			assertTrue(hero.atk >= least && hero.atk < least + spread);
			assertEquals(blow < 3 ? Enemy.AttackType_normal : Enemy.AttackType_zhongji, enemy.AttackType);
		}
		kill(enemy, game.UI.button_jineng_gongji);
		assertTrue(enemy.state instanceof EnemyStateDeath);
		assertEquals(2, hero.lv); // 3 + 7 experience reach the 10 level 1 needs
		assertEquals(0, hero.jingyanzhi);
		assertEquals(2, MainActivity.preferences.getInt("playerlv", 0));
		assertTrue(hero.isJiNeng2AbleUse);
		assertNotNull(hero.xinJiNeng);
		assertPicture(hero.xinJiNeng.bmp, hero.xinJiNeng.weizhix, hero.xinJiNeng.weizhiy);
		stepsUntil(() -> !game.list_enemy.contains(enemy), 10);
		assertTrue(game.list_props.stream().anyMatch(p -> p.type == Props.TYPE_GOLD || p.type == Props.TYPE_XUEPING_S || p.type == Props.TYPE_LANPING));
		assertEquals(1, game.list_refreshTimer.size());
		// The enemy's place is taken before it respawns, so the new one can be compared with it.
		float x = enemyX(enemy);

		// After 399 more steps there is still no enemy. The 400th step brings it back at its old
		// place, within 4 pixels, with full HP.
		steps(399);
		assertFalse(game.list_enemy.stream().anyMatch(e -> e.type == 29 && e.weizhiy > 300));
		steps(1);
		Enemy back = game.list_enemy.stream().filter(e -> e.type == 29 && e.weizhiy > 300).findFirst().get();
		assertEquals(x, enemyX(back), 4);
		assertEquals(back.HPmax, back.HP);
	}

	@Test
	public void skillButtonsHitEnemiesInFrontUnlockWithLevelsAndNeedMana() {
		MainActivity.editor.putInt("playerlv", 6).putInt("playerjingyanzhi", 56).commit();
		open(2, 2); // map08: an enemy (27) on the ground with the hero
		Enemy enemy = game.list_enemy.stream().filter(e -> e.type == 27).findFirst().get();
		GameViewUIButton skill4 = game.UI.button_jineng_04;
		// A pixel below the button's label, which differs while skill 4 is locked.
		int skill4Colour = skill4.bmp_jineng.getPixel(165, 58); // below its label
		assertFalse(hero.isJiNeng4AbleUse);
		assertFalse(skill4Colour == frame().getPixel((int) skill4.weizhix + 165, (int) skill4.weizhiy + 58));
		float mp = hero.MP;
		approach(enemy, 50);
		hit(enemy, game.UI.button_jineng_01);
		assertEquals(mp - hero.mpXiaoHao_jineng1, hero.MP, 0);
		approach(enemy, 28);
		hit(enemy, game.UI.button_jineng_03);
		approach(enemy, 28);
		hit(enemy, game.UI.button_jineng_02);

		kill(enemy, game.UI.button_jineng_01);
		assertEquals(7, hero.lv); // 56 + 4 experience reach the 60 level 6 needs
		assertTrue(hero.isJiNeng4AbleUse);
		assertNotNull(hero.xinJiNeng);
		assertEquals(skill4Colour, frame().getPixel((int) skill4.weizhix + 165, (int) skill4.weizhiy + 58));

		// skill 4 strikes every enemy on screen, the two on the floors above too, until the mana runs out
		stepsUntil(() -> hero.xinJiNeng == null && !game.list_enemy.contains(enemy), 60);
		List<Enemy> onScreen = game.list_enemy.stream().filter(Enemy::isInScreen).collect(Collectors.toList());
		assertEquals(2, onScreen.size());
		// Casts until MP is below skill 4's cost, at most 40 times. Every cast must leave each
		// enemy on screen below full HP.
		for (int i = 0; i < 40 && hero.MP >= hero.mpXiaoHao_jineng4; i++) {
			pressButton(skill4);
			assertTrue(hero.state instanceof PlayerStateJiNeng4);
			stepsUntil(() -> hero.state instanceof PlayerStateStand, 5);
			for (Enemy e : onScreen) {
				assertTrue(e.HP < e.HPmax);
			}
		}
		mp = hero.MP;
		// With too little mana the press leaves the hero standing, MP unchanged, and the molibuzu
		// notice drawn.
		pressButton(skill4);
		assertTrue(hero.state instanceof PlayerStateStand);
		assertEquals(mp, hero.MP, 0);
		assertNotNull(game.molibuzu);
		assertPicture(game.molibuzu.bmp, game.molibuzu.weizhix, game.molibuzu.weizhiy);
	}

	@Test
	public void anEnemysBlowAndTouchHurtTheHeroWhoIsKnockedBackAndBrieflyUnhurtable() {
		MainActivity.editor.putInt("playerjingyanzhi", 3).putInt("dadi", 1).commit();
		open(3, 2); // map14: an enemy (29) on the hero's floor
		// The type-29 enemy above y 200 is the one on the hero's floor in map14.
		Enemy enemy = game.list_enemy.stream().filter(e -> e.type == 29 && e.weizhiy < 200).findFirst().get();
		approach(enemy, 36);
		float hp = hero.HP;
		stepsUntil(() -> hero.HP < hp, 40); // its blow
		// The blow's damage is the enemy's atk less the hero's huJia, both in the HP lost and in
		// the hurt number.
		assertEquals(hp - (enemy.atk - hero.huJia), hero.HP, 0);
		assertEquals(enemy.atk - hero.huJia, hero.list_hurtNumber.get(0).atk);
		// away is +1 when the hero is right of the enemy and -1 when left, so a positive product
		// below means movement away from it.
		float x = heroX(), away = Math.signum(heroX() - enemyX(enemy));
		steps(1);
		assertTrue(hero.state instanceof PlayerStateHurt);
		stepsUntil(() -> hero.state instanceof PlayerStateStand, 8);
		assertTrue((heroX() - x) * away > 10); // knocked back

		// Walks into the enemy for at most 6 steps. HP must stay the same while the flashing of
		// the first hurt lasts.
		for (int i = 0; i < 6 && !touching(enemy); i++) {
			hold(away > 0 ? LEFT : RIGHT); // into the enemy: no harm while the blow's flashing lasts
			steps(1);
		}
		lift();
		steps(1);
		assertTrue(touching(enemy));
		assertEquals(hp - (enemy.atk - hero.huJia), hero.HP, 0);
		// One drawn frame per count of WuDiTimeMax ends the flashing.
		for (int i = 0; i < hero.WuDiTimeMax; i++) {
			frame(); // the draw thread counts the flashing down
		}
		float before = hero.HP;
		steps(1); // the touch hurts now
		// The touch does collisionAtk less huJia.
		assertEquals(before - (enemy.collisionAtk - hero.huJia), hero.HP, 0);
		assertEquals(Player.ACTION_HURT, hero.playerAction);

		// Hurt, he beats it and goes up a level: HP fills to a higher maximum, and the sword bought
		// before (attack +5) is not added again.
		float hpMax = hero.HPmax;
		int atk = hero.atk_normal;
		kill(enemy, game.UI.button_jineng_gongji);
		assertEquals(2, hero.lv);
		// The level-up sets HP to the new maximum.
		assertEquals(hpMax + 2 * hero.lvToAddHp, hero.HPmax, 0);
		assertEquals(hero.HPmax, hero.HP, 0);
		assertEquals(atk + 1, hero.atk_normal);
	}

	@Test
	public void anEnemysBlowLandsOnceThoughTheHeroSwingsAsItLands() {
		open(3, 2); // map14
		Enemy enemy = game.list_enemy.stream().filter(e -> e.type == 29 && e.weizhiy < 200).findFirst().get();
		approach(enemy, 36);
		float hp = hero.HP;
		stepsUntil(() -> hero.HP < hp, 40);
		float hurt = hero.HP;
		// The attack button is pressed while the enemy's blow lands and held for 3 steps.
		down(game.UI.button_jineng_gongji.centerX, game.UI.button_jineng_gongji.centerY);
		steps(3);
		// HP and the single hurt number show the blow was counted once.
		assertEquals(hurt, hero.HP, 0);
		assertEquals(1, hero.list_hurtNumber.size());
	}

	@Test
	public void lavaKillsTheHeroTheLosePictureGreysAndTheCheckpointPathOrInSceneFiveTheSceneMapReturns() {
		// Scene 5 is opened in the save, so the scene map offers it after the loss.
		MainActivity.editor.putInt("scene5", 0).commit();
		open(4, 1); // map19: lava a few steps to the right
		for (int i = 0; i < 40 && !(hero.state instanceof PlayerStateDeath); i++) {
			hold(RIGHT);
			steps(1);
		}
		lift();
		assertTrue(hero.state instanceof PlayerStateDeath);
		// Death comes in column 7, map x 280 to 319, where the lava starts.
		assertEquals(7, (int) (heroX() / 40));
		assertEquals(0, hero.HP, 0);
		// The death strip moves one frame per step.
		for (int frame = 1; frame < hero.frameCount_death; frame++) {
			steps(1);
			assertEquals(frame, hero.bmpIndex);
		}
		stepsUntil(() -> game.gameState == GameView.STATE_LOSE, 2);
		GameViewLose lose = game.gameLose;
		int red = lose.bmp_zu.getPixel(2, 2);
		// The lose picture first shows its own colour, then turns to equal red, green and blue
		// once blackValue reaches 0.
		assertEquals(red, frame().getPixel((int) lose.weizhix + 2, (int) lose.weizhiy + 2));
		stepsUntil(() -> lose.blackValue <= 0, 11);
		int grey = frame().getPixel((int) lose.weizhix + 2, (int) lose.weizhiy + 2);
		assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey) && grey != red);
		// After stopTime steps the checkpoint screen opens.
		steps(lose.stopTime);
		assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, surface.view_current);

		up(720, 45); // back to the scene map, on to scene 5: the enemy on the ground wears him down (no revive bought)
		tap(SCENE_POINTS[4][0], SCENE_POINTS[4][1]);
		steps(3);
		game = surface.gameView;
		hero = game.player;
		Enemy enemy = game.list_enemy.stream().filter(e -> e.type == 35 && e.weizhiy > 300).findFirst().get();
		approach(enemy, 36);
		// Each pass runs a step and draws a frame, since drawing counts the hurt flashing down. At
		// 0 HP the revive message goes through the idled looper, Billing answers unpaid, and the
		// death follows.
		for (int i = 0; i < 400 && surface.view_current == MainSurfaceView.VIEW_GAME; i++) {
			steps(1);
			frame();
		}
		// In scene 5 a loss returns to the scene map, not to a checkpoint screen.
		assertEquals(MainSurfaceView.VIEW_SCENE, surface.view_current);
	}

	@Test
	public void afterTheBossAndTheGemsOfCheckpointSixTheDoorLeadsToTheSceneMapWithTheNextSceneOpen() {
		MainActivity.editor.putInt("playerlv", 4).commit();
		open(1, 6); // map06
		walkTo(7); // gem
		walkTo(9); // ladder
		walkTo(4);
		climb(UP); // onto the shelf
		walkTo(6); // gem
		walkTo(8); // ladder
		putLadder();
		climb(UP);
		putLadder();
		climb(UP);
		walkTo(9); // the gem on the pillar
		walkTo(15); // down into the boss's hall
		assertEquals(3, hero.BaoShiCount);
		// With the three map gems taken, the boss alone keeps the door shut.
		steps(10);
		assertFalse(game.door.isAnmStart); // the boss keeps it shut
		Enemy boss = game.list_enemy.get(0);
		kill(boss, game.UI.button_jineng_gongji);
		assertEquals(5, hero.lv); // the boss's 50 experience pass the 40 level 4 needs
		assertTrue(hero.isJiNeng3AbleUse);
		assertNotNull(hero.xinJiNeng);
		stepsUntil(() -> !game.list_enemy.contains(boss), 20);
		steps(10);
		// After the boss is gone, the door still waits for the gem it dropped.
		assertFalse(game.door.isAnmStart); // and then the gem it drops
		walkToX(bossGemX());
		assertEquals(4, hero.BaoShiCount);
		walkTo(22);
		stepsUntil(() -> game.door.isOpen, 9);
		enterDoor();
		// Checkpoint 6 completes scene 1 and opens scene 2 at progress 0, so the scene map gains
		// one finished point.
		assertEquals(6, MainActivity.preferences.getInt("scene1", 0));
		assertEquals(0, MainActivity.preferences.getInt("scene2", -1));
		assertPicture(game.gameWin.bmp_zu, game.gameWin.weizhix, game.gameWin.weizhiy); // the scene's win picture
		steps(20);
		assertEquals(MainSurfaceView.VIEW_SCENE, surface.view_current);
		assertEquals(1, surface.sceneView.list_finish_point.size());
	}

	@Test
	public void theLastDoorShowsTheFinalPictureThenTheWinScreenWhichAReleaseLeaves() {
		MainActivity.editor.putInt("playerlv", 20).commit(); // a hero who came through four scenes
		open(5, 1); // map25
		// Arranged: the two gems on the middle floor (rows 5 and 6), off this route, are taken out of
		// the level as it opens; the hero walks to the other five and to the one the boss drops.
		game.list_props.removeIf(p -> p.type == 50 && p.weizhiy + p.height > 200 && p.weizhiy + p.height <= 280);
		walkTo(5); // gem
		walkTo(8);
		climb(UP);
		walkTo(9);
		climb(UP); // the top floor
		walkTo(12); // gem
		walkTo(19); // gem, ladder
		walkTo(21); // down into the boss's hall
		Enemy boss = game.list_enemy.stream().filter(e -> e.isBoss).findFirst().get();
		// The boss's position after the hurt is compared with its position while hurt, along away,
		// which points from the hero to it.
		approach(boss, 50); // a blow pushes the boss away, it does not draw it in
		pressButton(game.UI.button_jineng_gongji);
		stepsUntil(() -> boss.stateIndex == Enemy.STATE_HURT, 10);
		float x = enemyX(boss), away = Math.signum(x - heroX());
		stepsUntil(() -> boss.stateIndex != Enemy.STATE_HURT, 10);
		assertTrue((enemyX(boss) - x) * away > 0);
		kill(boss, game.UI.button_jineng_gongji);
		stepsUntil(() -> !game.list_enemy.contains(boss), 20);
		walkToX(bossGemX());
		walkTo(19); // gem
		walkTo(27);
		climb(UP);
		putLadder();
		climb(UP);
		assertFalse(game.door.isAnmStart);
		walkTo(25); // the last gem
		assertEquals(6, hero.BaoShiCount);
		stepsUntil(() -> game.door.isOpen, 12);
		// No up press is needed at the last door: reaching it starts the entry.
		walkTo(24); // the door takes him in as he reaches it
		stepsUntil(() -> game.gameState == GameView.STATE_TONGGUAN, 20);
		assertPicture(game.gameTongGuan.bmp_zu, game.gameTongGuan.weizhix, game.gameTongGuan.weizhiy);
		// After freezenTime steps the final picture gives way to the win screen, and one release
		// returns to the main screen.
		steps(game.gameTongGuan.freezenTime);
		assertEquals(MainSurfaceView.VIEW_GAMEWIN, surface.view_current);
		assertEquals(surface.gameWinView.bmp_background.getPixel(2, 2), frame().getPixel(2, 2));
		up(400, 240);
		assertEquals(MainSurfaceView.VIEW_MAIN, surface.view_current);
	}

	// ---------------------------------------------------------------------------------------

	private void open(int scene, int checkpoint) {
		openLevel(scene, checkpoint);
		game = surface.gameView;
		hero = game.player;
	}

	/** The hero's foot point, in map pixels. */
	private float heroX() {
		// The foot anchor is on screen, so the map scroll in locator.weizhiX is taken off to give
		// a map position.
		return hero.weizhiX + hero.width * hero.offsetPointX - game.locator.weizhiX;
	}

	private float enemyX(Enemy e) {
		return e.weizhix + e.width * e.offsetPointX - game.locator.weizhiX;
	}

	/** A button held for one logic step. */
	private void press(float x, float y) {
		down(x, y);
		// One step with the button down, so the logic sees the press before the release.
		steps(1);
		up(x, y);
	}

	private void pressButton(GameViewUIButton button) {
		press(button.centerX, button.centerY);
	}

	private void stepsUntil(java.util.function.BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			steps(1);
		}
		// The condition is checked again after the last step, so reaching it on the final allowed
		// step passes.
		assertTrue("not reached in " + max + " steps", done.getAsBoolean());
	}

	private void walkTo(int column) {
		// The middle of a 40-pixel column: column 5 is x 220.
		walkToX(column * 40 + 20);
	}

	/** Holds left or right until the hero stands at x (map pixels); a tip that pops up ends the walk. */
	private void walkToX(float target) {
		for (int i = 0; i < 300 && game.gameState == GameView.STATE_NORMAL; i++) {
			float distance = target - heroX();
			// The stop window is ±12 pixels, 24 wide, which is more than one 8-pixel walk step, so
			// the hero cannot step across it. He is counted as arrived only once the finger is up
			// and he has stopped moving.
			if (Math.abs(distance) > 12) {
				hold(distance > 0 ? RIGHT : LEFT);
			} else if (held != null || hero.state instanceof PlayerStateMove) {
				lift();
			} else {
				return;
			}
			steps(1);
		}
		lift();
		// A tip that ends the walk leaves the state non-normal and is not a failure.
		if (game.gameState == GameView.STATE_NORMAL) {
			fail("the hero did not reach " + target + ": at " + heroX());
		}
	}

	/** The hero's middle is within the enemy, as the touch test has it. */
	private boolean touching(Enemy enemy) {
		float middle = hero.weizhiX + hero.width / 2;
		// Both edges are strict, so a middle exactly on the enemy's edge does not count.
		return middle > enemy.weizhix && middle < enemy.weizhix + enemy.width;
	}

	/** Presses the button and waits for its blow to land on the enemy: a hurt number, less HP. */
	private void hit(Enemy enemy, GameViewUIButton button) {
		int hp = enemy.HP;
		pressButton(button);
		stepsUntil(() -> enemy.stateIndex == Enemy.STATE_HURT, 10);
		assertTrue(enemy.state instanceof EnemyStateHurt);
		// The enemy's newest hurt number shows exactly the hero's last atk, and HP fell by the
		// same amount.
		assertEquals(hero.atk, enemy.list_hurtNumber.get(enemy.list_hurtNumber.size() - 1).atk);
		assertEquals(hp - hero.atk, enemy.HP);
		stepsUntil(() -> hero.state instanceof PlayerStateStand && enemy.stateIndex != Enemy.STATE_HURT, 10);
	}

	/** With its HP lowered to 1, the enemy dies of the button's next blow. */
	private void kill(Enemy enemy, GameViewUIButton button) {
		// With HP 1, any blow is enough to kill.
		enemy.HP = 1;
		approach(enemy, 50);
		pressButton(button);
		stepsUntil(() -> enemy.stateIndex == Enemy.STATE_DEATH, 12);
	}

	/** Where the gem a boss drops lies: it is numbered after the map's gems. */
	private float bossGemX() {
		// The boss's gem has id baoshiMax - 1, after the ids of the map's own gems.
		Props gem = game.list_props.stream().filter(p -> p.type == 50 && p.id == game.baoshiMax - 1).findFirst().get();
		return gem.weizhix + gem.width / 2 - game.locator.weizhiX;
	}

	private void putLadder() {
		press(game.UI.button_tizi.weizhix + game.UI.button_tizi.width / 2, game.UI.button_tizi.weizhiy + game.UI.button_tizi.height / 2);
		// Laying the ladder takes its animation's frames plus one step before the hero stands
		// again.
		stepsUntil(() -> hero.state instanceof PlayerStateStand, hero.frameCount_putladder + 1);
	}

	/** Walks until the enemy's foot point is less than reach ahead, facing it. */
	private void approach(Enemy enemy, float reach) {
		for (int i = 0; i < 200; i++) {
			float distance = enemyX(enemy) - heroX();
			boolean facing = (hero.faceTo == Player.FACE_RIGHT) == (distance > 0);
			// The hero must be closer than reach and facing the enemy. Otherwise the arrow towards
			// the enemy is held, which also turns him round.
			if (Math.abs(distance) >= reach || !facing) {
				hold(distance > 0 ? RIGHT : LEFT);
			} else if (held != null || !(hero.state instanceof PlayerStateStand)) {
				lift();
			} else {
				return;
			}
			steps(1);
		}
		fail("the enemy stayed out of reach");
	}

	/** Holds the arrow until the climb ends. */
	private void climb(float[] arrow) {
		boolean climbing = false;
		for (int i = 0; i < 100; i++) {
			hold(arrow);
			steps(1);
			// A stand seen before the climb started does not end the loop.
			climbing |= hero.state instanceof PlayerStateClimb;
			if (climbing && hero.state instanceof PlayerStateStand) {
				lift();
				return;
			}
		}
		fail("no climb");
	}

	/**
	 * Puts a finger on the pad's arrow or, when it is there already, reports it again as a resting
	 * finger does (a move event).
	 */
	private void hold(float[] arrow) {
		// A different arrow is lifted first, so the new one starts with a press of its own.
		if (held != null && held != arrow) {
			lift();
		}
		touch(held == null ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, arrow[0], arrow[1]);
		held = arrow;
	}

	private void lift() {
		if (held != null) {
			up(held[0], held[1]);
			held = null;
		}
	}

	private void enterDoor() {
		hold(UP);
		steps(1);
		lift();
		assertTrue(hero.state instanceof PlayerStateJinMen);
		stepsUntil(() -> game.gameState != GameView.STATE_NORMAL, 20);
	}

	private void assertTip(int index) {
		assertEquals(GameView.STATE_JIAOXUE, game.gameState);
		assertEquals(index, game.newPlayer.currentIndex);
		assertPicture(game.newPlayer.bmp_wenzi_background, game.newPlayer.weizhix_tishi, game.newPlayer.weizhiy_tishi);
	}

	private void okTip() {
		GameViewNewPlayer tips = game.newPlayer;
		tap(tips.weizhix_button + tips.width_button / 2, tips.weizhiy_button + tips.height_button / 2);
	}

	/** The picture's corner pixel is on screen where the picture is drawn. */
	private void assertPicture(Bitmap picture, float x, float y) {
		assertEquals(picture.getPixel(2, 2), frame().getPixel((int) x + 2, (int) y + 2));
	}
}
