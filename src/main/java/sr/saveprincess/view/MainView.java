/*
 * Runs the main menu: a scaled background, a logo, three buttons and a top-left image, with an
 * options panel or a pause menu drawn over them depending on state, plus looping music and a touch
 * sound. The constructor loads every bitmap and both audio players before init builds the logo,
 * buttons and pause menu and starts the music. currentState, one of the three STATE_ constants,
 * decides what myDraw overlays and where onTouchEvent sends a finger lift. MainSurfaceView calls
 * deteSound when it drops this screen.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_everyView.PauseMenu;
import sr.saveprincess.element_mainView.MainViewButton;
import sr.saveprincess.element_mainView.MainViewLogo;
import sr.saveprincess.element_mainView.MainViewXuanXiang;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class MainView {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_XUANXIANG = 1;
	public static final int STATE_PAUSE = 2;
	/**
	 * 手机界面
	 */
	public MainSurfaceView mainSurfaceView;
	/**
	 * 是否可以绘制
	 */
	public boolean isDraw = true;

	public Bitmap bmp_background;
	public Bitmap bmp_logo;
	public Bitmap bmp_gengduoyouxi;
	public Bitmap bmp_button_false;
	public Bitmap bmp_button_true;
	public Bitmap bmp_wenzi_kaishi;
	public Bitmap bmp_wenzi_xuanxiang;
	public Bitmap bmp_wenzi_tuichu;
	public Bitmap bmp_xuanxiang_background;
	public Bitmap bmp_xuanxiang_button_chang;
	public Bitmap bmp_xuanxiang_button_yuan;
	public Bitmap bmp_xuanxiang_yinxiao_false;
	public Bitmap bmp_xuanxiang_yinxiao_true;
	public Bitmap bmp_xuanxiang_yinyue_false;
	public Bitmap bmp_xuanxiang_yinyue_true;
	public Bitmap bmp_xuanxiang_wenzi_guanyu;
	public Bitmap bmp_xuanxiang_wenzi_bangzhu;
	public Bitmap bmp_xuanxiang_youxixuanxiang;

	// 音乐
	public MediaPlayer mediaPlayer;
	public SoundPool soundPool;
	public int touchSound;

	/**
	 * 整个背景图的所有处理与绘制
	 */
	public float weizhix_background;
	public float weizhiy_background;
	public float width_background;
	public float height_background;
	public float scale;

	/**
	 * logo对象绘制与逻辑处理
	 */
	public MainViewLogo logo;

	/**
	 * 三个按钮
	 */
	public MainViewButton button_kaishi;
	public MainViewButton button_xuanxiang;
	public MainViewButton button_tuichu;

	/**
	 * 选项界面的绘制与处理
	 */
	public MainViewXuanXiang xuanxiang;

	/**
	 * 暂停菜单
	 */
	public PauseMenu pauseMenu;

	/**
	 * 当前界面状态
	 */
	public int currentState = STATE_NORMAL;

	/**
	 * 构造函数
	 * 
	 * @param mainSurfaceView
	 */
	public MainView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;
		// Resources must load first, because init ends with startSound, which does nothing while
		// mediaPlayer is still null.
		loadingRes();
		init();
	}

	/**
	 * Releases the music and the sound pool. After this, startSound and pauseSound do nothing,
	 * because the player reference is gone.
	 */
	public void deteSound() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		soundPool.release();
	}

	/**
	 * 停止绘制
	 */
	public void freeBitmap() {
		// Only stops myDraw from drawing; the bitmaps are not recycled here, and nothing in this
		// class sets isDraw back to true.
		isDraw = false;
	}

	/**
	 * 跳转到正常界面
	 */
	public void gotoNormalState() {
		// Resumes the music unless it is muted and drops the options panel, so the next visit to
		// options builds a fresh one.
		currentState = STATE_NORMAL;
		startSound();
		xuanxiang = null;
	}

	/**
	 * 跳转到暂停界面
	 */
	public void gotoPause() {
		currentState = STATE_PAUSE;
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	/**
	 * 跳转到选项界面
	 */
	public void gotoXuanXiangState() {
		// The panel is built before the state changes, so myDraw, which calls xuanxiang.myDraw
		// without a null check, never sees the options state with a null panel.
		xuanxiang = new MainViewXuanXiang(this);
		currentState = STATE_XUANXIANG;
	}

	/**
	 * 初始化
	 */
	public void init() {
		logo = new MainViewLogo(this);
		button_kaishi = new MainViewButton(this, MainViewButton.KAI_SHI);
		button_xuanxiang = new MainViewButton(this, MainViewButton.XUAN_XIANG);
		button_tuichu = new MainViewButton(this, MainViewButton.TUI_CHU);
		pauseMenu = new PauseMenu(mainSurfaceView.mainActivity);
		startSound();
	}

	/**
	 * 加载资源
	 */
	public void loadingRes() {
		// 背景图片
		bmp_background = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(
						R.drawable.mainview_background01));
		// decodeStream on a raw resource stream applies no density scaling, so these bitmaps keep
		// the file's pixel size, unlike decodeResource in HelpView.
		bmp_logo = BitmapFactory.decodeStream(mainSurfaceView.getResources()
				.openRawResource(R.drawable.mainview_logo));
		bmp_button_false = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(
						R.drawable.mainview_button_false));
		bmp_button_true = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.mainview_button_true));
		bmp_wenzi_kaishi = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.mainview_kaishi));
		bmp_wenzi_xuanxiang = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.mainview_xuanxiang));
		bmp_wenzi_tuichu = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.mainview_tuichu));
		bmp_xuanxiang_background = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.xuanxiang_background));
		bmp_xuanxiang_button_chang = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(
						R.drawable.xuanxiang_button_chang_false));
		bmp_xuanxiang_button_yuan = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(
						R.drawable.xuanxiang_button_yuan_false));
		bmp_xuanxiang_yinxiao_false = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.yinxiao_flase));
		bmp_xuanxiang_yinxiao_true = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.yinxiao_true));
		bmp_xuanxiang_yinyue_false = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.yinyue_false));
		bmp_xuanxiang_yinyue_true = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.yinyue_true));
		bmp_xuanxiang_wenzi_guanyu = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.xuanxiang_wenzi_guanyu));
		bmp_xuanxiang_wenzi_bangzhu = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.xuanxiang_wenzi_bangzhu));
		bmp_xuanxiang_youxixuanxiang = BitmapFactory.decodeStream(mainSurfaceView
				.getResources().openRawResource(R.drawable.mainview_youxixuanxiang));
		bmp_gengduoyouxi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.mainview_moregame);
		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();
		weizhix_background = 0;
		// The image is placed with its bottom-left corner at (0, screenH), the same point myDraw
		// scales around, so that corner stays pinned.
		weizhiy_background = MainActivity.screenH - height_background;
		float x_scale = MainActivity.screenW / width_background;
		float y_scale = MainActivity.screenH / height_background;
		// The larger ratio makes the image cover the whole screen, cropping any overflow off the
		// top or right: a 400x300 image on an 800x480 screen gives 2.0 and 1.6, so scale is 2.0
		// and the image becomes 800x600, with 120 px above the screen.
		if (x_scale > y_scale) {
			scale = x_scale;
		} else {
			scale = y_scale;
		}

		mediaPlayer = MediaPlayer.create(mainSurfaceView.mainActivity,R.raw.sound_01);
		mediaPlayer.setLooping(true);

		// Up to 4 sounds can play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		touchSound = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_11, 1);
	}

	/**
	 * 逻辑处理
	 */
	public void logic() {
		button_kaishi.logic();
		button_tuichu.logic();
		button_xuanxiang.logic();
		logo.logic();
		if (xuanxiang != null) {
			xuanxiang.logic();
		}
	}

	/**
	 * 绘制图片
	 * 
	 * @param canvas
	 * @param paint
	 */
	public void myDraw(Canvas canvas, Paint paint) {
		if (isDraw) {
			canvas.save();
			canvas.scale(scale, scale, 0, MainActivity.screenH);
			canvas.drawBitmap(bmp_background, weizhix_background,
					weizhiy_background, paint);
			{
				// Only the background is scaled: restore comes before the other elements, so they
				// draw in plain screen coordinates.
				canvas.restore();
				logo.myDraw(canvas, paint);
				button_kaishi.myDraw(canvas, paint);
				button_tuichu.myDraw(canvas, paint);
				button_xuanxiang.myDraw(canvas, paint);
				// Drawn at (0, 0) after the buttons, so it lies above them; its corner is the area
				// tested against 150 px in onTouchEvent.
				canvas.drawBitmap(bmp_gengduoyouxi, 0, 0, paint);
				// Overlays are drawn last so they cover the menu; the options and pause states
				// exclude each other.
				if (currentState == STATE_XUANXIANG) {
					xuanxiang.myDraw(canvas, paint);
				}
				if (currentState == STATE_PAUSE) {
					pauseMenu.myDraw(canvas, paint);
				}
			}
		}
	}

	/**
	 * 屏幕响应函数
	 * 
	 * @param event
	 * @return
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		// Only a lift acts; any other action in the normal state only presses the button under the
		// finger.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (currentState == STATE_NORMAL) {
				// All three buttons are released first so none stays pressed; then the hit tests
				// run in order and the first match wins.
				button_xuanxiang.buttonUp();
				button_tuichu.buttonUp();
				button_kaishi.buttonUp();
				if (button_kaishi.isBeTouched(touchX, touchY)) {
					// Stops menu drawing before the switch; gotoNextView then calls deteSound on
					// this screen and drops it.
					freeBitmap();
					playTouchSound();
					mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_STORY);
				} else if (button_xuanxiang.isBeTouched(touchX, touchY)) {
					playTouchSound();
					gotoXuanXiangState();
				} else if (button_tuichu.isBeTouched(touchX, touchY)) {
					playTouchSound();
					mainSurfaceView.mainActivity.tuiChuYouXi();
				} else if (touchX < 150 && touchY < 150)
				{
					// Reached only when no button was hit and the lift is left of and above 150
					// px: a lift at (40, 60) lands here, while one at (40, 200) does nothing.
					MainActivity.MoreGame();
				}
			} else if (currentState == STATE_XUANXIANG) {
				// Only lifts reach the options panel; presses and moves in this state are ignored.
				xuanxiang.onTouchEvent(event);
			} else if (currentState == STATE_PAUSE) {
				gotoNormalState();
			}
		} else if (currentState == STATE_NORMAL) {
			// A press or move only marks a button down; moving off a button does not release it
			// before the lift.
			if (button_kaishi.isBeTouched(touchX, touchY)) {
				button_kaishi.buttonDown();
			} else if (button_xuanxiang.isBeTouched(touchX, touchY)) {
				button_xuanxiang.buttonDown();
			} else if (button_tuichu.isBeTouched(touchX, touchY)) {
				button_tuichu.buttonDown();
			}
		}
		return true;
	}

	/**
	 * 暂停播放背景音乐
	 */
	public void pauseSound() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	/**
	 * 播放点击音效
	 */
	public void playTouchSound() {
		// The static mute flags in MainActivity are read on every call, so a change takes effect
		// at the next sound.
		if (!MainActivity.isMuteYinXiao) {
			soundPool.play(touchSound, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * 重新开始播放背景音乐
	 */
	public void startSound() {
		// Muting only blocks later starts; music that is already playing is not paused here.
		if (mediaPlayer != null && !MainActivity.isMuteYinYue) {
			mediaPlayer.start();
		}
	}
}
