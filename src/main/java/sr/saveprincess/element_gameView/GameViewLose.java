/*
 * The defeat overlay: a picture that drains from full colour to grey and then, after a pause,
 * leaves the game view. logic drives the fade and the countdown each tick. myDraw applies the
 * current saturation through the passed Paint's colour filter.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class GameViewLose {
	public GameView gameView;
	public Bitmap bmp_zu;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	public float weizhix_draw;
	public float weizhiy_draw;
	public int bmpIndex = 0;
	/**
	 * There is a single frame, so bmpIndex stays 0.
	 */
	public int frame = 1;
	/**
	 * This is the saturation fed to the colour matrix, where 1 is full colour and 0 is grey.
	 */
	public float blackValue = 1;
	public float blackSpeed = 0.1f;
	/**
	 * The number of ticks to wait after the fade ends.
	 */
	public int stopTime = 20;
	public ColorMatrix colorMatrix = new ColorMatrix();
	public ColorFilter cf;
	
	public GameViewLose(GameView gameView) {
		this.gameView = gameView;
		this.bmp_zu = LoadImage.createImageById(this.gameView.mainSurfaceView.mainActivity, R.drawable.gamelose01);
		width = bmp_zu.getWidth() / frame;
		height = bmp_zu.getHeight();
		weizhix = MainActivity.screenW/2.0F - width/2;
		weizhiy = MainActivity.screenH/2.0F - height/2;
	}
	
	public void gotoNextView() {
		// Drawing is stopped before switching. Scene 5 returns to the scene view, and any other
		// scene returns to the checkpoint map.
		gameView.isDraw = false;
		if (MainActivity.current_scene == 5) {
			gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
		} else {
			this.gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
		}
		// A fresh Paint replaces the surface view's paint, so the grey colour filter set during
		// the fade is dropped.
		gameView.mainSurfaceView.paint = new Paint();
	}
	
	
	public void logic() {
		if (bmpIndex >= frame-1) {
			bmpIndex = frame-1;
		} else {
			bmpIndex++;
		}
		// fade to grey, then wait before leaving the view
		if (blackValue > 0) {
			// Starting at 1 and falling by 0.1, the fade takes about ten ticks. Then 20 more ticks
			// pass before gotoNextView runs.
			blackValue -= blackSpeed;
		} else {
			stopTime--;
			if (stopTime <= 0) {
				gotoNextView();
			}
		}
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		weizhix_draw = weizhix;
		weizhiy_draw = weizhiy;
		
		colorMatrix.setSaturation(blackValue);
		cf = paint.getColorFilter();
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		canvas.save();
		canvas.drawBitmap(bmp_zu, weizhix_draw, weizhiy_draw, paint);
		canvas.restore();
	}
}
