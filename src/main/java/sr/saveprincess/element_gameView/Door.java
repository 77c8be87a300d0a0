/*
 * A level exit drawn from a horizontal sprite strip. The constructor centres one frame on a tile
 * column with its bottom on the tile row's bottom edge. logic drops the door onto a colliding
 * obstacle and, after openDoor, steps the strip one frame per tick; on the last frame isOpen
 * becomes true. GameViewLogic calls logic every normal tick and calls openDoor once the level is
 * cleared.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

public class Door {
	public GameView gameView;
	public Bitmap bmp;
	public boolean isAnmStart = false;
	public boolean isOpen = false;
	public int bmpIndex;
	public int frameCount;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	public float weizhix_draw;
	public float weizhiy_draw;
	
	public Door(GameView gameView, int col, int row) {
		this.gameView = gameView;
		bmp = this.gameView.bmp_door;
		bmpIndex = 0;
		// Scene 5 uses a two-frame strip and every other scene uses nine frames. width is the
		// width of one frame.
		if (MainActivity.current_scene != 5) {
			frameCount = 9;			
		} else {
			frameCount = 2;
		}
		width = bmp.getWidth() / frameCount;
		height = bmp.getHeight();
		// Example: TileW 40, col 3 and a frame width of 60 give 140 - 30 = 110.
		weizhix = this.gameView.TileW*(col+0.5f)-width/2;
		weizhiy = this.gameView.TileH*row+this.gameView.TileH-height;
		
		weizhix_draw = weizhix;
		weizhiy_draw = weizhiy;
	}
	
	public void logic() {
		
		// rest the door on the first collidable obstacle below it
		float y = weizhiy+1*10;
		for (int i = 0; i < gameView.list_obstacle.size(); i++) {
			if (weizhix+width/2 >= gameView.list_obstacle.get(i).weizhix && gameView.list_obstacle.get(i).isCollision
					&& weizhix+width/2 <= gameView.list_obstacle.get(i).weizhix + gameView.list_obstacle.get(i).width
					&& y + height >= gameView.list_obstacle.get(i).weizhiy
					&& y <= gameView.list_obstacle.get(i).weizhiy + gameView.list_obstacle.get(i).height) {
				weizhiy = gameView.list_obstacle.get(i).weizhiy + 0 - height;
				break;
			}
		}
		if (isAnmStart) {
			// Clamping keeps bmpIndex on the last frame, so further ticks and repeated openDoor
			// calls leave the door open.
			if (bmpIndex >= frameCount-1) {
				bmpIndex  = frameCount-1;
				isOpen = true;
			} else {
				bmpIndex ++;
			}
		}
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		// Sprite strip: shifting the bitmap left by bmpIndex*width and clipping to one frame shows
		// only the current frame. Example: width 60, bmpIndex 3 draws at weizhix-180.
		weizhix_draw = weizhix - bmpIndex*width;
		weizhiy_draw = weizhiy;
		canvas.save();
		canvas.clipRect(weizhix, weizhiy, weizhix+width, weizhiy+height);
		canvas.drawBitmap(bmp, weizhix_draw, weizhiy_draw, paint);
		canvas.restore();
	}
	
	public void openDoor() {
		isAnmStart = true;
	}
}
