/*
 * The player token on the level-select map, which walks along the CheckpointsView's position path
 * once startAnimation is called. Each logic tick jumps the token to the next path point and
 * advances the view's positionId. After the last point it marks the walk ended, increments the
 * current checkpoint and asks the view to switch. isEndAnim keeps startAnimation from restarting a
 * finished walk.
 */
package sr.saveprincess.element_checkpointView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.CheckpointsView;
import sr.wdxj.MainActivity;

public class CheckpointViewPlayer {
	public boolean isStartAnim = false;
	public boolean isEndAnim = false;
	public CheckpointsView checkPointsView;
	public Bitmap bmp;
	public float weizhix;
	public float weizhiy;
	public float width;
	public float height;
	
	public CheckpointViewPlayer(CheckpointsView checkPointsView, int col, int row) {
		this.checkPointsView = checkPointsView;
		bmp = this.checkPointsView.bmp_player;
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		// This uses the same grid-to-screen mapping as the checkpoint markers, with the token
		// centred on cell (col, row).
		weizhix = col*this.checkPointsView.tileW - width/2 + MainActivity.screenW/2.0F - this.checkPointsView.background.width_map
				* this.checkPointsView.background.scale_map/2;
		weizhiy = row*this.checkPointsView.tileH - height/2 + MainActivity.screenH/2.0F - this.checkPointsView.background.height_map
				* this.checkPointsView.background.scale_map/2;
		
	}
	
	private void moveToNext() {
		weizhix = this.checkPointsView.position[this.checkPointsView.positionId][0]*this.checkPointsView.tileW-width/2 + MainActivity.screenW/2.0F - this.checkPointsView.background.width_map
				* this.checkPointsView.background.scale_map/2;
		weizhiy = this.checkPointsView.position[this.checkPointsView.positionId][1]*this.checkPointsView.tileH-height/2 + MainActivity.screenH/2.0F - this.checkPointsView.background.height_map
				* this.checkPointsView.background.scale_map/2;
		// positionId lives on the view, so the view's path index and this token advance together,
		// one point per tick.
		this.checkPointsView.positionId++;
		// Example: with 4 path points, the fourth call draws point 3 and then finds positionId 4.
		// It clamps positionId back to 3 and hands over to the next view.
		if (this.checkPointsView.positionId >= this.checkPointsView.position.length) {
			this.checkPointsView.positionId = this.checkPointsView.position.length-1;
			isStartAnim = false;
			isEndAnim = true;
			MainActivity.current_chickPoint++;
			this.checkPointsView.toNextView(MainActivity.current_chickPoint);
		}
	}
	
	public void logic() {
		if (isStartAnim) {
			moveToNext();
		}
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
	
	public void startAnimation() {
		if (!isEndAnim) {
			isStartAnim = true;
		}
	}
}
