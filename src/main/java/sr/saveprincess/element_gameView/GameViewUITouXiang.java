/*
 * Draws the player portrait at the top-left corner with the level number shown as digit images
 * over it. The level is split into digits on construction and in each logic call. The row's x is
 * recomputed at those times because it depends on the digit count, while y is fixed at
 * construction.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;

/**
 * 名称：等级头像
 * 所属UI：GameViewUI
 */
public class GameViewUITouXiang {
	GameView gameView;
	
	public Bitmap bmp_touxiang;//人物头像
	public Bitmap[] bmp_dengji;//等级图片
	
	public float width_touxiang,height_touxiang;//头像宽高
	public float width_dengji,height_dengji;//等级图片的宽高
	public float weizhix_touxiang,weizhiy_touxiang;//头像位置
	public float weizhix_dengji,weizhiy_dengji;//等级位置
	
	public int[] everyNumber;//等级分解字符数组
	public GameViewUITouXiang(GameView gameView){
		this.gameView = gameView;
		bmp_touxiang = this.gameView.bmp_ui_touxiang;
		// Level digits reuse the same digit images as the ladder count.
		bmp_dengji = this.gameView.bmp_ui_tizishuliang;
		width_touxiang = bmp_touxiang.getWidth();
		height_touxiang = bmp_touxiang.getHeight();
		// Digit slots are 0.8 of the image width, so digits are packed closer than their images.
		width_dengji = bmp_dengji[0].getWidth()*.8f;
		height_dengji = bmp_dengji[0].getHeight();
		
		weizhix_touxiang = 0;
		weizhiy_touxiang = 0;
		
		upData();
		// upData has to run first because this uses everyNumber. Subtracting half the row width
		// centres the digits on the anchor, so two digits start one slot left of it.
		weizhix_dengji = weizhix_touxiang + width_touxiang*4.1f/7.3f - width_dengji*(everyNumber.length/2f);
		weizhiy_dengji = weizhiy_touxiang + height_touxiang*2.5f/3.7f - height_dengji/2;
		
	}
	public void logic(){
		upData();
		weizhix_dengji = weizhix_touxiang + width_touxiang*4.1f/7.3f - width_dengji*(everyNumber.length/2f);
	}
	public void myDraw(Canvas canvas,Paint paint){
		canvas.drawBitmap(bmp_touxiang, weizhix_touxiang, weizhiy_touxiang, paint);
		for(int i = 0;i<everyNumber.length;i++){
			canvas.save();
			// Each digit is enlarged by 1.2 about its own slot centre, so it grows in place; save
			// and restore keep the scale from stacking on the next digit.
			canvas.scale(1.2f, 1.2f,weizhix_dengji + width_dengji*i + width_dengji/2, weizhiy_dengji + height_dengji/2);
			canvas.drawBitmap(bmp_dengji[ everyNumber[i] ], weizhix_dengji + width_dengji*i, weizhiy_dengji, paint);
			canvas.restore();
		}
	}
	/**
	 * 分解数字
	 * @param m 数字字符窜
	 * @return int数组 分解后的结果
	 */
	public int[] splitNumer(String m){
		int i = 1;
		int k = m.length();
		int[] ge = new int[k];
		for(int r =0;r<k-1;r++){
			i*=10;
		}
		int z = Integer.parseInt(m);
		for(int h=0; h<k;h++){
			ge[h] = z/i;
			z%=i;
			i/=10;		
		}
		return ge;
	}
	public void upData(){
		everyNumber = splitNumer(gameView.player.lv+"");
	}
}
