/*
 * Places the shop button image flush with the top-right screen corner and reports whether a touch
 * lands on it.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/**
 * 名称：商点
 * 所属UI：GameViewUI
 */
public class GameViewUIShop {
	GameView gameView;
	
	public Bitmap bmp;//图片
	public float width,height;//宽高
	public float weizhix,weizhiy;//位置
	
	public GameViewUIShop(GameView gameView){
		this.gameView = gameView;
		bmp = this.gameView.bmp_ui_shangdian;
		width = bmp.getWidth();
		height = bmp.getHeight();
		weizhix = MainActivity.screenW - width;
		weizhiy = 0;
	}
	public boolean isBeTouch(float x,float y){
		// Bounds are strict, so a touch exactly on an edge, such as x equal to weizhix, counts as
		// a miss.
		if(x>weizhix && x<weizhix + width){
			if(y>weizhiy && y<weizhiy + height){
				
				return true;
			}
		}
		return false;
	}
	public void myDraw(Canvas canvas,Paint paint){
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
}
