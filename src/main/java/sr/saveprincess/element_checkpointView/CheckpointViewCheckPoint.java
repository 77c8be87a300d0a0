/*
 * One level marker on the map. It picks a finished or unfinished bitmap, sits on a grid cell of
 * the centred map, and pops in by growing its scale from 0. The delay before growing depends on
 * checkPointId, so markers appear one after another. logic must run each tick for the animation,
 * and isTouched sets the scale directly.
 */
package sr.saveprincess.element_checkpointView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.CheckpointsView;
import sr.wdxj.MainActivity;

public class CheckpointViewCheckPoint {
	public CheckpointsView checkPointsView;
	public Bitmap bmp;
	public int checkPointId;
	public int isfinished;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	public float scale = 0;
	public float scaleMAX = 1.2f;
	public int animPingTime = 0;
	public float animScaleMax = 1.0f;
	public float animScaleSpeed = 0.15f;
	
	public CheckpointViewCheckPoint(CheckpointsView checkPointsView, int col, int row,
			int checkPointid, int isFinished) {
		this.checkPointsView = checkPointsView;
		this.checkPointId = checkPointid;
		this.isfinished = isFinished;
		
		// init must run before the position is computed, because the centring uses width and
		// height.
		init();
		
		// col/row are grid cells of tileW/tileH measured from the left/top edge of the centred,
		// scaled map; the bitmap is centred on that point.
		weizhix = col*this.checkPointsView.tileW-width/2 + MainActivity.screenW/2.0F - this.checkPointsView.background.width_map
				* this.checkPointsView.background.scale_map/2;
		// Example: screenH 480, height_map 300 and scale_map 1.6 put the map top at 0. Row 3 with
		// tileH 40 and a 50-pixel bitmap then gives 120 - 25 = 95.
		weizhiy = row*this.checkPointsView.tileH-height/2 + MainActivity.screenH/2.0F - this.checkPointsView.background.height_map
				* this.checkPointsView.background.scale_map/2;
		
	}
	
	public void init() {
		if (isfinished == 1) {
			bmp = this.checkPointsView.bmp_checkpoint_finished_background;
		} else {
			bmp = this.checkPointsView.bmp_checkpoint_unfinished;
		}
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		// Ids 1 to 6 wait 3 ticks per id, so marker 6 starts after 18 ticks. Any other id keeps 0
		// and starts growing on the first tick.
		switch (checkPointId) {
		case 1: animPingTime = 3;
			break;
		case 2:	animPingTime = 6;
			break;
		case 3:	animPingTime = 9;
			break;
		case 4:	animPingTime = 12;
			break;
		case 5: animPingTime = 15;
			break;
		case 6:	animPingTime = 18;
			break;
		default:
			break;
		}
		
	}
	
	public boolean isTouched(float tx, float ty) {
		boolean result = false;
		if (tx > weizhix && tx < weizhix+width &&
				ty > weizhiy && ty < weizhiy+height) {
			result = true;
			// A hit enlarges the marker to 1.2, which logic leaves alone because it only grows
			// scales below 1.0. A miss snaps it to 1, which ends any pop-in still running.
			scale = scaleMAX;
		} else {
			result = false;
			scale = 1;
		}
		return result;
	}
	
	public void logic() {
		animPingTime --;
		if (animPingTime <= 0) {
			// At 0.15 per tick the scale reaches 1.0 on the seventh growing tick: it is 0.9 after
			// six, and 1.05 is clamped down.
			if (scale < animScaleMax) {
				animPingTime = 0;
				scale += animScaleSpeed;
				if (scale >= animScaleMax) {
					scale = animScaleMax;
				}
			}
		}
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.scale(scale, scale, weizhix+width/2, weizhiy+height/2);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
	}
}
