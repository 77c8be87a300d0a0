/*
 * Places the back button bitmap at fixed fractions of the screen, draws it unscaled and hit-tests
 * touches against its rectangle.
 */
package sr.saveprincess.element_checkpointView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.CheckpointsView;
import sr.wdxj.MainActivity;

public class CheckpointViewButton {
	public CheckpointsView checkPointView;
	public Bitmap bmp;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	
	public CheckpointViewButton(CheckpointsView checkPointsView) {
		this.checkPointView = checkPointsView;
		bmp = this.checkPointView.bmp_back_button;
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		// The bitmap is centred on 254/282 of the screen width and 16/169 of its height. On an
		// 846-pixel-wide screen its centre x is 762.
		weizhix = MainActivity.screenW*254.0F/282.0F - width/2;
		weizhiy = MainActivity.screenH*16.0F/169.0F - height/2;
	}
	
	public boolean isBeTouch(float x, float y) {
		boolean result = true;
		// The comparisons are inclusive, so a touch exactly on an edge counts as a hit.
		if (x >= weizhix && x <= weizhix+width &&
				y >= weizhiy && y <= weizhiy+height) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
}
