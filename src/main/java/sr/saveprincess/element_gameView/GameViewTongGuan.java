/*
 * Plays the level-clear animation from a horizontal strip of frames, then moves on to the win
 * view. The constructor loads the strip and centres one frame on the screen. logic moves forward
 * one frame per call and then holds on the last frame. myDraw shifts the whole strip left by
 * bmpIndex frame widths so the current frame lands on the centred spot.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class GameViewTongGuan
{
	public Bitmap bmp_zu;
	public int bmpIndex=0;
	 public int frame=1;//帧数量
	 public int freezenTime=20;
	public float weizhix,weizhiy;//此位置为第一个图片所放置的位置
	public float width,height;
	public GameView gameView;
	public float weizhix_draw,weizhiy_draw;
	 public float scale;
	public  GameViewTongGuan(GameView gameView)
	{
		this.gameView=gameView;
		bmp_zu=BitmapFactory.decodeResource(this.gameView.mainSurfaceView.getResources(), R.drawable.tongguan01);
		// width is the width of one frame, so frame must be at least 1. With frame at 1 the strip
		// is a single image and logic only counts down the hold.
		width=(bmp_zu.getWidth())/frame;
		height=(bmp_zu.getHeight());
		
		weizhix=MainActivity.screenW/2-width/2;
		weizhiy=MainActivity.screenH/2-height/2;
	}
	
	public void logic()
	{
		// After the last frame is reached it holds there for freezenTime logic calls, 20 by
		// default, then leaves for the next view.
		if(bmpIndex>=frame-1)
		{
			bmpIndex=frame-1;
			freezenTime--;
			// freezenTime keeps falling after it reaches zero, so every later logic call runs
			// gotoEndStoryView again.
			if(freezenTime<=0)
			{
				gotoEndStoryView();
			}
		}
		else
		bmpIndex++;
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		// Example: a 100 px frame centred at x 350 with bmpIndex 2 draws the strip at 150, which
		// puts its third frame at 350.
		weizhix_draw=weizhix-bmpIndex*width;
		weizhiy_draw=weizhiy;
		canvas.drawBitmap(bmp_zu, weizhix_draw, weizhiy_draw, paint);
		
	}
	public void gotoEndStoryView()
	{
		gameView.isDraw=false;
		gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_GAMEWIN);
		
	}
}
