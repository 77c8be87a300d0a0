/*
 * The level backdrop plus two repeating scenery tiles. The backdrop is fixed. xMove scrolls only
 * the tiles, at a tenth of the given offset, and logic lets them wrap. myDraw paints the backdrop
 * first so the tiles sit on top.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

public class GameViewBackground {
	public GameView gameView;
	public Bitmap bmp_background;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	public float scale;
	public GameViewBackgroundShu shu01;
	public GameViewBackgroundShu shu02;
	
	public GameViewBackground(GameView gameView) {
		this.gameView = gameView;
		bmp_background = this.gameView.bmp_background;
		width = bmp_background.getWidth();
		height = bmp_background.getHeight();
		weizhix = MainActivity.screenW/2.0F - width/2;
		// The backdrop is aligned to the bottom rather than centred. myDraw scales it about its
		// bottom centre, so it stays on the screen's bottom edge and any extra height is cropped
		// at the top.
		weizhiy = MainActivity.screenH - height;
		float sw = MainActivity.screenW / width;
		float sh = MainActivity.screenH / height;
		if (sw > sh) {
			scale = sw;
		} else {
			scale = sh;
		}
		
		shu01 = new GameViewBackgroundShu(this.gameView, 0);
		shu02 = new GameViewBackgroundShu(this.gameView, 1);
		
	}
	
	public void logic(){
		shu01.logic();
		shu02.logic();
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.scale(scale, scale, weizhix+width/2, weizhiy+height);
		canvas.drawBitmap(bmp_background, weizhix, weizhiy, paint);
		canvas.restore();
		shu01.myDraw(canvas, paint);
		shu02.myDraw(canvas, paint);
	}
	
	public void xMove(float x) {
		// Example: a move of 30 pixels shifts both tiles by 3 pixels.
		shu01.weizhix += x*0.1;
		shu02.weizhix += x*0.1;
	}
}
