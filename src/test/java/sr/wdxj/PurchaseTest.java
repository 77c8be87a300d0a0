/*
 * Drives paid purchases and the revive offer through the real game objects, using the openLevel,
 * tap, down, up, steps and frame helpers inherited from GameHost. Each purchase test first presses
 * with nothing owned, which only sends a Billing request; that answer is unpaid, so nothing is
 * saved. It then sets the Billing answer to paid and presses again, so the item is granted and
 * written to MainActivity.preferences. Billing.requests records every item asked for, so the tests
 * can check both which items were asked for and how many requests there were.
 */
package sr.wdxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;

import org.junit.Test;

import billing.Billing;
import sr.saveprincess.element_gameView.GameViewLose;
import sr.saveprincess.element_gameView.GameViewUITiZiButton;
import sr.saveprincess.element_gameView.GameViewUIYaoShuiButton;
import sr.saveprincess.element_shopView.ShopViewGouMaiButton;
import sr.saveprincess.player.Player;
import sr.saveprincess.player.PlayerStateAttack;
import sr.saveprincess.player.PlayerStateDeath;
import sr.saveprincess.player.PlayerStatePutLadder;
import sr.saveprincess.player.PlayerStateStand;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.ShopView;

/** Paid purchases (ladder, potions, shop items beyond the gold) and the revive offer. */
public class PurchaseTest extends GameHost {
	@Test
	public void theLadderButtonWithNoLadderAsksForOneAndAPaidLadderIsPut() {
		openLevel(1, 2);
		GameView game = surface.gameView;
		Player hero = game.player;
		GameViewUITiZiButton ladder = game.UI.button_tizi;
		// The centre of the ladder button, in screen coordinates; game UI buttons take unscaled
		// taps, unlike the shop's elements.
		float x = ladder.weizhix + ladder.width / 2, y = ladder.weizhiy + ladder.height / 2;
		int obstacles = game.list_obstacle.size();

		// With TiZiCount at 0, this tap only asks for "tizi". The unpaid answer leaves the count
		// at 0 and the preference unwritten.
		tap(x, y);
		assertEquals(Arrays.asList("tizi"), Billing.requests);
		assertEquals(0, hero.TiZiCount);
		assertFalse(MainActivity.preferences.contains("playertizi"));

		Billing.answerPaidForTest(true);
		// Once paid, the same tap grants one ladder and saves it, but does not place it yet.
		tap(x, y);
		assertEquals(1, hero.TiZiCount);
		assertEquals(1, MainActivity.preferences.getInt("playertizi", 0));

		// A press held for one step and then released places the ladder. After
		// frameCount_putladder steps the ladder is used up, and one obstacle of type 15 is
		// appended at index obstacles.
		down(x, y);
		steps(1);
		up(x, y);
		assertTrue(hero.state instanceof PlayerStatePutLadder);
		steps(hero.frameCount_putladder);
		assertEquals(0, hero.TiZiCount);
		assertEquals(obstacles + 1, game.list_obstacle.size());
		assertEquals(15, game.list_obstacle.get(obstacles).type);
		// Placing an owned ladder asks Billing nothing, so only the two earlier taps are recorded.
		assertEquals(2, Billing.requests.size());
	}

	@Test
	public void aPotionButtonWithNoneLeftAsksForOneAndAPaidOneIsDrunk() {
		openLevel(1, 2);
		Player hero = surface.gameView.player;
		GameViewUIYaoShuiButton red = surface.gameView.UI.hongButton, blue = surface.gameView.UI.lanButton;

		// With both counts at 0, each press asks for its own potion, and the requests are recorded
		// in press order.
		press(red);
		press(blue);
		assertEquals(Arrays.asList("hongyaoshui", "lanyaoshui"), Billing.requests);
		assertEquals(0, hero.hongyaoshuiCount);
		assertEquals(0, hero.lanyaoshuiCount);
		assertFalse(MainActivity.preferences.contains("playerhong"));
		assertFalse(MainActivity.preferences.contains("playerlan"));

		Billing.answerPaidForTest(true);
		press(red);
		press(blue);
		assertEquals(1, hero.hongyaoshuiCount);
		assertEquals(1, hero.lanyaoshuiCount);
		assertEquals(1, MainActivity.preferences.getInt("playerhong", 0));
		assertEquals(1, MainActivity.preferences.getInt("playerlan", 0));

		// HP and MP are lowered to 10 so that each potion's gain, 30% of HPmax or MPmax, can be
		// checked exactly.
		hero.HP = 10;
		hero.MP = 10;
		press(red);
		press(blue);
		assertEquals(10 + hero.HPmax * 0.3f, hero.HP, 0.001);
		assertEquals(10 + hero.MPmax * 0.3f, hero.MP, 0.001);
		assertEquals(0, hero.hongyaoshuiCount);
		// The default of -1 proves the used-up potion's count is written back as 0 rather than
		// left missing.
		assertEquals(0, MainActivity.preferences.getInt("playerlan", -1));
		// Drinking owned potions adds no requests, so the count stays at the four asks made
		// before.
		assertEquals(4, Billing.requests.size());
	}

	@Test
	public void aPaidShopItemBeyondTheGoldIsBoughtAndShownBought() {
		// The gold is saved before the level loads, so the hero starts with 30, which is below the
		// 50-gold first charm.
		MainActivity.editor.putInt("playergold", 30).commit();
		openLevel(1, 2);
		// The answer is set to paid before the shop opens, so a purchase the gold cannot cover
		// goes through Billing and succeeds.
		Billing.answerPaidForTest(true);
		GameView game = surface.gameView;
		tap(game.UI.shop.weizhix + game.UI.shop.width / 2, game.UI.shop.weizhiy + game.UI.shop.height / 2);
		ShopView shop = game.shop;
		tapOnShop(shop, shop.huShenXuanXiangKa.biaoqian.weizhix + shop.huShenXuanXiangKa.biaoqian.width / 2,
				shop.huShenXuanXiangKa.biaoqian.weizhiy + shop.huShenXuanXiangKa.biaoqian.height / 2);
		ShopViewGouMaiButton first = shop.huShenXuanXiangKa.button01; // 50 gold
		tapOnShop(shop, first.weizhix + first.width / 2, first.weizhiy + first.height / 2);

		// A paid purchase sets the charm's flag but leaves the saved gold at 30.
		assertEquals(Arrays.asList("xingyun"), Billing.requests);
		assertEquals(1, MainActivity.preferences.getInt("xingyun", 0));
		assertEquals(30, MainActivity.preferences.getInt("playergold", -1));
		down(20, 460); // closes the notice
		up(20, 460);
		ShopViewGouMaiButton bought = shop.huShenXuanXiangKa.button01;
		assertSame(shop.bmp_button_yijing, bought.bmp);
		assertTrue(shop.huShenXuanXiangKa.button02.isAbleUse);
		// Matching the bitmap's pixel at (3,3) with the screen pixel at the button's origin plus
		// 3, scaled, shows the bought bitmap is what is drawn.
		assertEquals(bought.bmp.getPixel(3, 3), // the button's fill, left of its label
				frame().getPixel((int) ((bought.weizhix + 3) * shop.scalex), (int) ((bought.weizhiy + 3) * shop.scaley)));
	}

	@Test
	public void noHpLeftOffersTheReviveWhichStandsHimUpPaidAndLetsHimDieUnpaid() {
		openLevel(1, 2);
		GameView game = surface.gameView;
		Player hero = game.player;

		Billing.answerPaidForTest(true);
		// The blow is sized at huJia + HP + 1; the HP of 0 checked after the unpaid round below
		// shows it is lethal.
		hero.toBeAttacked(hero.huJia + (int) hero.HP + 1, 0); // an enemy's blow, as its attack state deals it
		// Within five steps the revive is asked for. Paid, it refills HP to HPmax, stands the hero
		// up and keeps the game in its normal state.
		steps(5);
		assertEquals(Arrays.asList("fuhuo"), Billing.requests);
		assertEquals(hero.HPmax, hero.HP, 0);
		assertEquals(Player.ACTION_STAND, hero.playerAction);
		assertTrue(hero.state instanceof PlayerStateStand);
		assertEquals(GameView.STATE_NORMAL, game.gameState);

		Billing.answerPaidForTest(false);
		hero.toBeAttacked(hero.huJia + (int) hero.HP + 1, 0);
		steps(2);
		assertEquals(Arrays.asList("fuhuo", "fuhuo"), Billing.requests);
		assertEquals(0, hero.HP, 0);
		assertTrue(hero.state instanceof PlayerStateDeath);
		// Death takes some frames before the lose screen shows. The loop is capped at 20 steps, so
		// a stuck state fails the assert instead of hanging.
		for (int i = 0; i < 20 && game.gameState != GameView.STATE_LOSE; i++) {
			steps(1);
		}
		assertEquals(GameView.STATE_LOSE, game.gameState);
		GameViewLose lose = game.gameLose;
		Bitmap frame = frame();
		// The lose panel's centre pixel equals its bitmap's, so the panel is drawn unscaled at
		// weizhix/weizhiy.
		assertEquals(lose.bmp_zu.getPixel((int) lose.width / 2, (int) lose.height / 2),
				frame.getPixel((int) (lose.weizhix + lose.width / 2), (int) (lose.weizhiy + lose.height / 2)));
	}

	@Test
	public void theReviveRefusedMidAttackStillKillsTheHero() {
		openLevel(1, 2);
		GameView game = surface.gameView;
		Player hero = game.player;
		// The Attack button is held so the lethal blow lands while the hero is in the attack
		// state; the refused revive must still lead to death from there.
		down(745, 420); // the Attack button, held
		steps(1);
		assertTrue(hero.state instanceof PlayerStateAttack);

		hero.toBeAttacked(hero.huJia + (int) hero.HP + 1, 0);
		steps(1);
		assertEquals(Arrays.asList("fuhuo"), Billing.requests);
		assertTrue(hero.state instanceof PlayerStateDeath);
		for (int i = 0; i < 20 && game.gameState != GameView.STATE_LOSE; i++) {
			steps(1);
		}
		assertEquals(GameView.STATE_LOSE, game.gameState);
	}

	/**
	 * Potion buttons are hit at the centre of their background rectangle, not of weizhix/width.
	 */
	private void press(GameViewUIYaoShuiButton button) {
		tap(button.weizhix_background + button.width_background / 2, button.weizhiy_background + button.height_background / 2);
	}

	/**
	 * Shop elements sit in the shop's own layout, so their points are multiplied by scalex and
	 * scaley to reach the screen.
	 */
	private void tapOnShop(ShopView shop, float x, float y) {
		tap(x * shop.scalex, y * shop.scaley);
	}
}
