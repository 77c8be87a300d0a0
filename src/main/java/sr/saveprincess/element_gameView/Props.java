/*
 * A collectible item drawn from a horizontal strip of animation frames. The type picks the strip
 * and its frame count, and width is the width of one frame. One constructor treats the given point
 * as the item's bottom centre; the other centres it in a tile and rests it on the tile's bottom.
 * Each logic() call delegates to the current state. PropsStateNormal animates the item, drops it
 * and lands it on obstacles, then switches to PropsStateDestroy after toBeCollied has cleared
 * isCollision. myDraw clips the strip so only the frame at bmpIndex shows.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;

/**
 * 道具类
 */
public class Props {
	public static final int TYPE_BAOSHI = 50;
	public static final int TYPE_TIZI = 51;
	public static final int TYPE_GOLD = 52;
	public static final int TYPE_XUEPING_S = 53;
	public static final int TYPE_PURSE = 54;
	public static final int TYPE_LANPING = 56;

	GameView gameView;
	public PropsState state;
	public int type;
	public int id = -1;

	public Bitmap bmpzu;
	public Bitmap bmpzu_normal;
	public Bitmap bmpzu_destroy;
	public float weizhix;
	public float weizhiy;
	public float weizhix_draw;
	public float weizhiy_draw;

	/**
	 * Number of frames in the strip currently in bmpzu; the frame width is derived from it.
	 */
	public int frameCount;
	public int frameCount_normal;
	public int bmpIndex;
	/**
	 * Frame count given for the bmpzu_destroy strip.
	 */
	public int frameCount_destroy = 8;
	public float width;
	public float height;

	public boolean islive = true;
	public boolean isCollision = true;

	public Props(GameView gameView, float weizhix, float weizhiy, int type) {
		this.gameView = gameView;
		this.type = type;
		init();
		// The given point is the item's bottom centre: x 100 with width 20 gives a left edge of
		// 90.
		this.weizhix = weizhix - this.width / 2.0f;
		this.weizhiy = weizhiy - this.height;
		// The normal state's constructor sets frameCount, bmpzu, width and height again from the
		// normal strip.
		this.state = new PropsStateNormal(this);

	}

	public Props(GameView gameView, int column, int row, int type) {
		this.gameView = gameView;
		this.type = type;
		init();

		// The prop is centred in its tile and sits on the tile bottom. With TileW 40, column 2
		// centres it at x 100.
		this.weizhix = this.gameView.TileW * (column + 0.5f) - this.width / 2f;

		// The bottom rests on the tile's lower edge: with TileH 40, row 2 puts the bottom at y
		// 120.
		this.weizhiy = this.gameView.TileH * (row + 1) - this.height;
		this.state = new PropsStateNormal(this);
	}

	public void init() {

		switch (this.type) {
		case TYPE_BAOSHI:
			this.bmpzu_normal = this.gameView.bmp_daoju_baoshi;
			this.bmpzu = bmpzu_normal;
			this.frameCount_normal = 7;
			break;
		case TYPE_TIZI:
			this.bmpzu_normal = this.gameView.bmp_daoju_tizi;
			this.bmpzu = bmpzu_normal;
			this.frameCount_normal = 8;
			break;
		case TYPE_GOLD:
			this.bmpzu_normal = this.gameView.bmp_daoju_jinbi;
			this.bmpzu = bmpzu_normal;
			this.frameCount_normal = 9;
			break;
		case TYPE_XUEPING_S:
			this.bmpzu_normal = this.gameView.bmp_daoju_xiaoxueping;
			this.bmpzu = bmpzu_normal;
			this.frameCount_normal = 7;
			break;
		case TYPE_PURSE:
			this.bmpzu_normal = this.gameView.bmp_daoju_qiandai;
			this.bmpzu = bmpzu_normal;
			this.frameCount_normal = 8;
			break;
		case TYPE_LANPING:
			this.bmpzu_normal = this.gameView.bmp_daoju_lanping;
			this.bmpzu = bmpzu_normal;
			this.frameCount_normal = 7;
			break;
		default:
			break;
		}
		this.bmpzu_destroy = this.gameView.bmp_daoju_shouji;
		bmpIndex = 0;
		this.frameCount = this.frameCount_normal;
		// Integer division gives the frame width, so a 140-px strip with 7 frames gives 20.
		this.width = this.bmpzu.getWidth() / this.frameCount;
		this.height = this.bmpzu.getHeight();
	}

	public void logic() {
		state = state.toNextState();
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// Shift the strip left by bmpIndex frames and clip to one frame so only the current frame
		// shows. save/restore keep the clip off later draws.
		weizhix_draw = weizhix - bmpIndex * width;
		weizhiy_draw = weizhiy;
		canvas.save();
		canvas.clipRect(weizhix, weizhiy, weizhix + width, weizhiy + height);
		canvas.drawBitmap(bmpzu, weizhix_draw, weizhiy_draw, paint);
		canvas.restore();
	}

	public void toBeCollied() {
		// The next logic() call sees this flag and moves the item into PropsStateDestroy.
		isCollision = false;
	}

}
