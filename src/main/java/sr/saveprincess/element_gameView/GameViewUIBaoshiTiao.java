/*
 * Draws the gem progress bar at the top centre of the screen along with the player's coin count.
 * logic turns BaoShiCount over baoshiMax into a clip edge, jianqiedian, and myDraw clips the full
 * bar bitmap at that edge to show how far it is filled. upData splits JinBiCount into decimal
 * digits, and each digit is drawn using the digit bitmap at that index.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/** 宝石进度条*/
public class GameViewUIBaoshiTiao
{
	/** 游戏产为减少类之间连接，单独弄一个类用来控制 */
	public GameView gameView;
	public Bitmap bmp_background;
	public Bitmap bmpzu_jinbi[];
	/** 进度条的图片*/
	public Bitmap bmp_tiao;
	/** 底与进度条图片的宽度 */
	public float width,height;
	/** 底与进度条图片的坐标 */
	public float weizhix,weizhiy;
	/** 进度条图片要剪切的点*/
	public float jianqiedian;
	/** 进度条的长度*/
	public float length;
	/** 进度条的开始位置*/
	public float startPosition;
	/** 数字的宽度和高度*/
	public float width_shuliang,height_shuliang;
	/** 数字显示的坐标*/
	public float weizhix_shuliang,weizhiy_shuliang;
	/** 数字*/
	public int[] everyNumber;
	public GameViewUIBaoshiTiao(GameView gameView)
	{
		this.gameView=gameView;
		bmp_background=this.gameView.bmp_ui_jindutiao_background;
		bmp_tiao=this.gameView.bmp_ui_jindutiao_tiao;
		bmpzu_jinbi=this.gameView.bmp_ui_jinbi_shuzi;
		
		width=bmp_background.getWidth();
		height=bmp_background.getHeight();
		weizhix=MainActivity.screenW/2-width/2;
		weizhiy=0;
		// The fill track covers 76/111 of the image width and starts 22/111 in. Example: a width
		// of 222 gives a length of 152 starting 44 px right of weizhix, so zero gems clip at that
		// start and full gems clip 152 px further.
		length=width*76/111;
		startPosition=weizhix+width*22/111;
		
		width_shuliang=bmpzu_jinbi[0].getWidth();
		height_shuliang=bmpzu_jinbi[0].getHeight();
		
		weizhix_shuliang=weizhix+width*46/111;
		weizhiy_shuliang=weizhiy+(height*172/225)-height_shuliang/2;
		
		upData();
	}
	
	public void logic()
	{
		// The float cast stops integer division, which would leave the bar empty until the count
		// reached the maximum.
		jianqiedian=startPosition+length*((float)gameView.player.BaoShiCount/gameView.baoshiMax);
		upData();
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		
		canvas.drawBitmap(bmp_background, weizhix, weizhiy, paint);
		canvas.save();
		canvas.clipRect(weizhix, weizhiy, jianqiedian, weizhiy+height);
		canvas.drawBitmap(bmp_tiao, weizhix, weizhiy, paint);
		canvas.restore();
		for(int i=0;i<everyNumber.length;i++)
		{
			// Digits are drawn left to right, width_shuliang apart, and each digit's value is the
			// index into bmpzu_jinbi, so that array needs a bitmap for every digit from 0 to 9.
			canvas.drawBitmap(bmpzu_jinbi[everyNumber[i]], weizhix_shuliang+i*width_shuliang, weizhiy_shuliang, paint);
		}
		
	}
	/**将数字分开 */
	public int[] splitNumer(String number)
	{
		// temp becomes 10 to the power of the digit count minus one, then each step takes the
		// leading digit and drops it. Example "305": 305/100 = 3 leaves 5; 5/10 = 0 leaves 5; 5/1
		// = 5, giving {3, 0, 5}.
		int [] re_num=new int[number.length()];
		int temp=1;
		for (int i = 0; i < re_num.length-1; i++)
		{
			temp*=10;
		}
		int num_temp=Integer.parseInt(number);
		for (int i = 0; i < re_num.length; i++)
		{
			re_num[i]=num_temp/temp;
			num_temp=num_temp%temp;
			temp=temp/10;
		}
		return re_num;
	}
	/** 更新数字*/
	public void upData()
	{
		everyNumber=splitNumer(gameView.player.JinBiCount+"");
	}
	
}
