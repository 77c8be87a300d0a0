/*
 * Draws the pause overlay and checks touches on its three buttons. The constructor takes the
 * shared pause bitmaps from the GameView and works out every position once from the screen size.
 * myDraw dims the whole screen, draws the panel in the centre, then draws each button with its
 * label bitmap on top at the same corner. Each is...Down method switches its button to the pressed
 * bitmap when a touch lands inside it, and allButtonUp switches all three back, so the caller must
 * call allButtonUp to make the buttons look unpressed again.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

public class GameViewPause
{
	/** 游戏产为减少类之间连接，单独弄一个类用来控制 */
	GameView gameView;
	/**游戏暂停背景*/
	public Bitmap bmp_background;
	/** 游戏暂停按钮按下*/
	public Bitmap bmp_button_true;
	/** 游戏暂停按钮未按下*/
	public Bitmap bmp_button_false;
	/** 游戏暂停按钮重玩*/
	public Bitmap bmp_button_chongwan;
	/** 游戏暂停按钮继续*/
	public Bitmap bmp_button_jixu;
	/** 游戏暂停按钮选关*/
	public Bitmap bmp_button_xuanguan;
	/**游戏暂停文字重玩*/
	public Bitmap bmp_wenzi_chongwan;
	/**游戏暂停文字继续*/
	public Bitmap bmp_wenzi_jixu;
	/**游戏暂停文字选关*/
	public Bitmap bmp_wenzi_xuanguan;
	
	/**三个按钮宽度*/
	public float width_button;
	public float height_button;
	/**底盘宽度*/
	public float width_background;
	public float height_background;
	
	/**背景的位置*/
	public float weizhix_background;
	public float weizhiy_background;
	/**继续按钮的位置*/
	public float weizhix_jixu;
	public float weizhiy_jixu;
	/**重玩按钮的位置*/
	public float weizhix_chongwan;
	public float weizhiy_chongwan;
	/**选关按钮的位置*/
	public float weizhix_xuanguan;
	public float weizhiy_xuanguan;
	public GameViewPause(GameView gameView)
	{
		this.gameView=gameView;
		init();
	}
	public void logic()
	{
		
	}
	
	public void init()
	{
		bmp_background=this.gameView.bmp_pause_background;
		bmp_button_true=this.gameView.bmp_pause_button_true;
		bmp_button_false=this.gameView.bmp_pause_button_false;
		// All three buttons start on the same unpressed bitmap object. The is...Down methods
		// compare against bmp_button_false by reference, so the buttons must hold this exact
		// object and not an equal copy.
		bmp_button_chongwan=bmp_button_xuanguan=bmp_button_jixu=bmp_button_false;
		bmp_wenzi_chongwan=this.gameView.bmp_pause_wenzi_chongwan;
		bmp_wenzi_jixu=this.gameView.bmp_pause_wenzi_jixu;
		bmp_wenzi_xuanguan=this.gameView.bmp_pause_wenzi_xuanguan;
		width_background=bmp_background.getWidth();
		height_background=bmp_background.getHeight();
		// The button size comes from the pressed bitmap and is used for all three hit boxes, so
		// both state bitmaps are taken to be the same size.
		width_button=bmp_button_true.getWidth();
		height_button=bmp_button_true.getHeight();
		
		// Centres the panel on the screen. Example: an 800 x 480 screen and a 400 x 300 panel give
		// a top-left corner of 200, 90.
		weizhix_background=MainActivity.screenW/2-width_background/2;
		weizhiy_background=MainActivity.screenH/2-height_background/2;
		
		// Each button centre sits at a fixed share of the panel: across at 5.4, 8.0 or 10.6 parts
		// of 14.4, and down at 5.8 parts of 10.4. Half the button size is then subtracted to turn
		// the centre into a top-left corner. Example with the panel above and a 60 x 40 button: x
		// = 200 + 150 - 30 = 320 and y ≈ 90 + 167.3 - 20 = 237.3.
		weizhix_jixu=weizhix_background+width_background*5.4f/14.4f-width_button/2;
		weizhiy_jixu=weizhiy_background+height_background*5.8f/10.4f-height_button/2;
		
		weizhix_chongwan=weizhix_background+width_background*8.0f/14.4f-width_button/2;
		weizhiy_chongwan=weizhiy_background+height_background*5.8f/10.4f-height_button/2;
		
		weizhix_xuanguan=weizhix_background+width_background*10.6f/14.4f-width_button/2;
		weizhiy_xuanguan=weizhiy_background+height_background*5.8f/10.4f-height_button/2;
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		// Black at alpha 150 darkens the game behind the panel. Alpha goes back to 255 afterwards
		// because the same paint draws the bitmaps, which would otherwise come out see-through.
		paint.setColor(Color.BLACK);
		paint.setAlpha(150);
		canvas.drawRect(0, 0, MainActivity.screenW, MainActivity.screenH, paint);
		paint.setAlpha(255);
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
		
		canvas.drawBitmap(bmp_button_chongwan, weizhix_chongwan, weizhiy_chongwan, paint);
		canvas.drawBitmap(bmp_button_jixu, weizhix_jixu, weizhiy_jixu, paint);
		canvas.drawBitmap(bmp_button_xuanguan, weizhix_xuanguan, weizhiy_xuanguan, paint);
		
		// Labels are drawn after all the buttons, at the same top-left corners, so each label
		// lands over its own button.
		canvas.drawBitmap(bmp_wenzi_chongwan, weizhix_chongwan, weizhiy_chongwan, paint);
		canvas.drawBitmap(bmp_wenzi_jixu, weizhix_jixu, weizhiy_jixu, paint);
		canvas.drawBitmap(bmp_wenzi_xuanguan, weizhix_xuanguan, weizhiy_xuanguan, paint);
	}
	/** 判断是否按下了重玩按钮*/
	public boolean isChongWanDown(float touchX,float touchY)
	{
		boolean success=false;
		// The bounds are strict, so a touch exactly on an edge is a miss. A miss returns false but
		// leaves a button that is already pressed unchanged.
		if(touchX>weizhix_chongwan&&touchX<weizhix_chongwan+width_button
				&&touchY>weizhiy_chongwan&&touchY<weizhiy_chongwan+height_button)
		{
			if(bmp_button_chongwan==bmp_button_false)
			bmp_button_chongwan=bmp_button_true;
			success=true;
		}
		return success;
	}
	/** 判断是否按下了继续按钮*/
	public boolean isJiXuDown(float touchX,float touchY)
	{
		boolean success=false;
		if(touchX>weizhix_jixu&&touchX<weizhix_jixu+width_button
				&&touchY>weizhiy_jixu&&touchY<weizhiy_jixu+height_button)
		{
			if(bmp_button_jixu==bmp_button_false)
			bmp_button_jixu=bmp_button_true;
			success=true;
		}
		return success;
	}
	/** 判断是否按下了选关者按钮*/
	public boolean isXuanGuanDown(float touchX,float touchY)
	{
		boolean success=false;
		if(touchX>weizhix_xuanguan&&touchX<weizhix_xuanguan+width_button
				&&touchY>weizhiy_xuanguan&&touchY<weizhiy_xuanguan+height_button)
		{
			if(bmp_button_xuanguan==bmp_button_false)
			bmp_button_xuanguan=bmp_button_true;
			success=true;
		}
		return success;
	}
	/**把所有按钮设为初始状态（没按下去）*/
	public void allButtonUp()
	{
		bmp_button_chongwan=bmp_button_xuanguan=bmp_button_jixu=bmp_button_false;
	}
}
