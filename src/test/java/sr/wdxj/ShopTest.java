/*
 * Drives the in-game shop over level 1-2: opening it, switching tabs, buying with gold through the
 * confirm dialog, the not-enough-gold notice and closing it. Shop points are given in the shop's
 * layout and scaled by scalex and scaley to screen taps. The release and buy helpers compose these
 * steps. Results are read from shop state, button bitmaps, the saved preferences and the hero's
 * stats.
 */
package sr.wdxj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;

import org.junit.Test;

import billing.Billing;
import sr.saveprincess.element_shopView.ShopViewGouMaiButton;
import sr.saveprincess.element_shopView.ShopViewJinBiBuZu;
import sr.saveprincess.element_shopView.ShopViewTiShiGouMai;
import sr.saveprincess.element_shopView.ShopViewXuanXiangKa;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;
import sr.saveprincess.view.ShopView;

/** The in-game shop: its tabs, buying with gold, the not-enough-gold notice and leaving it. */
public class ShopTest extends GameHost {
	@Test
	public void opensOverTheLevelOnTheWeaponsTabWithTheGoldAndAReleaseSwitchesTab() {
		openLevel(1, 2);
		GameView game = surface.gameView;
		openShop();
		assertEquals(MainSurfaceView.VIEW_GAME, surface.view_current);
		assertEquals(GameView.STATE_SHOP, game.gameState);
		ShopView shop = game.shop;
		// digits splits the hero's gold into decimal digits, most significant first, to match the
		// counter's everyNumber.
		assertArrayEquals(digits(game.player.JinBiCount), shop.jinbi.everyNumber);
		assertEquals(shop.bmp_wuqi.getPixel(60, 120), pixel(frame(), shop, 60, 120));

		// ShopView.type is static, so the selected tab is read from the class rather than from
		// this shop.
		release(shop, shop.huShenXuanXiangKa);
		assertEquals(ShopView.TYPE_hushenfu, ShopView.type);
		assertEquals(shop.bmp_hushenfu.getPixel(60, 120), pixel(frame(), shop, 60, 120));
	}

	@Test
	public void confirmBuysTheFirstCharmWithGoldCancelBuysNothingAndALockedItemIsDead() {
		openLevel(1, 2);
		int gold = surface.gameView.player.JinBiCount;
		openShop();
		ShopView shop = surface.gameView.shop;
		release(shop, shop.huShenXuanXiangKa);
		ShopViewXuanXiangKa charms = shop.huShenXuanXiangKa;

		// button02 stays dead until button01 is bought, so releasing it opens no dialog.
		release(shop, charms.button02); // its predecessor is not bought
		assertEquals(ShopView.STATE_NORMAL, shop.currentState);
		release(shop, charms.button01);
		assertEquals(ShopView.STATE_TISHI, shop.currentState);
		ShopViewTiShiGouMai ask = shop.tishiGouMai;
		// Cancel closes the dialog and writes neither the charm nor the gold.
		tap(ask.weizhix_quxiao + ask.width_button / 2, ask.weizhiy_quxiao + ask.height_button / 2);
		assertEquals(ShopView.STATE_NORMAL, shop.currentState);
		assertEquals(0, MainActivity.preferences.getInt("xingyun", 0));
		assertFalse(MainActivity.preferences.contains("playergold"));

		release(shop, charms.button01);
		ask = shop.tishiGouMai;
		// Confirm spends 50 gold and saves the charm. The first button then shows bought and
		// unlocks the second with the buy bitmap, all with no Billing request because the gold
		// covers the price.
		tap(ask.weizhix_queren + ask.width_button / 2, ask.weizhiy_queren + ask.height_button / 2);
		assertEquals(ShopView.STATE_NORMAL, shop.currentState);
		assertEquals(1, MainActivity.preferences.getInt("xingyun", 0));
		assertEquals(gold - 50, MainActivity.preferences.getInt("playergold", -1));
		assertSame(shop.bmp_button_yijing, charms.button01.bmp);
		assertTrue(charms.button02.isAbleUse);
		assertSame(shop.bmp_goumai, charms.button02.bmp);
		assertTrue(Billing.requests.isEmpty());
	}

	@Test
	public void anItemDearerThanTheGoldShowsTheNoticeAndBuysNothingUnpaid() {
		// With 30 gold, the 100-gold weapon opens the notice and asks Billing for "dadi". That
		// answer is unpaid, so neither the item nor the gold changes.
		MainActivity.editor.putInt("playergold", 30).commit();
		openLevel(1, 2);
		openShop();
		ShopView shop = surface.gameView.shop;
		release(shop, shop.wuqiXuanXiangKa.button01); // 100 gold
		assertEquals(ShopView.STATE_JINBIBUZU, shop.currentState);
		ShopViewJinBiBuZu notice = shop.jinbibuzu;
		assertEquals(notice.bmp.getPixel((int) notice.width / 2, (int) notice.height / 2),
				frame().getPixel((int) (notice.weizhix + notice.width / 2), (int) (notice.weizhiy + notice.height / 2)));
		assertEquals(Arrays.asList("dadi"), Billing.requests);
		assertEquals(0, MainActivity.preferences.getInt("dadi", 0));
		assertEquals(30, MainActivity.preferences.getInt("playergold", -1));

		// The press alone closes the notice, and the release that follows buys nothing.
		down(20, 460);
		assertEquals(ShopView.STATE_NORMAL, shop.currentState);
		up(20, 460);
		assertSame(shop.bmp_goumai, shop.wuqiXuanXiangKa.button01.bmp);
	}

	@Test
	public void closingReturnsToTheLevelWithTheBoughtStats() {
		// Because the charm is owned before the level loads, HPmax already includes its bonus and
		// only the later purchases change the stats.
		MainActivity.editor.putInt("xingyun", 1).commit(); // owned before: its bonus is in already
		openLevel(1, 2);
		GameView game = surface.gameView;
		Player hero = game.player;
		float hpMax = hero.HPmax;
		int huJia = hero.huJia;
		int atk = hero.atk_normal;
		int heavy = hero.atk_zhongji;
		openShop();
		ShopView shop = game.shop;
		buy(shop, shop.wuqiXuanXiangKa.button01); // dadi: attack +5
		release(shop, shop.huShenXuanXiangKa);
		buy(shop, shop.huShenXuanXiangKa.button02); // heian: HP +50, armour +3

		// Exiting drops the shop and applies the purchases: HPmax goes up by 50 and HP refills to
		// it, armour goes up by 3, both attacks go up by 5, and the gold matches the saved gold.
		tapOnShop(shop, shop.tuichu.weizhix + shop.tuichu.width / 2, shop.tuichu.weizhiy + shop.tuichu.height / 2);
		assertEquals(GameView.STATE_NORMAL, game.gameState);
		assertNull(game.shop);
		assertEquals(hpMax + 50, hero.HPmax, 0);
		assertEquals(hero.HPmax, hero.HP, 0);
		assertEquals(huJia + 3, hero.huJia);
		assertEquals(atk + 5, hero.atk_normal);
		assertEquals(heavy + 5, hero.atk_zhongji);
		assertEquals(MainActivity.preferences.getInt("playergold", -1), hero.JinBiCount);
	}

	@Test
	public void eachBoughtCharmAddsItsOwnBonusWhenALevelLoads() {
		for (String charm : new String[] { "xingyun", "heian", "shouhu", "moli" }) {
			// All four charms are written and then committed once, before the level loads.
			MainActivity.editor.putInt(charm, 1);
		}
		MainActivity.editor.commit();
		openLevel(1, 2);
		Player hero = surface.gameView.player;
		// Level 1 alone gives 103 HP and 1 armour.
		assertEquals(103 + 20 + 50 + 80 + 100, hero.HPmax, 0);
		// The charms add, in order, 20, 50, 80 and 100 HP and 1, 3, 5 and 8 armour on top of the
		// level's own values.
		assertEquals(1 + 1 + 3 + 5 + 8, hero.huJia);
		assertEquals(10, hero.mpXiaoHao_jineng1); // only the fifth charm cuts skill costs
	}

	private void openShop() {
		GameView game = surface.gameView;
		tap(game.UI.shop.weizhix + game.UI.shop.width / 2, game.UI.shop.weizhiy + game.UI.shop.height / 2);
	}

	/** A press and release on a point of the shop's 282x170 layout, scaled to the screen. */
	private void tapOnShop(ShopView shop, float x, float y) {
		tap(x * shop.scalex, y * shop.scaley);
	}

	/**
	 * A tab is hit at the centre of its label, biaoqian, and a buy button at the centre of the
	 * button.
	 */
	private void release(ShopView shop, ShopViewXuanXiangKa tab) {
		tapOnShop(shop, tab.biaoqian.weizhix + tab.biaoqian.width / 2, tab.biaoqian.weizhiy + tab.biaoqian.height / 2);
	}

	private void release(ShopView shop, ShopViewGouMaiButton button) {
		tapOnShop(shop, button.weizhix + button.width / 2, button.weizhiy + button.height / 2);
	}

	/**
	 * Buying releases the button and then confirms on the dialog it opens; the gold must cover the
	 * price for that dialog to appear.
	 */
	private void buy(ShopView shop, ShopViewGouMaiButton button) {
		release(shop, button);
		ShopViewTiShiGouMai ask = shop.tishiGouMai;
		tap(ask.weizhix_queren + ask.width_button / 2, ask.weizhiy_queren + ask.height_button / 2);
	}

	/**
	 * Reads the screen pixel under a point given in the shop's layout.
	 */
	private static int pixel(Bitmap frame, ShopView shop, float x, float y) {
		return frame.getPixel((int) (x * shop.scalex), (int) (y * shop.scaley));
	}

	/**
	 * For example, 1234 gives [1, 2, 3, 4].
	 */
	private static int[] digits(int n) {
		return String.valueOf(n).chars().map(c -> c - '0').toArray();
	}
}
