/*
 * Shows the checkpoint map for one scene. The constructor loads the scene's bitmaps and touch
 * sound, then reads the saved progress for MainActivity.current_scene into
 * MainActivity.current_chickPoint. It then picks the path segment the player stands on and builds
 * the background, player, back button and the checkpoint markers reached so far. With progress p,
 * tapping marker p + 1 starts the player's animation, and tapping a marker n ≤ p stores n in
 * MainActivity.current_chickPoint and switches to the game view. Scene and progress live in
 * MainActivity statics that this class both reads and overwrites.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_checkpointView.CheckpointViewBackground;
import sr.saveprincess.element_checkpointView.CheckpointViewButton;
import sr.saveprincess.element_checkpointView.CheckpointViewCheckPoint;
import sr.saveprincess.element_checkpointView.CheckpointViewPlayer;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

/**
 * Every reference held here is public, and each marker receives this instance in its constructor.
 */
public class CheckpointsView {
	public MainSurfaceView mainSurfaceView;
	public CheckpointViewBackground background;
	/**
	 * Set by loadRes from the scene number; scenes other than 1 to 4 leave it null.
	 */
	public Bitmap bmp_map;
	public Bitmap bmp_background;
	public Bitmap bmp_player;

	/**
	 * Only the initializer sets it to true and only freeMemory clears it, so once cleared this
	 * instance stays blank.
	 */
	public boolean isDraw = true;

	// 场景路线坐标
	public final static int tileCountW = 100;
	public final static int tileCountH = 60;
	/**
	 * Pixel width of one cell of the tileCountW × tileCountH grid that the path coordinates use,
	 * set in init as scaled map width over tileCountW; e.g. a 800 px map at scale_map 1.5 gives
	 * 1200 / 100 = 12.
	 */
	public float tileW;
	/**
	 * Same derivation vertically: scaled map height over tileCountH, so 480 px at 1.5 gives 720 /
	 * 60 = 12.
	 */
	public float tileH;
	/**
	 * The segment chosen by mapInit; init places the player on its first point, so it must be
	 * non-null there, which needs current_scene 1 to 4 and progress 0 to 6.
	 */
	public int position[][];
	/**
	 * Each scene has seven segments, _00 to _06, of {first, second} grid pairs with the first
	 * value below tileCountW and the second below tileCountH. Segment _kk ends where checkpoint
	 * kk+1 is drawn, and the next segment starts on that same point (here {15, 38} ends _00 and
	 * starts _01), so edits must keep the joins.
	 */
	public int position_checkPoint01_00[][] = {
		{ 12, 48 },
		{ 13, 45 },
		{ 13, 43 },
		{ 14, 41 },
		{ 15, 38 }
	};
	public int position_checkPoint01_01[][] = {
		{ 15, 38 },
		{ 16, 36 },
		{ 16, 34 },
		{ 17, 32 },
		{ 18, 30 },
		{ 20, 28 },
		{ 22, 26 },
		{ 24, 24 },
		{ 25, 22 }
	};
	public int position_checkPoint01_02[][] = {
		{ 25, 22 },
		{ 27, 20 },
		{ 28, 18 },
		{ 29, 16 },
		{ 30, 14 },
		{ 32, 12 },
		{ 34, 11 },
		{ 37, 11 },
		{ 39, 12 },
		{ 42, 13 },
		{ 44, 14 },
		{ 46, 15 },
		{ 48, 15 },
		{ 50, 15 },
		{ 52, 15 }
	};
	public int position_checkPoint01_03[][] = {
		{ 52, 15 },
		{ 54, 16 },
		{ 57, 16 },
		{ 58, 18 },
		{ 59, 21 },
		{ 58, 23 },
		{ 57, 25 },
		{ 56, 27 },
		{ 56, 29 },
		{ 55, 32 },
		{ 54, 34 },
		{ 53, 36 },
		{ 54, 38 },
		{ 55, 40 }
	};
	public int position_checkPoint01_04[][] = {
		{ 55, 40 },
		{ 56, 42 },
		{ 57, 44 },
		{ 59, 45 },
		{ 62, 44 },
		{ 63, 42 },
		{ 65, 41 },
		{ 66, 39 },
		{ 68, 38 },
		{ 70, 37 },
		{ 72, 36 },
		{ 74, 35 },
		{ 75, 33 },
		{ 79, 33 },
		{ 81, 33 },
		{ 83, 33 }
	};
	public int position_checkPoint01_05[][] = {
		{ 83, 33 },
		{ 85, 34 },
		{ 87, 35 },
		{ 88, 37 },
		{ 89, 39 },
		{ 90, 41 },
		{ 91, 43 },
		{ 92, 45 },
		{ 92, 47 }
	};
	/**
	 * A single point, the sixth marker's spot, chosen by mapInit at progress 6 so the player
	 * starts on the last checkpoint.
	 */
	public int position_checkPoint01_06[][] = {
		{ 92, 47 },
	};
	/**
	 * Scene 2's segments, joined end to start the same way; its sixth marker sits at {81, 46}.
	 */
	public int position_checkPoint02_00[][] = {
		{ 14, 15 },
		{ 14, 17 },
		{ 15, 19 },
		{ 15, 21 },
		{ 15, 23 },
		{ 15, 25 },
		{ 16, 27 },
		{ 16, 29 }
	};
	public int position_checkPoint02_01[][] = {
		{ 16, 29 },
		{ 16, 31 },
		{ 16, 33 },
		{ 16, 35 },
		{ 17, 37 },
		{ 17, 39 },
		{ 17, 41 },
		{ 18, 43 },
		{ 19, 45 },
		{ 21, 47 },
		{ 23, 48 },
		{ 25, 48 },
		{ 27, 48 },
		{ 29, 48 },
		{ 31, 48 },
		{ 33, 47 },
		{ 35, 46 },
		{ 37, 45 }
	};
	public int position_checkPoint02_02[][] = {
		{ 37, 45 },
		{ 40, 44 },
		{ 42, 43 },
		{ 44, 42 },
		{ 45, 40 },
		{ 45, 38 },
		{ 45, 36 },
		{ 45, 34 },
		{ 45, 32 },
		{ 45, 30 },
		{ 45, 28 },
		{ 45, 26 },
		{ 45, 24 },
		{ 46, 22 }
	};
	public int position_checkPoint02_03[][] = {
		{ 46, 22 },
		{ 46, 20 },
		{ 47, 18 },
		{ 48, 16 },
		{ 50, 15 },
		{ 52, 14 },
		{ 54, 13 },
		{ 56, 13 },
		{ 58, 12 },
		{ 60, 12 },
		{ 62, 13 },
		{ 64, 13 },
		{ 66, 13 },
		{ 68, 13 }
	};
	public int position_checkPoint02_04[][] = {
		{ 68, 13 },
		{ 70, 13 },
		{ 72, 14 },
		{ 74, 15 },
		{ 76, 16 },
		{ 78, 17 },
		{ 80, 18 },
		{ 82, 20 },
		{ 84, 22 },
		{ 86, 24 },
		{ 86, 25 }
	};
	public int position_checkPoint02_05[][] = {
		{ 86, 25 },
		{ 87, 27 },
		{ 87, 29 },
		{ 87, 31 },
		{ 87, 33 },
		{ 86, 35 },
		{ 85, 37 },
		{ 84, 39 },
		{ 83, 41 },
		{ 82, 43 },
		{ 81, 45 },
		{ 81, 46 }
	};
	public int position_checkPoint02_06[][] = {
		{ 81, 46 }
	};
	/**
	 * Scene 3's segments; the sixth marker sits at {88, 50}.
	 */
	public int position_checkPoint03_00[][] = {
		{ 13, 27 },
		{ 13, 29 },
		{ 13, 31 },
		{ 14, 33 },
		{ 14, 35 },
		{ 15, 37 },
		{ 16, 39 },
		{ 17, 41 },
		{ 19, 41 },
		{ 21, 42 }
	};
	public int position_checkPoint03_01[][] = {
		{ 21, 42 },
		{ 23, 43 },
		{ 25, 44 },
		{ 27, 43 },
		{ 29, 41 },
		{ 31, 39 },
		{ 33, 37 },
		{ 35, 35 },
		{ 37, 33 },
		{ 39, 31 },
		{ 41, 29 }
	};
	public int position_checkPoint03_02[][] = {
		{ 41, 29 },
		{ 42, 27 },
		{ 42, 25 },
		{ 42, 23 },
		{ 42, 21 },
		{ 40, 19 },
		{ 38, 19 },
		{ 36, 18 },
		{ 34, 18 },
		{ 32, 17 },
		{ 31, 15 },
		{ 31, 13 },
		{ 31, 12 }
	};
	public int position_checkPoint03_03[][] = {
		{ 31, 12 },
		{ 32, 10 },
		{ 34, 9 },
		{ 36, 8 },
		{ 38, 7 },
		{ 40, 7 },
		{ 42, 8 },
		{ 44, 8 },
		{ 46, 9 },
		{ 48, 10 },
		{ 50, 11 },
		{ 52, 12 },
		{ 54, 14 },
		{ 56, 15 },
		{ 58, 15 },
		{ 60, 15 },
		{ 62, 15 },
		{ 64, 15 }
	};
	public int position_checkPoint03_04[][] = {
		{ 64, 15 },
		{ 67, 15 },
		{ 69, 15 },
		{ 71, 17 },
		{ 72, 19 },
		{ 73, 21 },
		{ 74, 23 },
		{ 74, 25 },
		{ 74, 27 },
		{ 73, 29 },
		{ 73, 31 },
		{ 72, 33 },
		{ 71, 35 },
		{ 70, 37 },
		{ 69, 39 }
	};
	public int position_checkPoint03_05[][] = {
		{ 69, 39 },
		{ 69, 41 },
		{ 69, 43 },
		{ 71, 45 },
		{ 73, 45 },
		{ 75, 47 },
		{ 77, 47 },
		{ 79, 49 },
		{ 81, 49 },
		{ 83, 49 },
		{ 85, 49 },
		{ 88, 50 }
	};
	public int position_checkPoint03_06[][] = {
		{ 88, 50 }
	};
	/**
	 * Scene 4's segments; the sixth marker sits at {86, 49}.
	 */
	public int position_checkPoint04_00[][] = {
		{ 13, 18 },
		{ 13, 20 },
		{ 13, 22 },
		{ 13, 24 },
		{ 13, 26 },
		{ 14, 28 },
		{ 14, 30 }
	};
	public int position_checkPoint04_01[][] = {
		{ 14, 30 },
		{ 15, 32 },
		{ 15, 34 },
		{ 15, 36 },
		{ 15, 38 },
		{ 15, 40 },
		{ 15, 42 },
		{ 16, 44 },
		{ 18, 45 },
		{ 20, 45 },
		{ 22, 45 },
		{ 24, 44 },
		{ 26, 43 },
		{ 28, 44 },
		{ 30, 45 },
		{ 32, 44 },
		{ 35, 43 }
	};
	public int position_checkPoint04_02[][] = {
		{ 35, 43 },
		{ 37, 41 },
		{ 37, 39 },
		{ 37, 37 },
		{ 37, 35 },
		{ 36, 33 },
		{ 35, 31 },
		{ 35, 29 },
		{ 35, 27 },
		{ 35, 25 },
		{ 36, 23 },
		{ 37, 21 },
		{ 38, 19 },
		{ 40, 18 },
		{ 42, 18 }
	};
	public int position_checkPoint04_03[][] = {
		{ 42, 18 },
		{ 44, 18 },
		{ 46, 18 },
		{ 48, 19 },
		{ 49, 21 },
		{ 51, 24 },
		{ 53, 27 },
		{ 54, 29 },
		{ 55, 31 },
		{ 57, 34 }
	};
	public int position_checkPoint04_04[][] = {
		{ 57, 34 },
		{ 59, 36 },
		{ 61, 37 },
		{ 63, 38 },
		{ 65, 38 },
		{ 67, 37 },
		{ 71, 36 },
		{ 73, 34 },
		{ 75, 34 },
		{ 77, 34 },
		{ 80, 34 }
	};
	public int position_checkPoint04_05[][] = {
		{ 80, 34 },
		{ 82, 35 },
		{ 84, 35 },
		{ 86, 36 },
		{ 88, 38 },
		{ 90, 39 },
		{ 90, 41 },
		{ 90, 43 },
		{ 89, 45 },
		{ 87, 47 },
		{ 86, 49 }
	};
	public int position_checkPoint04_06[][] = {
		{ 86, 49 }
	};
	public int positionId = 0;
	// 路点控件
	public CheckpointViewCheckPoint checkPoint01;
	/**
	 * checkPoint01 to checkPoint06 stay null until init creates the ones reached, so every use
	 * here checks for null.
	 */
	public CheckpointViewCheckPoint checkPoint02;
	public CheckpointViewCheckPoint checkPoint03;
	public CheckpointViewCheckPoint checkPoint04;
	public CheckpointViewCheckPoint checkPoint05;
	public CheckpointViewCheckPoint checkPoint06;

	/**
	 * Always created by init, so logic, myDraw and onTouchEvent use it without a null check.
	 */
	public CheckpointViewPlayer player;

	public Bitmap bmp_checkpoint_unfinished;
	public Bitmap bmp_checkpoint_finished_background;
	public Bitmap bmp_back_button;
	public CheckpointViewButton back_button;

	public SoundPool soundPool;
	/**
	 * Sound ID from soundPool.load, passed to play; it is only valid for this soundPool.
	 */
	public int touchSound;
	
	public MediaPlayer mediaPlayer;
	/**
	 * Copies of the scene and progress values, taken in mapInit, which switches on them.
	 */
	public int currentPointIndex=0;
	public int currentSceneIndex=1;

	public CheckpointsView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;

		loadRes();
		// Must come before mapInit and init, which both read the progress value this stores.
		getFinishPoint(MainActivity.current_scene);
		// Must come before init, which reads position[0] for the player's start.
		mapInit();
		init();

	}
	/**
	 * Reads the preference key "scene" followed by MainActivity.current_scene, e.g. "scene3" for
	 * scene 3, and falls back to 0 when nothing is stored.
	 */
	private void getFinishPoint(int current_par){
		MainActivity.current_chickPoint = MainActivity.preferences.getInt("scene"+MainActivity.current_scene, 0);
		
	}

	/**
	 * Only clears isDraw, so myDraw stops drawing after a view switch.
	 */
	public void freeMemory() {

		isDraw = false;

	}

	public void init() {
		background = new CheckpointViewBackground(CheckpointsView.this);
		// Needs background already built, since it reads its scale_map and bmp_map.
		tileW = background.scale_map * background.bmp_map.getWidth()
				/ tileCountW;
		tileH = background.scale_map * background.bmp_map.getHeight()
				/ tileCountH;
		// The first point of position is where the last reached marker sits, or the scene's start
		// at progress 0.
		player = new CheckpointViewPlayer(CheckpointsView.this, position[0][0],
				position[0][1]);
		// Aliases for the scene's six segments; only their last points are used, as marker spots.
		// They stay null for a scene outside 1 to 4.
		int pathPoints_00[][] = null;
		int pathPoints_01[][] = null;
		int pathPoints_02[][] = null;
		int pathPoints_03[][] = null;
		int pathPoints_04[][] = null;
		int pathPoints_05[][] = null;
		
		switch(MainActivity.current_scene){
		case 1:
			pathPoints_00 = position_checkPoint01_00;
			pathPoints_01 = position_checkPoint01_01;
			pathPoints_02 = position_checkPoint01_02;
			pathPoints_03 = position_checkPoint01_03;
			pathPoints_04 = position_checkPoint01_04;
			pathPoints_05 = position_checkPoint01_05;
			break;
		case 2:
			pathPoints_00 = position_checkPoint02_00;
			pathPoints_01 = position_checkPoint02_01;
			pathPoints_02 = position_checkPoint02_02;
			pathPoints_03 = position_checkPoint02_03;
			pathPoints_04 = position_checkPoint02_04;
			pathPoints_05 = position_checkPoint02_05;
			break;
		case 3:
			pathPoints_00 = position_checkPoint03_00;
			pathPoints_01 = position_checkPoint03_01;
			pathPoints_02 = position_checkPoint03_02;
			pathPoints_03 = position_checkPoint03_03;
			pathPoints_04 = position_checkPoint03_04;
			pathPoints_05 = position_checkPoint03_05;
			break;
		case 4:
			pathPoints_00 = position_checkPoint04_00;
			pathPoints_01 = position_checkPoint04_01;
			pathPoints_02 = position_checkPoint04_02;
			pathPoints_03 = position_checkPoint04_03;
			pathPoints_04 = position_checkPoint04_04;
			pathPoints_05 = position_checkPoint04_05;
			break;
		}
		// With progress p, markers 1 to p get last argument 1 and marker p + 1 gets 0; p = 2
		// builds checkPoint01 and 02 with 1 and checkPoint03 with 0. At p = 6 all six get 1, and
		// values above 6 create none. The fourth argument is the marker number.
		switch (MainActivity.current_chickPoint) {
		case 0:
			checkPoint01 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_00[pathPoints_00.length - 1][0],
					pathPoints_00[pathPoints_00.length - 1][1], 1, 0);
			break;
		case 1:
			checkPoint01 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_00[pathPoints_00.length - 1][0],
					pathPoints_00[pathPoints_00.length - 1][1], 1, 1);
			checkPoint02 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_01[pathPoints_01.length - 1][0],
					pathPoints_01[pathPoints_01.length - 1][1], 2, 0);
			break;
		case 2:
			checkPoint01 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_00[pathPoints_00.length - 1][0],
					pathPoints_00[pathPoints_00.length - 1][1], 1, 1);
			checkPoint02 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_01[pathPoints_01.length - 1][0],
					pathPoints_01[pathPoints_01.length - 1][1], 2, 1);
			checkPoint03 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_02[pathPoints_02.length - 1][0],
					pathPoints_02[pathPoints_02.length - 1][1], 3, 0);
			break;
		case 3:
			checkPoint01 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_00[pathPoints_00.length - 1][0],
					pathPoints_00[pathPoints_00.length - 1][1], 1, 1);
			checkPoint02 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_01[pathPoints_01.length - 1][0],
					pathPoints_01[pathPoints_01.length - 1][1], 2, 1);
			checkPoint03 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_02[pathPoints_02.length - 1][0],
					pathPoints_02[pathPoints_02.length - 1][1], 3, 1);
			checkPoint04 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_03[pathPoints_03.length - 1][0],
					pathPoints_03[pathPoints_03.length - 1][1], 4, 0);
			break;
		case 4:
			checkPoint01 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_00[pathPoints_00.length - 1][0],
					pathPoints_00[pathPoints_00.length - 1][1], 1, 1);
			checkPoint02 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_01[pathPoints_01.length - 1][0],
					pathPoints_01[pathPoints_01.length - 1][1], 2, 1);
			checkPoint03 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_02[pathPoints_02.length - 1][0],
					pathPoints_02[pathPoints_02.length - 1][1], 3, 1);
			checkPoint04 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_03[pathPoints_03.length - 1][0],
					pathPoints_03[pathPoints_03.length - 1][1], 4, 1);
			checkPoint05 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_04[pathPoints_04.length - 1][0],
					pathPoints_04[pathPoints_04.length - 1][1], 5, 0);
			break;
		case 5:
			checkPoint01 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_00[pathPoints_00.length - 1][0],
					pathPoints_00[pathPoints_00.length - 1][1], 1, 1);
			checkPoint02 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_01[pathPoints_01.length - 1][0],
					pathPoints_01[pathPoints_01.length - 1][1], 2, 1);
			checkPoint03 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_02[pathPoints_02.length - 1][0],
					pathPoints_02[pathPoints_02.length - 1][1], 3, 1);
			checkPoint04 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_03[pathPoints_03.length - 1][0],
					pathPoints_03[pathPoints_03.length - 1][1], 4, 1);
			checkPoint05 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_04[pathPoints_04.length - 1][0],
					pathPoints_04[pathPoints_04.length - 1][1], 5, 1);
			checkPoint06 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_05[pathPoints_05.length - 1][0],
					pathPoints_05[pathPoints_05.length - 1][1], 6, 0);
			break;
		case 6:
			checkPoint01 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_00[pathPoints_00.length - 1][0],
					pathPoints_00[pathPoints_00.length - 1][1], 1, 1);
			checkPoint02 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_01[pathPoints_01.length - 1][0],
					pathPoints_01[pathPoints_01.length - 1][1], 2, 1);
			checkPoint03 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_02[pathPoints_02.length - 1][0],
					pathPoints_02[pathPoints_02.length - 1][1], 3, 1);
			checkPoint04 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_03[pathPoints_03.length - 1][0],
					pathPoints_03[pathPoints_03.length - 1][1], 4, 1);
			checkPoint05 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_04[pathPoints_04.length - 1][0],
					pathPoints_04[pathPoints_04.length - 1][1], 5, 1);
			checkPoint06 = new CheckpointViewCheckPoint(CheckpointsView.this,
					pathPoints_05[pathPoints_05.length - 1][0],
					pathPoints_05[pathPoints_05.length - 1][1], 6, 1);
			break;
		}

		back_button = new CheckpointViewButton(CheckpointsView.this);
	}

	/**
	 * Only the map bitmap depends on the scene; the other images and the touch sound are the same
	 * for all four scenes.
	 */
	public void loadRes() {

		// scene
		switch(MainActivity.current_scene){
		case 1:
			bmp_map = LoadImage.createImageById(mainSurfaceView.mainActivity,
					R.drawable.chickpoint_01_map);
			break;
		case 2:
			bmp_map = LoadImage.createImageById(mainSurfaceView.mainActivity,
					R.drawable.chickpoint_02_map);
			break;
		case 3:
			bmp_map = LoadImage.createImageById(mainSurfaceView.mainActivity,
					R.drawable.chickpoint_03_map);
			break;
		case 4:
			bmp_map = LoadImage.createImageById(mainSurfaceView.mainActivity,
					R.drawable.chickpoint_04_map);
			break;
		}
		
		bmp_background = LoadImage.createImageById(
				mainSurfaceView.mainActivity,
				R.drawable.sceneview_background01);
		bmp_player = LoadImage.createImageById(mainSurfaceView.mainActivity,
				R.drawable.sceneview_player);

		bmp_checkpoint_unfinished = LoadImage.createImageById(
				mainSurfaceView.mainActivity, R.drawable.checkpointview_unfinished);
		bmp_checkpoint_finished_background = LoadImage.createImageById(
				mainSurfaceView.mainActivity,
				R.drawable.checkpointview_finished_background);

		bmp_back_button = LoadImage.createImageById(mainSurfaceView.mainActivity,
				R.drawable.back_button);
		// Up to 4 sounds play at once. load returns the ID that playTouchSound passes to play.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		touchSound = soundPool.load(mainSurfaceView.mainActivity,
				R.raw.sound_11, 1);
	}
	
	/**
	 * Advances the player, then each marker that init created.
	 */
	public void logic() {
		player.logic();
		if(checkPoint01!=null)checkPoint01.logic();
		if(checkPoint02!=null)checkPoint02.logic();
		if(checkPoint03!=null)checkPoint03.logic();
		if(checkPoint04!=null)checkPoint04.logic();
		if(checkPoint05!=null)checkPoint05.logic();
		if(checkPoint06!=null)checkPoint06.logic();
	}
	/**
	 * Scene s at progress p takes position_checkPoint0s_0p; e.g. scene 2 at progress 3 takes
	 * position_checkPoint02_03, which starts at {46, 22}, the spot of marker 3. Values outside 1
	 * to 4 or 0 to 6 leave position as it was.
	 */
	public void mapInit(){
		currentSceneIndex = MainActivity.current_scene;
		currentPointIndex = MainActivity.current_chickPoint;
		switch(currentSceneIndex){
		case 1:
			switch(currentPointIndex){
			case 0:
				position = position_checkPoint01_00;
				break;
			case 1:
				position = position_checkPoint01_01;
				break;
			case 2:
				position = position_checkPoint01_02;
				break;
			case 3:
				position = position_checkPoint01_03;
				break;
			case 4:
				position = position_checkPoint01_04;
				break;
			case 5:
				position = position_checkPoint01_05;
				break;
			case 6:
				position = position_checkPoint01_06;
				break;
			}
			break;
		case 2:
			switch(currentPointIndex){
			case 0:
				position = position_checkPoint02_00;
				break;
			case 1:
				position = position_checkPoint02_01;
				break;
			case 2:
				position = position_checkPoint02_02;
				break;
			case 3:
				position = position_checkPoint02_03;
				break;
			case 4:
				position = position_checkPoint02_04;
				break;
			case 5:
				position = position_checkPoint02_05;
				break;
			case 6:
				position = position_checkPoint02_06;
				break;
			}
			break;
		case 3:
			switch(currentPointIndex){
			case 0:
				position = position_checkPoint03_00;
				break;
			case 1:
				position = position_checkPoint03_01;
				break;
			case 2:
				position = position_checkPoint03_02;
				break;
			case 3:
				position = position_checkPoint03_03;
				break;
			case 4:
				position = position_checkPoint03_04;
				break;
			case 5:
				position = position_checkPoint03_05;
				break;
			case 6:
				position = position_checkPoint03_06;
				break;
			}
			break;
		case 4:
			switch(currentPointIndex){
			case 0:
				position = position_checkPoint04_00;
				break;
			case 1:
				position = position_checkPoint04_01;
				break;
			case 2:
				position = position_checkPoint04_02;
				break;
			case 3:
				position = position_checkPoint04_03;
				break;
			case 4:
				position = position_checkPoint04_04;
				break;
			case 5:
				position = position_checkPoint04_05;
				break;
			case 6:
				position = position_checkPoint04_06;
				break;
			}
			break;
		}
	}
	/**
	 * Draws back to front: background, markers, player, then the back button on top.
	 */
	public void myDraw(Canvas canvas, Paint paint) {
		if(isDraw){
			if (background != null)
				background.myDraw(canvas, paint);
			if (checkPoint01 != null)
				checkPoint01.myDraw(canvas, paint);
			if (checkPoint02 != null)
				checkPoint02.myDraw(canvas, paint);
			if (checkPoint03 != null)
				checkPoint03.myDraw(canvas, paint);
			if (checkPoint04 != null)
				checkPoint04.myDraw(canvas, paint);
			if (checkPoint05 != null)
				checkPoint05.myDraw(canvas, paint);
			if (checkPoint06 != null)
				checkPoint06.myDraw(canvas, paint);
			player.myDraw(canvas, paint);
			back_button.myDraw(canvas, paint);
		}
	}

	/**
	 * Marker checks run from 01 to 06 and only the first hit counts, so where markers overlap the
	 * lower number wins. Always returns true, consuming every event.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			// For marker n and progress p: n = p + 1 starts the player's animation, n ≤ p calls
			// toNextView(n), and n > p + 1 hits the empty branch and does nothing. E.g. p = 3:
			// marker 4 animates, marker 2 calls toNextView(2). Marker 1 has only two cases, since
			// p is at least 0.
			if (checkPoint01!=null&&checkPoint01.isTouched(x, y)) {

				if (MainActivity.current_chickPoint == 0)
					player.startAnimation();
				else
					toNextView(1);

			}else if (checkPoint02!=null&&checkPoint02.isTouched(x, y)) {
				if (MainActivity.current_chickPoint == 1)
					player.startAnimation();
				else if (MainActivity.current_chickPoint < 2);
				else
					toNextView(2);
			}else if (checkPoint03!=null&&checkPoint03.isTouched(x, y)) {
				
				if (MainActivity.current_chickPoint == 2)
					player.startAnimation();
				else if (MainActivity.current_chickPoint < 3);
				else
					toNextView(3);
			}else if (checkPoint04!=null&&checkPoint04.isTouched(x, y)) {
				if (MainActivity.current_chickPoint == 3)
					player.startAnimation();
				else if (MainActivity.current_chickPoint < 4);
				else
					toNextView(4);
			}else if (checkPoint05!=null&&checkPoint05.isTouched(x, y)){
				if (MainActivity.current_chickPoint == 4)
					player.startAnimation();
				else if (MainActivity.current_chickPoint < 5);
				else
					toNextView(5);
			}else if (checkPoint06!=null&&checkPoint06.isTouched(x, y)){
				if (MainActivity.current_chickPoint == 5)
					player.startAnimation();
				else if (MainActivity.current_chickPoint < 6);
				else
					toNextView(6);
			}
			// Checked apart from the marker chain, so it runs on every lift, even one that already
			// hit a marker and called toNextView.
			if (back_button.isBeTouch(x, y))
				mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
		
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press only plays the sound; the action waits for the lift, so a finger that slides
			// off a marker hears the sound but nothing happens on release.
			if (checkPoint01!=null&&checkPoint01.isTouched(x, y)) 
				playTouchSound();
			else if (checkPoint02!=null&&checkPoint02.isTouched(x, y)) 
				playTouchSound();
			else if (checkPoint03!=null&&checkPoint03.isTouched(x, y)) 
				playTouchSound();
			else if (checkPoint04!=null&&checkPoint04.isTouched(x, y)) 
				playTouchSound();
			else if (checkPoint05!=null&&checkPoint05.isTouched(x, y)) 
				playTouchSound();
			else if (checkPoint06!=null&&checkPoint06.isTouched(x, y)) 
				playTouchSound();
		}
		return true;
	}

	/**
	 * Plays at full volume on both channels, priority 0, no loop, normal rate, unless the
	 * MainActivity mute flag is set; SoundPool loads asynchronously, so a tap before loading
	 * finishes may stay silent.
	 */
	public void playTouchSound() {
		if(!MainActivity.isMuteYinXiao)
			soundPool.play(touchSound, 1, 1, 0, 0, 1);
	}
	

	/**
	 * Overwrites MainActivity.current_chickPoint with the chosen marker number, so after the
	 * switch it holds that number, not the saved progress. A newly constructed CheckpointsView
	 * reads the saved value from preferences again.
	 */
	public void toNextView(int current_chickPoint) {
		freeMemory();
		MainActivity.current_chickPoint = current_chickPoint;
		mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_GAME);
	}
	
}
