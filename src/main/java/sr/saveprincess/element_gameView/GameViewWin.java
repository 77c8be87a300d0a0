/*
 * Shows the victory image centred on screen for a fixed number of logic ticks and then changes
 * view. When current_chickPoint equals MAX_CHICKPOINT, it loads the final win image and later
 * switches to VIEW_SCENE. Otherwise it loads the plain image and returns to VIEW_CHECKPOINTS.
 * logic() first advances bmpIndex through the frames of the strip and then counts freezenTime
 * down. When it reaches zero, gotoNextView clears GameView's isDraw and asks MainSurfaceView for
 * the next view.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

/**
 * 游戏胜利转向下一界面
 */
public class GameViewWin {

	public GameView gameView;
	public Bitmap bmp_zu;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	public float weizhix_draw;
	public float weizhiy_draw;
	public int bmpIndex = 0;
	/**
	 * Number of frames in the bitmap strip; 1 means the whole bitmap is a single frame.
	 */
	public int frame = 1;

	/**
	 * Number of logic ticks the last frame stays on screen before the view changes.
	 */
	public int freezenTime = 20;

	public GameViewWin(GameView gameView) {
		this.gameView = gameView;
		if (MainActivity.current_chickPoint == MainActivity.MAX_CHICKPOINT) {
			bmp_zu = LoadImage.createImageById(
					this.gameView.mainSurfaceView.mainActivity,
					R.drawable.gamewin01);
		} else {
			bmp_zu = LoadImage.createImageById(
					this.gameView.mainSurfaceView.mainActivity,
					R.drawable.gamewin_null);
		}
		// One frame's width is the strip width divided by the frame count.
		width = bmp_zu.getWidth() / frame;
		height = bmp_zu.getHeight();

		// The image is centred on screen: with screenW 800 and width 300, x is 250.
		weizhix = MainActivity.screenW / 2.0f - width / 2;
		weizhiy = MainActivity.screenH / 2.0f - height / 2;
	}

	/**
	 * 经历过胜利画面后，根据不同关卡数目，进入不同界面
	 */
	public void gotoNextView() {
		// isDraw is cleared before the view switch is requested.
		gameView.isDraw = false;
		if (MainActivity.current_chickPoint == MainActivity.MAX_CHICKPOINT) {
			// 逻辑，通关了所有关卡
			gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
		} else {
			// 普通赢得游戏
			gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
		}
	}

	public void logic() {
		// With frame 1, this branch runs from the first call. freezenTime reaches 0 on the 20th
		// call, which switches view.
		if (bmpIndex >= frame - 1) {
			bmpIndex = frame - 1;
			freezenTime--;
			if (freezenTime <= 0) {
				gotoNextView();
			}
		} else {
			bmpIndex++;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// The draw position is simply the fixed centred position; no per-frame offset is applied.
		weizhix_draw = weizhix;
		weizhiy_draw = weizhiy;

		canvas.drawBitmap(bmp_zu, weizhix_draw, weizhiy_draw, paint);

	}

}
