/*
 * Shows the dig button, which touches toggle between two images, and makes it flash while the
 * player stands on a destructible obstacle. logic sets isFlash each frame from the obstacle list.
 * myDraw overlays the flash image every few frames and, in scene 1 checkpoint 3, an arrow above
 * the button.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/**
 * 名称：挖洞按钮
 * 所属UI：GameViewUI
 */
public class GameViewUIWaDiButton {
	public GameView gameView;
	
	public Bitmap bmp_wadi_false,bmp_wadi_true;//挖洞按钮图片
	public Bitmap bmp_shanshuo;//闪烁图片
	public Bitmap bmp_jiantou;//箭头的图片
	public Bitmap bmp_wadi;//当前显示的按钮图片
	
	public float width,height;//按钮的宽高
	public float weizhix, weizhiy;//按钮的位置
	
	
	public boolean isFlash;//是否可以挖空
	public int flashSpeed = 3;
	public int flashSpeedMax = 3;
	public GameViewUIWaDiButton(GameView gameView){
		this.gameView = gameView;
		bmp_wadi = bmp_wadi_false = this.gameView.bmp_ui_wadi_false;
		bmp_wadi_true = this.gameView.bmp_ui_wadi_true;
		bmp_shanshuo = this.gameView.bmp_ui_wadi_shanshuo;
		bmp_jiantou = this.gameView.bmp_ui_wadi_jiantou;
		width = bmp_wadi.getWidth();
		height = bmp_wadi.getHeight();
		weizhiy = MainActivity.screenH - height*1.2f;
		weizhix = MainActivity.screenW*6f/10f - width/2;
		
	}
	public boolean isBeTouch(float x,float y){
		if(x>weizhix && x<weizhix + width){
			if(y>weizhiy && y<weizhiy + height){
				if(bmp_wadi == bmp_wadi_false){
					bmp_wadi = bmp_wadi_true;
				}else if(bmp_wadi == bmp_wadi_true){
					bmp_wadi = bmp_wadi_false;
				}
				return true;
			}
		}
		return false;
	}
	public void logic(){
		isFlash = false;
		for(int i = 0;i<gameView.list_obstacle.size();i++){
			if(gameView.list_obstacle.get(i).isableDestroy){
				// The test point is the player's anchor column at the bottom of the sprite,
				// weizhiY plus height. Bounds are inclusive, and the first match ends the search.
				if(gameView.player.weizhiX + gameView.player.width * gameView.player.offsetPointX >= gameView.list_obstacle.get(i).weizhix  && gameView.player.weizhiX + gameView.player.width * gameView.player.offsetPointX <= gameView.list_obstacle.get(i).weizhix + gameView.list_obstacle.get(i).width){
					if(gameView.player.weizhiY + gameView.player.height >= gameView.list_obstacle.get(i).weizhiy  && gameView.player.weizhiY + gameView.player.height <= gameView.list_obstacle.get(i).weizhiy + gameView.list_obstacle.get(i).height){
						isFlash = true;
						break;
					}
				}
			}
		}
	}
	public void myDraw(Canvas canvas,Paint paint){
		canvas.drawBitmap(bmp_wadi, weizhix, weizhiy, paint);
		if(isFlash){
			// The counter starts at 3, so the flash image shows on the first flashing frame and
			// then every third frame: 3 draws and resets to 0, then 1 and 2 skip. The counter
			// holds its value while isFlash is false.
			if(flashSpeed>=flashSpeedMax){
				flashSpeed = 0;
				canvas.drawBitmap(bmp_shanshuo, weizhix, weizhiy, paint);
				
				if(MainActivity.current_scene==1 && MainActivity.current_chickPoint==3){
					// The arrow is centred on the button and raised 1.5 of its own heights above
					// the button's top. It shows only on flash frames.
					canvas.drawBitmap(bmp_jiantou, weizhix+width/2 - bmp_jiantou.getWidth()/2, weizhiy-bmp_jiantou.getHeight()*1.5f, paint);
				}
			}
			flashSpeed++;
		}
	}
	public void notBeTouch(){
		if(bmp_wadi == bmp_wadi_true){
			bmp_wadi = bmp_wadi_false;
		}
	}
}
