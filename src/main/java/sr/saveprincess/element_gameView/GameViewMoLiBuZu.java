/*
 * Shows a centred bitmap for a fixed number of logic ticks. logic counts lifeSpan down and clears
 * isLive at zero, which is the flag a holder can check; myDraw only blits the image.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class GameViewMoLiBuZu {
	public GameView gameView;
	public float lifeSpan = 20;
	public Bitmap bmp;
	public float width, height;
	public float weizhix, weizhiy;
	public boolean isLive = true;
	public GameViewMoLiBuZu(GameView gv) {
		gameView = gv;
		bmp = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,
				R.drawable.gameview_molibuzu);
		width = bmp.getWidth();
		height = bmp.getHeight();
		// The image is centred by offsetting half its size from the screen centre.
		weizhix = MainActivity.screenW / 2f - width / 2;
		weizhiy = MainActivity.screenH / 2f - height / 2;
	}

	public void logic() {
		// From 20, the twentieth call brings lifeSpan to 0 and clears isLive.
		lifeSpan--;
		if (lifeSpan <= 0) {
			isLive = false;
		}
	}

	public void myDraw(Canvas g, Paint mPaint) {
		g.drawBitmap(bmp, weizhix, weizhiy, mPaint);
	}

}
