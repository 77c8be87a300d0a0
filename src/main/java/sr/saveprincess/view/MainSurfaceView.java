/*
 * Hosts every game screen on one SurfaceView: an int index, view_current, picks which of nine
 * screen objects is drawn and receives touches, and only the current one is kept. gotoNextView
 * changes the index, frees the other screens and builds the new one. surfaceCreated starts a draw
 * loop on its own thread plus a MainLogicThread, and surfaceDestroyed stops both. gotoNextView and
 * myDraw share this object's lock, so a frame is never drawn while screens are being swapped.
 */
package sr.saveprincess.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import sr.saveprincess.thread.MainLogicThread;
import sr.wdxj.MainActivity;

public class MainSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{

	// 界面索引值
	public static final int VIEW_MAIN = 0;
	public static final int VIEW_STORY = 1;
	public static final int VIEW_SCENE = 2;
	public static final int VIEW_CHECKPOINTS = 3;
	public static final int VIEW_GAME = 4;
	public static final int VIEW_ABOUT = 5;
	public static final int VIEW_SHOP = 6;
	public static final int VIEW_HELP = 7;
	public static final int VIEW_GAMEWIN = 8;

	/**
	 * Read by the draw thread in myDraw and by touch handling; within this class it is set only by
	 * gotoNextView.
	 */
	public int view_current = VIEW_MAIN;

	private SurfaceHolder sfh;
	/**
	 * Only passed to myDraw, which replaces it with a freshly locked canvas.
	 */
	private Canvas canvas;
	private Thread thread;
	private MainLogicThread logicThread;
	/**
	 * Keeps run looping; set in surfaceCreated and cleared in surfaceDestroyed.
	 */
	private boolean flag;

	public MainActivity mainActivity;
	public Paint paint;

	// 所有的界面
	public MainView mainView;
	public AboutView aboutView;
	public HelpView helpView;
	public StoryView storyView;
	public SceneView sceneView;
	public CheckpointsView checkPointsView;
	public GameView gameView;
	public ShopView shopView;
	public GameWinView gameWinView;

	public MainSurfaceView(MainActivity mainActivity)
	{
		super(mainActivity);
		this.mainActivity = mainActivity;
		sfh = this.getHolder();
		sfh.addCallback(this);
		paint = new Paint();
		// view_current starts at VIEW_MAIN, so this builds the main menu as the first screen.
		removeLastView();
		upDateView();
	}

	public synchronized void gotoNextView(int view_next)
	{
		// Any value outside the nine constants leaves view_current unchanged, yet the two calls
		// below still run.
		switch (view_next)
		{
		case VIEW_MAIN:
			view_current = VIEW_MAIN;
			break;
		case VIEW_STORY:
			view_current = VIEW_STORY;
			break;
		case VIEW_SCENE:
			view_current = VIEW_SCENE;
			break;
		case VIEW_CHECKPOINTS:
			view_current = VIEW_CHECKPOINTS;
			break;
		case VIEW_GAME:
			view_current = VIEW_GAME;
			break;
		case VIEW_ABOUT:
			view_current = VIEW_ABOUT;
			break;
		case VIEW_SHOP:
			view_current = VIEW_SHOP;
			break;
		case VIEW_HELP:
			view_current = VIEW_HELP;
			break;
		case VIEW_GAMEWIN:
			view_current = VIEW_GAMEWIN;
			break;
		}
		// Freeing the old screens first releases their sounds and drops their bitmaps before the
		// new screen decodes its own resources.
		removeLastView();
		upDateView();
	}

	public synchronized void myDraw(Canvas canvas)
	{
		// The argument is ignored; lockCanvas returns null while the surface is not available, and
		// then this frame draws nothing.
		canvas = sfh.lockCanvas();
		try
		{
			if (canvas != null)
			{
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
						Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				switch (view_current)
				{
				case VIEW_MAIN:
					if (mainView != null)
					{
						mainView.myDraw(canvas, paint);
					}
					break;
				case VIEW_STORY:
					if (storyView != null)
					{
						storyView.myDraw(canvas, paint);
					}
					break;
				case VIEW_SCENE:
					if (sceneView != null)
					{
						sceneView.myDraw(canvas, paint);
					}
					break;
				case VIEW_CHECKPOINTS:
					if (checkPointsView != null)
					{
						checkPointsView.myDraw(canvas, paint);
					}
					break;
				case VIEW_GAME:
					if (gameView != null)
					{
						gameView.myDraw(canvas, paint);
					}
					break;
				case VIEW_ABOUT:
					if (aboutView != null)
					{
						aboutView.myDraw(canvas, paint);
					}
					break;
				case VIEW_SHOP:
					if (shopView != null)
					{
						shopView.myDraw(canvas, paint);
					}
					break;
				case VIEW_HELP:
					if (helpView != null)
					{
						helpView.myDraw(canvas, paint);
					}
					break;
				case VIEW_GAMEWIN:
					if(gameWinView != null)
					{
						gameWinView.myDraw(canvas, paint);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Posting in finally unlocks the surface even when a screen's drawing throws; the
			// exception is only printed.
			if (canvas != null)
			{
				sfh.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		try
		{
			// There are no null checks here: a touch reaching a screen whose field is null throws,
			// and the catch just prints it.
			switch (view_current)
			{
			case VIEW_MAIN:
				mainView.onTouchEvent(event);
				break;
			case VIEW_STORY:
				storyView.onTouchEvent(event);
				break;
			case VIEW_SCENE:
				sceneView.onTouchEvent(event);
				break;
			case VIEW_CHECKPOINTS:
				checkPointsView.onTouchEvent(event);
				break;
			case VIEW_GAME:
				gameView.onTouchEvent(event);
				break;
			case VIEW_ABOUT:
				aboutView.onTouchEvent(event);
				break;
			case VIEW_SHOP:
				shopView.onTouchEvent(event);
				break;
			case VIEW_HELP:
				helpView.onTouchEvent(event);
				break;
			case VIEW_GAMEWIN:
				gameWinView.onTouchEvent(event);
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returning true keeps this view receiving the rest of each gesture, including ACTION_UP.
		return true;
	}

	/**
	 * Drops every view except the current one. Views that own music or sounds have them released
	 * first.
	 */
	public void removeLastView()
	{
		// The null guards stop deteSound being called on a screen that was never built.
		if (view_current != VIEW_MAIN && mainView != null)
		{
			mainView.deteSound();
			mainView = null;
		}
		if (view_current != VIEW_ABOUT)
		{
			aboutView = null;
		}
		if (view_current != VIEW_HELP)
		{
			helpView = null;
		}
		if (view_current != VIEW_STORY && storyView != null)
		{
			storyView.deteSound();
			storyView = null;
		}
		if (view_current != VIEW_SCENE && sceneView != null)
		{
			sceneView.deteSound();
			sceneView = null;
		}
		if (view_current != VIEW_CHECKPOINTS && checkPointsView != null)
		{
			// For this screen only the sound pool is released, directly through its field.
			checkPointsView.soundPool.release();
			checkPointsView = null;
		}
		if (view_current != VIEW_GAME && gameView != null)
		{
			gameView.deteSound();
			gameView = null;
		}
		if (view_current != VIEW_SHOP)
		{
			shopView = null;
		}
		if (view_current != VIEW_GAMEWIN)
		{
			gameWinView = null;
		}
		// Only a request for collection, so dropped bitmaps can be reclaimed sooner.
		System.gc();
	}

	public void run()
	{
		// Each pass draws one frame, then sleeps 10 ms, until surfaceDestroyed clears flag.
		while (flag)
		{
			myDraw(canvas);
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		// Each surface creation starts fresh threads, with flags set before start so their loops
		// run at once.
		logicThread = new MainLogicThread(this);
		logicThread.flag = true;
		logicThread.start();

		thread = new Thread(this);
		flag = true;
		thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Only clears the loop flags and does not wait for either thread, so a frame already in
		// progress still finishes.
		logicThread.flag = false;
		flag = false;
	}

	public void upDateView()
	{
		// Builds a new instance for view_current only, and each screen's constructor loads its own
		// resources. Callers run removeLastView first, so the other fields are already null.
		switch (view_current)
		{
		case VIEW_MAIN:
			mainView = new MainView(this);
			break;
		case VIEW_STORY:
			storyView = new StoryView(this);
			break;
		case VIEW_SCENE:
			sceneView = new SceneView(this);
			break;
		case VIEW_CHECKPOINTS:
			checkPointsView = new CheckpointsView(this);
			break;
		case VIEW_GAME:
			gameView = new GameView(this);
			break;
		case VIEW_ABOUT:
			aboutView = new AboutView(this);
			break;
		case VIEW_SHOP:
			shopView = new ShopView(this);
			break;
		case VIEW_HELP:
			helpView = new HelpView(this);
			break;
		case VIEW_GAMEWIN:
			gameWinView = new GameWinView(this);
			break;
		}
	}
}
