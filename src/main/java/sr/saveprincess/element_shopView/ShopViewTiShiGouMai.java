/*
 * Draws a centred purchase-confirmation dialog with cancel and confirm buttons and handles taps on
 * it for ShopView. The constructor stores which tab (biaoqian) and which item slot (buttonId) the
 * dialog is for, loads its bitmaps and fixes all positions once. On a confirm tap, buy asks the
 * matching ShopView getter and greys out that slot's button when the getter returns true. Either
 * button then sets ShopView.currentState back to STATE_NORMAL; only confirm also calls
 * updata_button.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.view.GameView;
import sr.saveprincess.view.ShopView;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class ShopViewTiShiGouMai {
	public ShopView shopView;

	public Bitmap bmp_background;
	public Bitmap bmp_queren;
	public Bitmap bmp_quxiao;

	public float width_background;
	public float height_background;
	public float width_button;
	public float height_button;

	public float weizhix_background;
	public float weizhiy_background;
	public float weizhix_quxiao;//取消按钮
	public float weizhiy_quxiao;
	public float weizhix_queren;
	public float weizhiy_queren;

	public int biaoqian;
	public int buttonId;

	/**
	 * Decodes three new bitmaps per dialog, so every instance pays the decode cost. All later hit
	 * tests and drawing use the positions computed here, which follow MainActivity.screenW/screenH
	 * at construction time.
	 */
	public ShopViewTiShiGouMai(ShopView shopView, int biaoqian, int buttonId) {
		this.shopView = shopView;
		this.biaoqian = biaoqian;
		this.buttonId = buttonId;
		bmp_background = BitmapFactory.decodeResource(this.shopView.mainSurfaceView.getResources(), R.drawable.shopview_tishigoumai);
		bmp_queren = BitmapFactory.decodeResource(this.shopView.mainSurfaceView.getResources(), R.drawable.shopview_tishi_button_queren);
		bmp_quxiao = BitmapFactory.decodeResource(this.shopView.mainSurfaceView.getResources(), R.drawable.shopview_tishi_button_quxiao);

		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();
		width_button = bmp_queren.getWidth();
		height_button = bmp_queren.getHeight();

		// Centres the background on the screen; for example, an 800-wide screen and a 242-wide
		// image give x = 400 - 121 = 279.
		weizhix_background = MainActivity.screenW / 2f - width_background / 2;
		weizhiy_background = MainActivity.screenH / 2f - height_background / 2;
		// Each button centre sits at a fixed fraction of the background (17.2/24.2 and 20.8/24.2
		// across, 2.9/7 down), less half a button to get its top-left. With a 242-wide background
		// at x 0 and 20-wide buttons, cancel lands at 172 - 10 = 162 and confirm at 208 - 10 =
		// 198.
		weizhix_quxiao = weizhix_background + width_background * 17.2f / 24.2f - width_button / 2;
		weizhiy_quxiao = weizhiy_background + height_background * 2.9f / 7 - height_button / 2;
		weizhix_queren = weizhix_background + width_background * 20.8f / 24.2f - width_button / 2;
		weizhiy_queren = weizhiy_background + height_background * 2.9f / 7 - height_button / 2;
	}

	/**
	 * biaoqian 0 selects the huShenXuanXiangKa tab and 1 the wuqiXuanXiangKa tab; buttonId 1 to 5
	 * picks the slot. Any other value of either does nothing. The slot's bitmap switches to
	 * bmp_bunenggoumai only when its getter returns true; otherwise the button is left as it was.
	 */
	public void buy() {
		switch (biaoqian) {
			case 0:
				switch (buttonId) {
					case 1:
						if (this.shopView.getFuXinYun()) {
							this.shopView.huShenXuanXiangKa.button01.bmp = this.shopView.huShenXuanXiangKa.button01.bmp_bunenggoumai;
						}
						break;
					case 2:
						if (this.shopView.getFuHeiAn()) {
							this.shopView.huShenXuanXiangKa.button02.bmp = this.shopView.huShenXuanXiangKa.button02.bmp_bunenggoumai;
						}
						break;
					case 3:
						if (this.shopView.getFuShouhu()) {
							this.shopView.huShenXuanXiangKa.button03.bmp = this.shopView.huShenXuanXiangKa.button03.bmp_bunenggoumai;
						}
						break;
					case 4:
						if (this.shopView.getFuMoli()) {
							this.shopView.huShenXuanXiangKa.button04.bmp = this.shopView.huShenXuanXiangKa.button04.bmp_bunenggoumai;
						}
						break;
					case 5:
						if (this.shopView.getFuShenlong()) {
							this.shopView.huShenXuanXiangKa.button05.bmp = this.shopView.huShenXuanXiangKa.button05.bmp_bunenggoumai;
						}
						break;
				}
				break;
			case 1:
				switch (buttonId) {
					case 1:
						if (this.shopView.getJianDadi()) {
							this.shopView.wuqiXuanXiangKa.button01.bmp = this.shopView.wuqiXuanXiangKa.button01.bmp_bunenggoumai;
						}
						break;
					case 2:
						if (this.shopView.getJianJingling()) {
							this.shopView.wuqiXuanXiangKa.button02.bmp = this.shopView.wuqiXuanXiangKa.button02.bmp_bunenggoumai;
						}
						break;
					case 3:
						if (this.shopView.getJianZhuoyue()) {
							this.shopView.wuqiXuanXiangKa.button03.bmp = this.shopView.wuqiXuanXiangKa.button03.bmp_bunenggoumai;
						}
						break;
					case 4:
						if (this.shopView.getJianZhanHun()) {
							this.shopView.wuqiXuanXiangKa.button04.bmp = this.shopView.wuqiXuanXiangKa.button04.bmp_bunenggoumai;
						}
						break;
					case 5:
						if (this.shopView.getJianYongZhe()) {
							this.shopView.wuqiXuanXiangKa.button05.bmp = this.shopView.wuqiXuanXiangKa.button05.bmp_bunenggoumai;
						}
						break;
				}
				break;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
		canvas.drawBitmap(bmp_quxiao, weizhix_quxiao, weizhiy_quxiao, paint);
		canvas.drawBitmap(bmp_queren, weizhix_queren, weizhiy_queren, paint);
	}

	/**
	 * Uses raw event coordinates with no scalex/scaley division, and reacts only to ACTION_DOWN.
	 * The bounds are strict, so a tap exactly on a button edge misses, and a tap outside both
	 * buttons leaves the dialog open.
	 */
	public void onTouchEvent(MotionEvent e) {
		float x = e.getX(), y = e.getY();
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (x > weizhix_queren && x < weizhix_queren + width_button && y > weizhiy_queren && y < weizhiy_queren + height_button) {
					this.shopView.mainSurfaceView.gameView.playSound(GameView.id_sound_touch);
					// buy runs before the state reset and updata_button, so the refresh sees any
					// bitmap buy has just changed.
					buy();
					this.shopView.currentState = ShopView.STATE_NORMAL;
					this.shopView.updata_button();
				} else if (x > weizhix_quxiao && x < weizhix_quxiao + width_button && y > weizhiy_quxiao && y < weizhiy_quxiao + height_button) {
					this.shopView.mainSurfaceView.gameView.playSound(GameView.id_sound_touch);
					this.shopView.currentState = ShopView.STATE_NORMAL;
				}
				break;
		}
	}
}
