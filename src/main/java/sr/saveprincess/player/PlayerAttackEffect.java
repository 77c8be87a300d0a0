/*
 * Plays a one-shot sprite-strip animation placed on an enemy. The constructor centres one frame
 * horizontally on the enemy's anchor x. logic() advances a frame every third call and clears
 * islive after the last frame has been shown. myDraw clips the canvas to a single frame window and
 * shifts the strip so only the current frame shows.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.enemy.Enemy;

public class PlayerAttackEffect{
	public Player player;
	public Bitmap bmpzu;
	public int frameCount = 5;
	public int bmpIndex;
	public float weizhix,weizhiy;
	public float weizhix_draw,weizhiy_draw;
	public float width,height;
	public float offsetPointY = 0.9677419f;
	public boolean islive = true;
	public int freezenTime = 2;
	public int freezenTimeMax = 2;
	public PlayerAttackEffect(Player player , Enemy enemy){
		this.player = player;
		bmpzu = this.player.gameView.bmpzu_player_jineng4_effect;
		bmpIndex = 0;
		height = bmpzu.getHeight();
		width = bmpzu.getWidth()/frameCount;
		weizhix = enemy.weizhix + enemy.width*enemy.offsetPointX - width/2;
		// offsetPointY puts about 97% of the frame above the enemy's anchor.
		weizhiy = enemy.weizhiy + enemy.height*enemy.offsetPointY - height * offsetPointY;
	}
	public void logic(){
		// freezenTime runs 2, 1, 0, then resets to 2, so frames advance only on every third call,
		// and the last frame stays up for one extra cycle before islive is cleared.
		if(freezenTime==freezenTimeMax){
			if(bmpIndex>=frameCount-1){
				bmpIndex = frameCount-1;
				islive = false;
			}else{
				bmpIndex++;
			}
		}
		freezenTime--;
		if(freezenTime < 0){
			freezenTime = freezenTimeMax;
		}
	}
	public void myDraw(Canvas canvas , Paint paint){
		// Shifting left by bmpIndex widths lines the chosen frame up with the clip window; for
		// example, frame 2 draws the strip two frame widths to the left.
		weizhix_draw = weizhix - bmpIndex * width;
		weizhiy_draw = weizhiy;
		
		canvas.save();
		canvas.clipRect(weizhix, weizhiy, weizhix+width, weizhiy+height);
		canvas.drawBitmap(bmpzu, weizhix_draw, weizhiy_draw, paint);
		
		canvas.restore();
	}
}
