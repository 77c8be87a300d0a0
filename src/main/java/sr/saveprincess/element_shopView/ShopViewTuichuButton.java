/*
 * Exit button in the shop's top-right corner that grows while pressed and leaves the shop when
 * released over it. It reads ShopView's bitmap, background bounds and scalex/scaley. On release it
 * calls player.afterShopping and then gameView.gotoNormal.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.view.GameView;
import sr.saveprincess.view.ShopView;

public class ShopViewTuichuButton {
	public ShopView shopView;
	public Bitmap bmp;

	public float width, height;
	public float weizhix, weizhiy;
	public float scale = 1;
	public float scaleMax = 1.5f;

	public ShopViewTuichuButton(ShopView shopView) {
		this.shopView = shopView;
		bmp = this.shopView.bmp_tuichu;
		width = bmp.getWidth();
		height = bmp.getHeight();
		// Right-aligns the button with the background's right edge and aligns it with the
		// background's top edge.
		weizhix = this.shopView.background.weizhix + this.shopView.background.width - width;
		weizhiy = this.shopView.background.weizhiy;
	}

	public boolean isBeTouch(float x, float y) {
		return (x > weizhix && x < weizhix + width &&
				y > weizhiy && y < weizhiy + height);
	}

	public void touchDown() {
		scale = scaleMax;
	}

	public void touchUp() {
		scale = 1;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		// Scales about the top-right corner, so at scaleMax 1.5 the button grows leftward and
		// downward while that corner stays put.
		canvas.scale(scale, scale, weizhix + width, weizhiy);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
	}

	public void onTouchEvent(MotionEvent e) {
		// Divides by ShopView's scale factors to turn screen pixels into the unscaled layout that
		// weizhix/weizhiy use.
		float x = e.getX() / this.shopView.scalex, y = e.getY() / this.shopView.scaley;
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isBeTouch(x, y)) {
					touchDown();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Resets the scale on every release, even one outside the button, so a drag off it
				// does not leave it enlarged.
				touchUp();
				if (isBeTouch(x, y)) {
					this.shopView.mainSurfaceView.gameView.playSound(GameView.id_sound_touch);

					// Player attributes update before gotoNormal switches away from the shop.
					upDataPlayerAttr();

					this.shopView.mainSurfaceView.gameView.gotoNormal();
				}
				break;
		}
	}

	public void upDataPlayerAttr() {
		this.shopView.mainSurfaceView.gameView.player.afterShopping();
	}
}
