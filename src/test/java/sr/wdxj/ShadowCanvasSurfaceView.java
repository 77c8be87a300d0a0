/*
 * Gives Robolectric's SurfaceView a holder whose lockCanvas draws into an 800x480 bitmap. Each
 * post copies that bitmap into frame, which tests read as the last shown screen. create and
 * destroy fire the holder callbacks so the game's surface starts and stops.
 */
package sr.wdxj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric's surface holder returns no canvas; this one draws on a screen-sized bitmap and
 * keeps the last frame posted.
 */
@Implements(SurfaceView.class)
public class ShadowCanvasSurfaceView extends ShadowSurfaceView {
	public static class CanvasHolder extends FakeSurfaceHolder {
		private final Bitmap drawing = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		public final Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas() {
			// Erasing on every lock makes each frame start transparent, so nothing left from the
			// previous frame shows through.
			drawing.eraseColor(0);
			return new Canvas(drawing);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// The copy is made under frame's own lock, so a reader that locks frame sees either
			// the old frame or the new one, never a half-copied mix.
			synchronized (frame) {
				new Canvas(frame).drawBitmap(drawing, 0, 0, null);
			}
		}

		public void create() {
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
				// surfaceChanged follows surfaceCreated for every callback and reports the same
				// 800x480 size as the bitmaps.
				callback.surfaceChanged(this, 1, 800, 480);
			}
		}

		public void destroy() {
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceDestroyed(this);
			}
		}
	}

	private final CanvasHolder holder = new CanvasHolder();

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
