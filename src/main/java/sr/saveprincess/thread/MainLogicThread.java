/*
 * Steps the logic of whichever screen MainSurfaceView.view_current names, then sleeps 50 ms, for
 * as long as flag is true. A step that throws is printed and does not end the loop. Each call to
 * logic reads the current view again, so a screen change takes effect on the next step. Tests call
 * logic directly, without starting the thread.
 */
package sr.saveprincess.thread;

import sr.saveprincess.view.MainSurfaceView;

/**
 * Runs one logic step of the current view about every 50 ms while flag is set.
 */
public class MainLogicThread extends Thread {
	public MainSurfaceView mainSurfaceView;
	/**
	 * flag is never set by this class: it must be true before start() for run to loop, and setting
	 * it false ends the loop after the current step and sleep.
	 */
	public boolean flag;

	public MainLogicThread(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;
	}

	@Override
	public void run() {
		while (flag) {
			try {
				// A view swapped by a touch mid-step throws here; the next step runs on the new one.
				logic();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// The pause comes after the step, so a full period is 50 ms plus the time the step
				// takes.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void logic() {
		// The surface is read into a local once per step.
		MainSurfaceView view = mainSurfaceView;
		// A view_current with no case here, such as the game-win screen, gets no logic step. A
		// null view is skipped the same way.
		switch (view.view_current) {
		case MainSurfaceView.VIEW_MAIN:
			if (view.mainView != null) {
				view.mainView.logic();
			}
			break;
		case MainSurfaceView.VIEW_STORY:
			if (view.storyView != null) {
				view.storyView.logic();
			}
			break;
		case MainSurfaceView.VIEW_SCENE:
			if (view.sceneView != null) {
				view.sceneView.logic();
			}
			break;
		case MainSurfaceView.VIEW_CHECKPOINTS:
			if (view.checkPointsView != null) {
				view.checkPointsView.logic();
			}
			break;
		case MainSurfaceView.VIEW_GAME:
			if (view.gameView != null) {
				view.gameView.logic();
			}
			break;
		case MainSurfaceView.VIEW_SHOP:
			if (view.shopView != null) {
				view.shopView.logic();
			}
			break;
		}
	}
}
