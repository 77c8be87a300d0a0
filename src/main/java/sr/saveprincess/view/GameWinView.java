/*
 * Shows a full-screen win image, scaled to cover the screen and centered, and returns to the main
 * view on any finger lift.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class GameWinView {
	public MainSurfaceView mainSurfaceView;
	public Bitmap bmp_background;
	public float scale,width,height,weizhix,weizhiy;
	
	/**
	 * Places the bitmap centered at its own size, then picks the larger screen-to-image ratio so
	 * it covers the screen; a 400×300 image on 800×480 gets offsets 200 and 90, ratios 2 and 1.6,
	 * scale 2, giving 800×600 with 60 px cropped top and bottom.
	 */
	public GameWinView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;
		bmp_background = BitmapFactory.decodeResource(
				mainSurfaceView.getResources(), R.drawable.gamewinview);
		width = bmp_background.getWidth();
		height = bmp_background.getHeight();
		weizhix = MainActivity.screenW/2.0f - width/2.0f;
		weizhiy = MainActivity.screenH/2.0f - height/2.0f;
		float scalew = MainActivity.screenW / width;
		float scaleh = MainActivity.screenH / height;
		if (scalew > scaleh)
			scale = scalew;
		else
			scale = scaleh;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		// Scaling about the screen centre keeps the bitmap centered: a left edge at 200 maps to
		// 400 + (200 − 400) × 2 = 0.
		canvas.scale(scale, scale, MainActivity.screenW/2.0f, MainActivity.screenH/2.0f);
		canvas.drawBitmap(bmp_background, weizhix, weizhiy, paint);
		canvas.restore();
	}
	
	public void onTouchEvent(MotionEvent event){
		if(event.getAction()==MotionEvent.ACTION_UP)
			mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_MAIN);
	}

}
