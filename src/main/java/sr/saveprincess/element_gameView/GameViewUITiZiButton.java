/*
 * Shows a toggle button with the player's TiZiCount drawn as digit images. The button uses kong
 * while the count is zero, and the false and true images as a toggled pair once the count is
 * positive. Touches flip the pair, notBeTouch resets true to false, and logic switches to or from
 * kong as the count changes. updata splits the count into digits and realigns them.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/**
 * 名称：替死按钮
 * 所属UI：GameViewUI
 */
public class GameViewUITiZiButton {
	public GameView gameView;
	
	public Bitmap bmp_tizi_false,bmp_tizi_true,bmp_tizi_kong;//替死图片
	public Bitmap bmp_tizi;//替死图片
	public Bitmap[] bmp_tizi_shuliang;//数量图片
	public float width,height;//替死的宽高
	public float weizhix, weizhiy;//替死的位置
	
	public float width_shuliang,height_shuliang;//数量的宽高
	public float weizhix_shuliang,weizhiy_shuliang;//数量的位置
	
	public int[] everyNumber;//分解数量的字数组
	public GameViewUITiZiButton(GameView gameView){
		this.gameView = gameView;
		bmp_tizi_false = this.gameView.bmp_ui_tizi_false;
		bmp_tizi_true = this.gameView.bmp_ui_tizi_true;
		bmp_tizi_kong = this.gameView.bmp_ui_tizi_null;
		bmp_tizi = bmp_tizi_kong;
		bmp_tizi_shuliang = this.gameView.bmp_ui_tizishuliang;
		width = bmp_tizi.getWidth();
		height = bmp_tizi.getHeight();
		weizhiy = MainActivity.screenH - height*1.2f;
		weizhix = MainActivity.screenW*7f/10f - width/2;
		
		width_shuliang = bmp_tizi_shuliang[0].getWidth();
		height_shuliang = bmp_tizi_shuliang[0].getHeight();
		weizhix_shuliang = weizhix + width*255f/320f  - width_shuliang/2;
		weizhiy_shuliang = weizhiy + height*250f/320f - height_shuliang/2;

		
		updata();
	}
	public boolean isBeTouch(float x,float y){
		if(x>weizhix && x<weizhix + width){
			if(y>weizhiy && y<weizhiy + height){
				// kong belongs to neither branch, so an empty button still consumes the touch but
				// keeps its image.
				if(bmp_tizi == bmp_tizi_false){
					bmp_tizi = bmp_tizi_true;
				}else if(bmp_tizi == bmp_tizi_true){
					bmp_tizi = bmp_tizi_false;
				}
				return true;
			}
		}
		return false;
	}
	public void logic(){
		if(gameView.player.TiZiCount>0 && bmp_tizi == bmp_tizi_kong){
			bmp_tizi = bmp_tizi_false;
		}
		if(gameView.player.TiZiCount<=0){
			bmp_tizi = bmp_tizi_kong;
		}
		updata();
	}
	public void myDraw(Canvas canvas,Paint paint){
		canvas.drawBitmap(bmp_tizi, weizhix, weizhiy, paint);
		// This branch indexes the digit images directly by the count, so it is limited to counts
		// of at most 9.
		if(gameView.player.TiZiCount<=9){
			canvas.drawBitmap(bmp_tizi_shuliang[ gameView.player.TiZiCount], weizhix_shuliang, weizhiy_shuliang, paint);
		}

		for(int i = 0;i<everyNumber.length;i++){
			canvas.drawBitmap(bmp_tizi_shuliang[ everyNumber[i] ], weizhix_shuliang + width_shuliang*i, weizhiy_shuliang, paint);
		}
	}
	public void notBeTouch(){
		if(bmp_tizi == bmp_tizi_true){
			bmp_tizi = bmp_tizi_false;
		}
	}
	/**
	 * 分解数字
	 * @param m 数字字符窜
	 * @return int数组 分解后的结果
	 */
	public int[] splitNumer(String m){
		// Builds i as 10 to the power of one less than the length, then peels off the leading
		// digits: "305" gives i 100 and yields 3, 0, 5. A non-numeric string makes parseInt throw
		// NumberFormatException.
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
	/**
	 * 更新数量
	 */
	public void updata(){
		everyNumber = splitNumer(gameView.player.TiZiCount+"");
		// Shifts the row left by one digit width per extra digit, so its right edge stays half a
		// digit past the anchor. A single digit is centred on the anchor, and for 12 the row
		// starts 1.5 digit widths left of it.
		weizhix_shuliang = weizhix + width*255f/320f   - width_shuliang*(everyNumber.length - 0.5f);
	}
}
