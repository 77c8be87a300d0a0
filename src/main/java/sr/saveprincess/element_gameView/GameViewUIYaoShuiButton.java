/*
 * Draws one potion button: a red or blue background bitmap with the player's potion count on top,
 * drawn one digit bitmap at a time. The constructor picks the background by type and places it. It
 * reads the digit size from the shared digit bitmaps and calls upDataCount so that everyNumber
 * exists before the first draw. Each logic() call turns the player's current count into digits
 * again and moves the digit row so it is centred on a point at 165/232 of the background width.
 * myDraw then paints the background and the digits left to right.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 显示红蓝药水数量的按钮
 */
public class GameViewUIYaoShuiButton {
	public static final int TYPE_HONG = 1;
	public static final int TYPE_LAN = 2;
	/**
	 * Selects both the background bitmap and which player count (hongyaoshuiCount or
	 * lanyaoshuiCount) is shown.
	 */
	public int type = TYPE_HONG;
	public GameViewUI gameViewUI;
	public Bitmap bmp;
	public float weizhix_background;
	public float weizhiy_background;
	public float width_background;
	public float height_background;

	public Bitmap[] bmpzu_yaoshui;
	public float width_shuliang;
	public float height_shuliang;
	public float weizhix_shuliang;
	public float weizhiy_shuliang;
	public int[] everyNumber;

	public GameViewUIYaoShuiButton(GameViewUI gameViewUI, int type, float x,
			float y) {
		this.gameViewUI = gameViewUI;
		this.type = type;

		switch (this.type) {
		case TYPE_HONG:
			bmp = gameViewUI.gameView.bmp_ui_yaoshui_hong;
			break;
		case TYPE_LAN:
			bmp = gameViewUI.gameView.bmp_ui_yaoshui_lan;
			break;
		default:
			break;
		}
		width_background = bmp.getWidth();
		height_background = bmp.getHeight();
		// The background is centred horizontally on x. Its top sits 1.2 heights above y, so its
		// bottom ends 0.2 heights above y; with height 50 and y 500 the top is at 440.
		weizhix_background = x - width_background / 2;
		weizhiy_background = y - height_background * 1.2f;

		bmpzu_yaoshui = gameViewUI.gameView.bmp_ui_jinbi_shuzi;
		width_shuliang = bmpzu_yaoshui[0].getWidth();
		height_shuliang = bmpzu_yaoshui[0].getHeight();
		// Anchor for the digits at 165/232 of the background width, which is x offset 165 for a
		// 232-px-wide background. Until the first logic() call the digits start at this point
		// instead of being centred on it.
		weizhix_shuliang = weizhix_background + width_background * 165 / 232;
		// The digit row's top sits 1.5 digit heights above the background's bottom edge.
		weizhiy_shuliang = weizhiy_background + height_background
				- height_shuliang * 1.5f;

		upDataCount();
	}

	public void beTouched() {
	}

	public void notBeTouched() {
	}

	/**
	 * 判断按钮是否被点击
	 */
	public boolean isBeTouched(float x, float y) {
		// Left and top edges count as hits, the right edge does not, and the bottom edge does.
		return x >= weizhix_background
				&& x < weizhix_background + width_background
				&& y >= weizhiy_background
				&& y <= weizhiy_background + height_background;
	}

	public void logic() {
		upDataCount();
		// The start x is moved left by half the total digit width: 3 digits 10 px wide start 15 px
		// left of the anchor, so the row is centred on it.
		weizhix_shuliang = weizhix_background + width_background * 165 / 232
				- width_shuliang * (everyNumber.length / 2.0f);
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// 绘制按钮背景图
		canvas.drawBitmap(bmp, weizhix_background, weizhiy_background, paint);
		// 绘制剩余药水数量，居中
		for (int i = 0; i < everyNumber.length; i++) {
			// Each digit value 0..9 is used directly as an index, so the digit bitmap array needs
			// at least ten entries.
			canvas.drawBitmap(bmpzu_yaoshui[everyNumber[i]], weizhix_shuliang
					+ i * width_shuliang, weizhiy_shuliang, paint);
		}
	}

	/**
	 * 将药水数量从每一位分开
	 */
	public int[] splitNumer(String str) {
		// Finds 10^(length-1), then takes digits from highest to lowest by division and remainder.
		// For "305": the multiplier is 100, giving 3 with remainder 5, then 0, then 5, so the
		// result is [3,0,5]. Integer.parseInt throws NumberFormatException for a non-numeric
		// string.
		int len_str = str.length();
		int[] num = new int[len_str];
		int temp_chengshu = 1;
		int temp_shu = 0;
		for (int i = 0; i < len_str - 1; i++) {
			temp_chengshu = temp_chengshu * 10;
		}
		temp_shu = Integer.parseInt(str);
		for (int i = 0; i < len_str; i++) {
			num[i] = temp_shu / temp_chengshu;
			temp_shu = temp_shu % temp_chengshu;
			temp_chengshu = temp_chengshu / 10;
		}
		return num;
	}

	/**
	 * 更新药水数量
	 */
	public void upDataCount() {
		switch (type) {
		case TYPE_HONG:
			// Concatenating with "" turns the int count into its decimal string for splitNumer.
			everyNumber = splitNumer(gameViewUI.gameView.player.hongyaoshuiCount
					+ "");
			break;
		case TYPE_LAN:
			everyNumber = splitNumer(gameViewUI.gameView.player.lanyaoshuiCount
					+ "");
			break;
		default:
			break;
		}
	}
}
