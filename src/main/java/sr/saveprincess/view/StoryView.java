/*
 * Shows the story pictures in turn with a looping background track. The StoryViewBackGround in
 * background fades its picture in and, after a release calls finishAnim, fades it out. logic
 * replaces it with the next picture when the fade-out ends, and after the last picture it asks the
 * surface to open the scene map.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_storyView.StoryViewBackGround;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

/**
 * Story screen: its pictures fade in one after another; a release fades the current one out, and
 * after the last one the scene map opens.
 */
public class StoryView {
	public MainSurfaceView mainSurfaceView;

	//故事图片
	public int[] int_background = { R.drawable.storyview_background01,
			R.drawable.storyview_background02, R.drawable.storyview_background03 };
	/**
	 * Filled in the same order as the resource ids, so bmp_background[i] is picture
	 * int_background[i].
	 */
	public Bitmap[] bmp_background = new Bitmap[int_background.length];
	public StoryViewBackGround background;

	//背景音乐
	public MediaPlayer mediaPlayer;

	public StoryView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;
		loadRes();
		// Pictures are numbered from 1 here, matching the index + 1 step in logic.
		background = new StoryViewBackGround(this, 1);
		startSound();
	}

	//加载资源
	public void loadRes() {
		MainActivity activity = mainSurfaceView.mainActivity;
		for (int i = 0; i < int_background.length; i++) {
			bmp_background[i] = LoadImage.createImageById(activity, int_background[i]);
		}
		// The music is created in loadRes but started only by startSound, which runs after the
		// first picture exists.
		mediaPlayer = MediaPlayer.create(activity, R.raw.sound_03);
		mediaPlayer.setLooping(true);
	}

	//逻辑部分：淡出结束后换下一张，最后一张之后去场景地图
	public void logic() {
		background.logic();
		// Worked path with 3 pictures: when picture 1 has faded out, picture 2 opens, then picture
		// 3. When picture 3 has faded out, 3 < 3 is false, so the scene map opens.
		if (background.isEndStart && background.alphaCurrent == 0) {
			if (background.index < bmp_background.length) {
				background = new StoryViewBackGround(this, background.index + 1);
			} else {
				mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
			}
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawColor(0xff000000);
		background.myDraw(canvas, paint);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only a release starts the fade-out. Presses and moves are taken but do nothing.
			background.finishAnim();
		}
		return true;
	}

	public void startSound() {
		// Music is not started while music is muted, or after deteSound has set mediaPlayer to
		// null.
		if (mediaPlayer != null && !MainActivity.isMuteYinYue) {
			mediaPlayer.start();
		}
	}

	/**
	 * Stops and frees the player and clears the field, so startSound afterwards does nothing.
	 */
	public void deteSound() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
