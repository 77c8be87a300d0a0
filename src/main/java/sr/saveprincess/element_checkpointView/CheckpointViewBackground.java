/*
 * Draws the level-select screen's backdrop and map, both centred on the screen and each scaled
 * about the screen centre. The constructor reads both bitmaps from the owning CheckpointsView and
 * works out positions and scales once, so myDraw only applies them.
 */
package sr.saveprincess.element_checkpointView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.CheckpointsView;
import sr.wdxj.MainActivity;

public class CheckpointViewBackground {
	public CheckpointsView checkpointView;
	public Bitmap bmp_background;
	public Bitmap bmp_map;
	public float width_background;
	public float height_background;
	public float width_map;
	public float height_map;
	public float weizhix_background;
	public float weizhiy_background;
	public float weizhix_map;
	public float weizhiy_map;
	public float scale_background;
	public float scale_map;
	
	public CheckpointViewBackground(CheckpointsView checkpointView) {
		this.checkpointView = checkpointView;
		bmp_background = this.checkpointView.bmp_background;
		bmp_map = this.checkpointView.bmp_map;
		
		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();
		width_map = bmp_map.getWidth();
		height_map = bmp_map.getHeight();
		
		// These offsets centre each unscaled bitmap on the screen. Because myDraw scales about the
		// screen centre, each bitmap stays centred after scaling.
		weizhix_background = MainActivity.screenW/2.0F - width_background/2;
		weizhiy_background = MainActivity.screenH/2.0F - height_background/2;
		weizhix_map = MainActivity.screenW/2.0F - width_map / 2;
		weizhiy_map = MainActivity.screenH/2.0F - height_map/2;
		
		// Taking the larger ratio covers both axes and crops the other one. Example: an 800x480
		// screen and a 400x300 background give sw 2.0 and sh 1.6, so scale 2.0 produces an 800x600
		// image cropped top and bottom.
		float sw = MainActivity.screenW / width_background;
		float sh = MainActivity.screenH / height_background;
		if (sw > sh) {
			scale_background = sw;
		} else {
			scale_background = sh;
		}
		
		// the map scale is chosen by the background's aspect comparison
		float mw = MainActivity.screenW / width_map;
		float mh = MainActivity.screenH / height_map;
		if (sw > sh) {
			scale_map = mh;
		} else {
			scale_map = mw;
		}
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.scale(scale_background, scale_background, MainActivity.screenW / 2.0F, MainActivity.screenH / 2.0F);
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
		canvas.restore();
		
		// The map is drawn second so it sits over the background. Its own save/restore keeps its
		// scale out of later draws.
		canvas.save();
		canvas.scale(scale_map, scale_map, MainActivity.screenW / 2.0F, MainActivity.screenH / 2.0F);
		canvas.drawBitmap(bmp_map, weizhix_map, weizhiy_map, paint);
		canvas.restore();
	}

}
