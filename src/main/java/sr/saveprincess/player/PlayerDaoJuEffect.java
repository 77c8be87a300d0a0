/*
 * Plays a seven-frame effect that follows the player, with the strip chosen by type (TYPE_MP,
 * TYPE_HP or TYPE_UP) and decoded from resources in the constructor. logic() advances a frame
 * every third call, clears islive once the last frame has been reached, and recomputes the
 * position from the player's current coordinates on each call so the effect moves with the player.
 * myDraw clips the canvas to one frame and offsets the strip by bmpIndex widths.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.wdxj.R;

public class PlayerDaoJuEffect{
	public Player player;
	public Bitmap bmp;
	public int bmpIndex = 0;
	public int frameNumber = 7;
	public float offsetPointx=0.5f , offsetPointy = 0.85542166f;
	public float weizhix,weizhiy;
	public float weizhix_draw,weizhiy_draw;
	public float width,height;
	public int playSpeed = 2,playSpeedMax = 2;
	public boolean islive = true;
	public static final int TYPE_MP = 1;
	public static final int TYPE_HP = 2;
	public static final int TYPE_UP = 3;
	public int type;
	public PlayerDaoJuEffect(Player player , int type){
		this.player = player;
		this.type = type;
		// type must be TYPE_MP, TYPE_HP or TYPE_UP; any other value leaves bmp null and getWidth below throws.
		switch(this.type){
		case TYPE_MP:
			bmp = BitmapFactory.decodeResource(this.player.gameView.mainSurfaceView.getResources(), R.drawable.player_jialan);
			break;
		case TYPE_HP:
			bmp = BitmapFactory.decodeResource(this.player.gameView.mainSurfaceView.getResources(), R.drawable.player_jiahong);
			break;
		case TYPE_UP:
			bmp = BitmapFactory.decodeResource(this.player.gameView.mainSurfaceView.getResources(), R.drawable.player_shengji);
			break;
		}
		// The frames sit side by side in one bitmap, so each frame is a seventh of its width.
		width = bmp.getWidth() / frameNumber;
		height = bmp.getHeight();
		
		// offsetPointx 0.5 centres the frame on the computed x, and offsetPointy lifts about 86%
		// of the frame height above the player's anchor line (weizhiY + height*offsetPointY).
		weizhix = this.player.weizhiX + this.player.width*this.player.offsetPointX/2 - width*offsetPointx;
		weizhiy = this.player.weizhiY +	this.player.height*this.player.offsetPointY - height*offsetPointy;
	}
	public void logic(){
		// playSpeed starts at its max, so the first call advances at once; after that it counts 0,
		// 1, 2 between advances.
		if(playSpeed>=playSpeedMax){
			if(bmpIndex>=frameNumber-1){
				bmpIndex = frameNumber-1;
				islive = false;
			}else{
				bmpIndex++;
			}
			playSpeed = 0;
		}else{
			playSpeed++;
		}
		
		// This repeats the constructor's placement so that the effect tracks the player while it
		// moves.
		weizhix = player.weizhiX + player.width*player.offsetPointX/2 - width*offsetPointx;
		weizhiy = player.weizhiY +	player.height*player.offsetPointY - height*offsetPointy;		
	}
	public void myDraw(Canvas canvas , Paint paint){
		weizhix_draw = weizhix - bmpIndex * width;
		weizhiy_draw = weizhiy;
		
		canvas.save();
		canvas.clipRect(weizhix, weizhiy, weizhix+width, weizhiy+height);
		canvas.drawBitmap(bmp, weizhix_draw, weizhiy_draw, paint);
		
		canvas.restore();
	}
}
