/*
 * Builds one of the four arrow keys of the on-screen pad in the bottom-left corner. All four use
 * the right-arrow bitmaps and point the other ways by rotating the canvas. Only the right key
 * draws the shared pad background. The keys form a cross sized by the arrow bitmap: x at 0.5, 1.5
 * or 2.5 arrow widths, and y at 1.2, 2.2 or 3.2 arrow heights above the bottom of the screen.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/** 游戏内方向UI类 */
public class GameViewUIDirection
{
	/** 游戏产为减少类之间连接，单独弄一个类用来控制 */
	public GameView gameView;
	public static final int DIR_UP=0;
	public static final int DIR_DOWN=1;
	public static final int DIR_LEFT=2;
	public static final int DIR_RIGHT=3;
	public int direction=DIR_UP;
	/**方向图片*/
	public Bitmap bmp_dir,bmp_dir_true,bmp_dir_false;
	/** 图片宽高*/
	public float width_dir,height_dir;
	/** 位置*/
	public float weizhix,weizhiy;
	/** 背景宽高*/
	public float width_background,height_background;
	/** 背景的位置*/
	public float weizhix_background,weizhiy_background;
	public Bitmap bmp_background;
	
	public GameViewUIDirection(GameView gameView,int direction)
	{
		this.gameView=gameView;
		this.direction=direction;
		bmp_dir=bmp_dir_false=this.gameView.bmp_ui_dir_right_false;
		bmp_dir_true=this.gameView.bmp_ui_dir_right_true;
		
		bmp_background=this.gameView.bmp_ui_dir_background;
		
		width_dir=bmp_dir.getWidth();
		height_dir=bmp_dir.getHeight();
		
		width_background=bmp_background.getWidth();
		height_background=bmp_background.getHeight();
		
		// Example with a 40 x 40 arrow and screenH 480: up at 60, 352; down at 60, 432; left at
		// 20, 392; right at 100, 392.
		switch (direction)
		{
			case DIR_UP:
				weizhix=width_dir*1.5f;
				weizhiy=MainActivity.screenH-height_dir*3.2f;
				break;
			case DIR_DOWN:
				weizhix=width_dir*1.5f;
				weizhiy=MainActivity.screenH-height_dir*1.2f;
				break;
			case DIR_LEFT:
				weizhix=width_dir*0.5f;
				weizhiy=MainActivity.screenH-height_dir*2.2f;
				break;
			case DIR_RIGHT:
				weizhix=width_dir*2.5f;
				weizhiy=MainActivity.screenH-height_dir*2.2f;
				
				break;

		}
		// The background is lined up with the right edge of this key's arrow and centred on its
		// row. It is worked out for every direction but drawn only for DIR_RIGHT, so it lines up
		// with the right arrow.
		weizhix_background=weizhix+width_dir-width_background;
		weizhiy_background=weizhiy+height_dir/2-height_background/2;
		
		
	}
	
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		if(direction==DIR_RIGHT)
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
		
		
		canvas.save();
		
		switch (direction)
		{
			case DIR_UP:
				// The pivot uses width_dir for both axes, so it is the arrow's centre only when
				// the bitmap is square. DIR_RIGHT falls through without rotating.
				canvas.rotate(-90,weizhix+width_dir/2,weizhiy+width_dir/2);
				break;
			case DIR_DOWN:
				canvas.rotate(90,weizhix+width_dir/2,weizhiy+width_dir/2);
				break;
			case DIR_LEFT:
				canvas.rotate(180, weizhix+width_dir/2,weizhiy+width_dir/2);
				break;
		}
		
		
		canvas.drawBitmap(bmp_dir, weizhix, weizhiy, paint);
		canvas.restore();
	}
	/**判断触屏是否在按键内 是就返回true*/
	public boolean isBeTouch(float touchX,float touchY)
	{
		boolean success=false;
		// The hit box reaches 30% of the arrow size past each side. Example: a 40 px arrow gets a
		// 12 px margin, making a 64 px box. A miss resets the arrow to unpressed.
		if(touchX>weizhix-width_dir*0.3f&&touchX<weizhix+width_dir+width_dir*0.3f
				&&touchY>weizhiy-height_dir*0.3f&&touchY<weizhiy+height_dir+height_dir*0.3f)
		{
			
			bmp_dir=bmp_dir_true;
			success=true;
		}
		else
		{
			bmp_dir=bmp_dir_false;
		}
		return success;
	}
	public void notBeTouch()
	{
		bmp_dir=bmp_dir_false;
	}
}
