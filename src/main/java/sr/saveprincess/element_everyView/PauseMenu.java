/*
 * Loads a pause overlay image and draws it over the game, scaled so that it covers the whole
 * screen.
 */
package sr.saveprincess.element_everyView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class PauseMenu {
	public MainActivity mainActivity;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	public float scale;
	Bitmap bmp;
	
	public PauseMenu(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		bmp = BitmapFactory.decodeResource(this.mainActivity.getResources(), R.drawable.touch_go_on);
		width = bmp.getWidth();
		height = bmp.getHeight();
		weizhix = MainActivity.screenW/2.0F - width/2;
		weizhiy = MainActivity.screenH/2.0F - height/2;
		
		// The larger ratio covers both axes. Example: an 800x480 screen and a 400x300 image give
		// sw 2.0 and sh 1.6, so scale 2.0 produces an 800x600 image.
		float sw = MainActivity.screenW / width;
		float sh = MainActivity.screenH / height;
		if (sw > sh) {
			scale = sw;
		} else {
			scale = sh;
		}
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		Matrix matrix = new Matrix();
		matrix.postTranslate(0, 0);
		// Scaling about the origin pins the image's top-left corner to the screen's, so any
		// overflow falls past the right or bottom edge.
		matrix.postScale(scale, scale, 0, 0);
		
		canvas.drawBitmap(bmp, matrix, paint);
	}
}
