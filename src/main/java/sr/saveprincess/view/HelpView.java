/*
 * Shows one help image fitted inside the screen and returns to the main menu when a finger lifts.
 * loadRes must run before init, which reads the bitmap's size; MainSurfaceView calls myDraw each
 * frame and forwards touches here.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class HelpView
{

	public MainSurfaceView mainSurfaceView;
	public Bitmap bmp_background;									//图片
	public float weizhix_background;								//位置XY
	public float weizhiy_background;
	public float width_background;									//图片宽、高
	public float height_background;

	public float scale;


	public HelpView(MainSurfaceView mainSurfaceView)
	{
		this.mainSurfaceView = mainSurfaceView;
		loadRes();
		init();
	}

	public void init()
	{
		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();
		weizhix_background = MainActivity.screenW / 2.0F - width_background / 2.0F;
		weizhiy_background = MainActivity.screenH / 2.0F - height_background / 2.0F;
		// The smaller ratio fits the whole image on screen: a 400x300 image on an 800x480 screen
		// gives 2.0 and 1.6, so scale is 1.6; placed at (200, 90) and scaled about the screen
		// centre, it becomes 640x480 with 80 px free on the left and right.
		float x_scale = MainActivity.screenW / width_background;
		float y_scale = MainActivity.screenH / height_background;
		if (x_scale < y_scale)
		{
			scale = x_scale;
		}
		else
		{
			scale = y_scale;
		}
	}

	public void loadRes()
	{
		bmp_background = BitmapFactory.decodeResource(
				mainSurfaceView.getResources(), R.drawable.helpview_background);
	}

	public void myDraw(Canvas canvas, Paint paint)
	{
		canvas.save();
		canvas.scale(scale, scale, MainActivity.screenW / 2.0F, MainActivity.screenH / 2.0F);
		canvas.drawBitmap(bmp_background, weizhix_background,
				weizhiy_background, paint);
		canvas.restore();
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		// Any lift, anywhere on screen, leaves help; other actions are consumed but ignored.
		case MotionEvent.ACTION_UP:
			mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_MAIN);
			break;
		}
		return true;
	}

}
