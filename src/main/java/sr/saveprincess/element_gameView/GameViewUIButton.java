/*
 * Builds one round in-game action button: the basic attack or one of four skills. All five types
 * share the same background-sized area in the bottom-right corner. Each type picks its own
 * unpressed and pressed bitmaps and a circular hit zone inside that area. isBeTouch switches to
 * the pressed bitmap on a hit, and notBeTouch switches back.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/** 游戏内按钮UI类
 *
 * */
public class GameViewUIButton
{
	/** 游戏产为减少类之间连接，单独弄一个类用来控制 */
	public GameView gameView;
	public static final int TYPE_JINENG_01=1;
	public static final int TYPE_JINENG_02=2;
	public static final int TYPE_JINENG_03=3;
	public static final int TYPE_JINENG_04=4;
	public static final int TYPE_GONGJI=0;
	/** 类型*/
	public int type;
	/** 图片*/
	public Bitmap bmp_jineng,bmp_jineng_null,bmp_jineng_false,bmp_jineng_true;
	/** 背景*/
	public Bitmap bmp_background;
	/** 宽高*/
	public float width,height;
	/** 位置*/
	public float weizhix,weizhiy;
	/** 中心点*/
	public float centerX,centerY;
	/** 半径*/
	public float radius;
	public GameViewUIButton(GameView gameView,int type)
	{
		this.gameView=gameView;
		this.type=type;
		// type must be one of the five TYPE_ constants; any other value leaves the bitmaps null
		// and the centre at 0,0.
		switch (type)
		{
		case TYPE_JINENG_01:
			bmp_jineng=bmp_jineng_false=this.gameView.bmp_ui_xiaojineng01_false;
			bmp_jineng_true=this.gameView.bmp_ui_xiaojineng01_true;
			break;
		case TYPE_JINENG_02:
			bmp_jineng=bmp_jineng_false=this.gameView.bmp_ui_xiaojineng02_false;
			bmp_jineng_true=this.gameView.bmp_ui_xiaojineng02_true;
			break;
		case TYPE_JINENG_03:
			bmp_jineng=bmp_jineng_false=this.gameView.bmp_ui_xiaojineng03_false;
			bmp_jineng_true=this.gameView.bmp_ui_xiaojineng03_true;
			break;
		case TYPE_JINENG_04:
			bmp_jineng=bmp_jineng_false=this.gameView.bmp_ui_dajineng_false;
			bmp_jineng_true=this.gameView.bmp_ui_dajineng_true;
			break;
		case TYPE_GONGJI:
			bmp_jineng=bmp_jineng_false=this.gameView.bmp_ui_attack_false;
			bmp_jineng_true=this.gameView.bmp_ui_attack_true;
			break;
		}
		bmp_background=this.gameView.bmp_ui_jineng_background;
		
		width=bmp_background.getWidth();
		height=bmp_background.getHeight();
		// Every type gets the same top-left corner, so each skill bitmap covers the whole
		// background area, and only the centre and radius set the types apart.
		weizhix=MainActivity.screenW-width;
		weizhiy=MainActivity.screenH-height;
		
		switch (type)
		{
			case TYPE_JINENG_01:
				// Centres are measured in 200ths of the width and 21sts of the height. Example: a
				// 200 x 210 background on an 800 x 480 screen sits at 600, 270. Skill 1 then
				// centres at 635, 450 with radius 25, and attack centres at 745, 420 with radius
				// 80.
				centerX=weizhix+(width*35/200);
				centerY=weizhiy+(height*18/21);
				radius=width/8;
				break;
			case TYPE_JINENG_02:
				centerX=weizhix+(width*45/200);
				centerY=weizhiy+(height*11/21);
				radius=width/8;
				break;
			case TYPE_JINENG_03:
				centerX=weizhix+(width*95/200);
				centerY=weizhiy+(height*6/21);
				radius=width/8;
				break;
			case TYPE_JINENG_04:
				centerX=weizhix+(width*165/200);
				centerY=weizhiy+(height*4/21);
				radius=width/8;
				break;
			case TYPE_GONGJI:
				centerX=weizhix+(width*145/200);
				centerY=weizhiy+(height*15/21);
				radius=width*2/5;
				break;
		}
		
	}
	
	public void logic()
	{
		
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		// Only the attack button draws the shared background. GameViewUI draws attack first, so
		// the skill bitmaps end up on top of it.
		if(this.type==TYPE_GONGJI)
		canvas.drawBitmap(bmp_background, weizhix, weizhiy, paint);
		canvas.drawBitmap(bmp_jineng, weizhix, weizhiy, paint);
	}
	/**判断触屏是否在按键内 是就返回true*/
	public boolean isBeTouch(float touchX,float touchY)
	{
		boolean success=false;
		// Comparing squared distances avoids a square root. The test is strict, so a touch on the
		// rim is a miss. A miss does not reset the bitmap; only notBeTouch does that.
		if((touchX-centerX)*(touchX-centerX)+(touchY-centerY)*(touchY-centerY)<radius*radius)
		{
			success=true;
			beTouch();
		}
		return success;
	}
	public void beTouch()
	{
		bmp_jineng=bmp_jineng_true;
	}
	public void notBeTouch()
	{
		bmp_jineng=bmp_jineng_false;
	}
}
