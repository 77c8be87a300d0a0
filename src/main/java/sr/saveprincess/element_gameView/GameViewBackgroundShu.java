/*
 * One of two side-by-side scenery tiles, scaled to cover the screen. Scaling about its bottom-left
 * corner keeps weizhix as the drawn left edge, so a drawn tile is width*scale wide.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

public class GameViewBackgroundShu {
	public GameView gameView;
	public Bitmap bmp;
	public int index;
	public float weizhix;
	public float weizhiy;
	public float width;
	public float height;
	public float scale;
	
	public GameViewBackgroundShu(GameView gameView, int index) {
		this.gameView = gameView;
		this.bmp = this.gameView.bmp_background_shu;
		width = bmp.getWidth();
		height = bmp.getHeight();
		float sw = MainActivity.screenW / width;
		float sh = MainActivity.screenH / height;
		if (sw > sh) {
			scale = sw;
		} else {
			scale = sh;
		}
		// Index 1 starts one drawn tile to the right of index 0, so together the two span two tile
		// widths. Any other index stays at 0.
		switch (index) {
		case 0:
			weizhix = 0;
			break;
		case 1:
			weizhix = width*scale;
			break;
		}
		weizhiy = MainActivity.screenH - height;
	}
	
	public void logic() {
		// wrap around so the two tiles scroll endlessly
		if (weizhix > width*scale) {
			weizhix -= width*scale*2;
		} else if(weizhix < MainActivity.screenW-width*2*scale) {
			weizhix += width*scale*2;
		}
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.scale(scale, scale, weizhix, weizhiy+height);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
	}
	
}
