/*
 * A map obstacle whose type chooses its bitmap from GameView. Type 10 can be destroyed, and the
 * molten type cycles through a frame array. One constructor takes pixel coordinates and the other
 * places the obstacle on a grid whose cell is the bitmap size. Each logic() call asks the current
 * state object for the next one. The normal state animates the molten frames and switches to the
 * destroy state once toBeAttack has cleared isCollision on a destroyable obstacle. myDraw paints
 * only obstacles that overlap the screen.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/**
 * 障碍物类
 */
public class Obstacle {
	public static final int TYPE_01 = 1;
	public static final int TYPE_02 = 2;
	public static final int TYPE_03 = 3;
	public static final int TYPE_04 = 4;
	public static final int TYPE_05 = 5;
	public static final int TYPE_06 = 6;
	public static final int TYPE_07 = 7;
	public static final int TYPE_08 = 8;
	public static final int TYPE_09 = 9;
	public static final int TYPE_10 = 10;
	public static final int TYPE_TIZI = 15;
	public static final int TYPE_rongyan = 16;

	/**
	 * Current state; every logic() call replaces it with the result of its toNextState.
	 */
	public ObstacleState state;
	public GameView gameView;
	public int type;
	public Bitmap bmp;
	public Bitmap[] bmpzu_destroy;

	public int HP;
	public float weizhix;
	public float weizhiy;
	public float width;
	public float height;

	public boolean islive = true;
	/**
	 * While true the obstacle blocks; PropsStateNormal skips obstacles whose flag is false when
	 * landing props.
	 */
	public boolean isCollision = true;

	/**
	 * Set to true only for TYPE_10 in init(); it decides whether toBeAttack has any effect.
	 */
	public boolean isableDestroy = false;

	public Bitmap[] bmp_rongyan;
	/**
	 * Index of the next molten frame; ObstacleStateNormal advances it and wraps it to 0.
	 */
	public int bmpRongyanIndex = 0;
	public int bmpIndex = 0;

	/**
	 * init() must run first, because it sets bmp, width and height.
	 */
	public Obstacle(GameView gameView, float weizhix, float weizhiy, int type) {
		this.gameView = gameView;

		this.type = type;
		init();

		this.weizhix = weizhix;
		this.weizhiy = weizhiy;

	}

	/**
	 * 根据行列信息初始化生成的障碍物
	 */
	public Obstacle(GameView gameView, int column, int row, int type) {
		this.gameView = gameView;

		this.type = type;
		init();

		// Grid cells are the size of this type's bitmap: column 3 with a 40-px-wide bitmap gives x
		// 120.
		this.weizhix = column * this.width;
		this.weizhiy = row * this.height;

	}

	/**
	 * 根据类型初始化障碍物图片与状态
	 */
	public void init() {
		// Picks the bitmap for the type. TYPE_10 is also marked destroyable, and the molten type
		// starts on the first frame of its array.
		switch (this.type) {
		case TYPE_01:
			bmp = this.gameView.bmp_obstacle_01;
			break;
		case TYPE_02:
			bmp = this.gameView.bmp_obstacle_02;
			break;
		case TYPE_03:
			bmp = this.gameView.bmp_obstacle_03;
			break;
		case TYPE_04:
			bmp = this.gameView.bmp_obstacle_04;
			break;
		case TYPE_05:
			bmp = this.gameView.bmp_obstacle_05;
			break;
		case TYPE_06:
			bmp = this.gameView.bmp_obstacle_06;
			break;
		case TYPE_07:
			bmp = this.gameView.bmp_obstacle_07;
			break;
		case TYPE_08:
			bmp = this.gameView.bmp_obstacle_08;
			break;
		case TYPE_09:
			bmp = this.gameView.bmp_obstacle_09;
			break;
		case TYPE_10:
			bmp = this.gameView.bmp_obstacle_10;
			isableDestroy = true;
			break;
		case TYPE_TIZI:
			bmp = this.gameView.bmp_obstacle_tizi;
			break;
		case TYPE_rongyan:
			bmp_rongyan = this.gameView.bmp_obstacle_rongyan;
			bmp = bmp_rongyan[0];
			break;

		default:
			break;
		}
		// All types share GameView's destroy frames.
		bmpzu_destroy = this.gameView.bmp_obstacle_destroy;
		// The size comes from the bitmap just chosen, so a molten obstacle takes the size of its
		// first frame.
		width = bmp.getWidth();
		height = bmp.getHeight();
		// 初始化为正常状态
		state = new ObstacleStateNormal(this);
	}

	/**
	 * 判断障碍物是否出现在屏幕内，若在屏幕外，不进行绘制
	 */
	public boolean isInScreen() {
		// Edges count as overlapping, so a partly visible obstacle is drawn: x -30 with width 40
		// has its right edge at 10, which is ≥ 0.
		if (weizhix + width >= 0 && weizhix <= MainActivity.screenW
				&& weizhiy + height >= 0 && weizhiy <= MainActivity.screenH) {
			return true;
		} else {
			return false;
		}
	}

	public void logic() {
		// 状态的切换
		state = state.toNextState();
	}

	public void myDraw(Canvas canvas, Paint paint) {
		if (isInScreen()) {
			// 只绘制在屏幕内的障碍物
			canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		}

	}

	public void toBeAttack() {
		if (isableDestroy) {
			// Only destroyable obstacles lose collision. The next logic() call then moves them
			// into the destroy state.
			isCollision = false;

		}
	}

}
