/*
 * Test base that runs MainActivity under Robolectric on an 800x480 landscape screen. It resets the
 * statics that outlive a test and sets Billing to answer every payment as unpaid. It drives the
 * game the way the device would: touches go to the surface, steps run MainLogicThread.logic
 * followed by the main looper's pending messages, and frame() draws into the shadow holder's
 * bitmap. The helpers build on each other: save writes progress, openSceneMap gets past the start
 * and the story, and openLevel taps through the scene map and checkpoint screen.
 */
package sr.wdxj;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import billing.Billing;
import sr.saveprincess.element_checkpointView.CheckpointViewCheckPoint;
import sr.saveprincess.thread.MainLogicThread;
import sr.saveprincess.view.CheckpointsView;
import sr.saveprincess.view.MainSurfaceView;
import sr.saveprincess.view.ShopView;

/**
 * Hosts MainActivity on an 800x480 landscape screen: touches go to its surface view, logic steps
 * run as MainLogicThread runs them, and frames are drawn on a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCanvasSurfaceView.class, qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected MainSurfaceView surface;

	@Before
	public void startGame() {
		// Robolectric decodes no media: every sound gets a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Every payment is answered as unpaid, so a hero at 0 HP is not revived unless a test
		// changes this.
		Billing.answerPaidForTest(false);
		// Requests left from an earlier test would otherwise stay in the list.
		Billing.requests.clear();
		MainActivity.isMuteYinXiao = false;
		MainActivity.isMuteYinYue = false;
		// Statics outlive a test in the same sandbox: start as a newly started game does.
		ShopView.type = ShopView.TYPE_wuqi;
		// setup() runs the activity through create, start and resume, so the surface and its first
		// screen exist from here on.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		surface = activity.mainSurfaceView;
	}

	protected ShadowCanvasSurfaceView.CanvasHolder holder() {
		return (ShadowCanvasSurfaceView.CanvasHolder) surface.getHolder();
	}

	/** Runs n logic steps of the current view, then the main looper's messages. */
	protected void steps(int n) {
		// A new thread object is made but never started, so each logic step runs on the test
		// thread, in order.
		MainLogicThread logic = new MainLogicThread(surface);
		for (int i = 0; i < n; i++) {
			logic.logic();
			// Idling runs the handler messages and Billing callbacks a step has posted before the
			// next step begins.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		surface.onTouchEvent(event);
		event.recycle();
		// Whatever the touch posts is run before the test looks at the game.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	protected void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	/** Where each scene's point stands on the scene map. */
	protected static final float[][] SCENE_POINTS = { { 593, 331 }, { 305, 340 }, { 257, 201 },
			{ 395, 221 }, { 631, 214 } };

	/** Start, then a release on each story picture. */
	protected void openSceneMap() {
		// The press on the start screen opens the story.
		tap(400, 270);
		for (int i = 0; i < 3; i++) {
			// One release per story picture: StoryView has three, and each release starts a
			// fade-out. The 8 steps let that fade run out before the next release.
			up(400, 240);
			steps(8);
		}
	}

	/** The saved game: the scenes before this one finished, checkpoints up to progress in it. */
	protected void save(int scene, int progress) {
		// Scenes before this one are saved at MAX_CHICKPOINT, so the map shows them finished.
		for (int s = 1; s < scene; s++) {
			MainActivity.editor.putInt("scene" + s, MainActivity.MAX_CHICKPOINT);
		}
		// One commit writes all the puts above as well, because they share the static editor.
		MainActivity.editor.putInt("scene" + scene, progress).commit();
	}

	protected CheckpointViewCheckPoint checkpoint(int n) {
		CheckpointsView view = surface.checkPointsView;
		CheckpointViewCheckPoint[] points = { view.checkPoint01, view.checkPoint02, view.checkPoint03,
				view.checkPoint04, view.checkPoint05, view.checkPoint06 };
		// n counts from 1: checkpoint(1) is checkPoint01. Any n outside 1 to 6 throws.
		return points[n - 1];
	}

	protected void tapCheckpoint(int n) {
		CheckpointViewCheckPoint point = checkpoint(n);
		tap(point.weizhix + point.width / 2, point.weizhiy + point.height / 2);
	}

	/** Opens a level as the player reaches it: the next checkpoint of a saved game (scene 5: its one level). */
	protected void openLevel(int scene, int checkpoint) {
		// Progress checkpoint - 1 makes the requested checkpoint the next one open. Scene 5 saves
		// 0, because tapping its point on the scene map opens its only level directly.
		save(scene, scene == 5 ? 0 : checkpoint - 1);
		openSceneMap();
		tap(SCENE_POINTS[scene - 1][0], SCENE_POINTS[scene - 1][1]);
		// After 3 steps the scene's next screen is up. Scenes 1 to 4 then take a checkpoint tap
		// and 20 steps for the level to open.
		steps(3);
		if (scene < 5) {
			tapCheckpoint(checkpoint);
			steps(20);
		}
	}

	/** Draws one frame as the draw thread does and returns it. */
	protected Bitmap frame() {
		// The null canvas is passed as the draw thread passes it, and the shadow holder supplies
		// the bitmap it keeps in frame.
		surface.myDraw(null);
		return holder().frame;
	}
}
