/*
 * Full-screen story background that fades in on its own and fades out once finishAnim is called.
 * Call logic once per frame and myDraw after it.
 */
package sr.saveprincess.element_storyView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.StoryView;
import sr.wdxj.MainActivity;

public class StoryViewBackGround {
	public StoryView storyView;
	public Bitmap bmp;
	public float width, height;
	public float weizhix, weizhiy;
	public float scale;
	public int index;

	public int alphaCurrent = 0;
	public int alphaEnd = 255;

	public int speed_start = 5;
	public int speed_end = 40;
	public boolean isStartFinish = false;
	public boolean isEndStart = false;


	public StoryViewBackGround(StoryView storyView, int index) {
		this.storyView = storyView;
		this.index = index;
		// index is 1-based: index 1 uses bmp_background[0].
		bmp = this.storyView.bmp_background[this.index - 1];
		width = bmp.getWidth();
		height = bmp.getHeight();
		// Takes the larger of the two ratios, so the image covers the whole screen and crops the
		// other axis. For example, an 800x480 screen and a 400x400 image give 2.0 and 1.2, so the
		// scale is 2.0.
		float scale_w = MainActivity.screenW / width;
		float scale_h = MainActivity.screenH / height;
		if (scale_w > scale_h) {
			scale = scale_w;
		} else {
			scale = scale_h;
		}
		// Centres the unscaled image; myDraw then scales about its centre, so it stays centred at
		// any scale.
		weizhix = MainActivity.screenW / 2f - width / 2;
		weizhiy = MainActivity.screenH / 2f - height / 2;
	}

	/**
	 * Also sets isStartFinish, so any fade-in still running stops and the fade-out starts from the
	 * current alpha.
	 */
	public void finishAnim() {
		isStartFinish = true;
		isEndStart = true;
	}

	public void logic() {
		if (!isStartFinish) {
			// Fade-in adds 5 per call and clamps at 255. From 0 it reaches 255 after 51 calls.
			if (alphaCurrent + speed_start > alphaEnd) {
				alphaCurrent = alphaEnd;
				isStartFinish = true;
			} else {
				alphaCurrent += speed_start;
			}
		}
		if (isEndStart) {
			// Fade-out subtracts 40 per call and clamps at 0. From 255 it takes 7 calls (255, 215
			// … 15, 0).
			if (alphaCurrent - speed_end < 0) {
				alphaCurrent = 0;
			} else {
				alphaCurrent -= speed_end;
			}
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		paint.setAlpha(alphaCurrent);
		canvas.save();
		canvas.scale(scale, scale, weizhix + width / 2, weizhiy + height / 2);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
		// Restores full opacity because the Paint is shared with later drawing.
		paint.setAlpha(255);
	}
}
