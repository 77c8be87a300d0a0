/*
 * A pause button that draws GameView's pause bitmap near the top right of the screen and reports
 * whether a touch falls inside it.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/**
 * 暂停按钮控件类
 */
public class GameViewUIZanTing{

	public Bitmap bmp;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	public GameView gameView;

	public GameViewUIZanTing(GameView gameView) {
		this.gameView = gameView;
		bmp = this.gameView.bmp_ui_zanting;
		width = bmp.getWidth();
		height = bmp.getHeight();
		// 按钮位置摆放在屏幕右上角
		weizhix = MainActivity.screenW * 10 / 14.0f;
		weizhiy = height / 2.0f;
	}

	/**
	 * 判断暂停按钮是否被点击
	 */
	public boolean isBeTouch(float x, float y) {
		// All comparisons are strict, so a touch exactly on an edge does not count.
		if (x > weizhix && x < weizhix + width && y > weizhiy
				&& y < weizhiy + height) {
			return true;
		}
		return false;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
}
