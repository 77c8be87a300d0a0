/*
 * Draws player.lv as a label bitmap followed by one bitmap per digit, above the player. The
 * constructor decodes the ten digit images, measures them, places the row and splits lv into
 * digits. logic() repositions the row each tick to follow the player. The digits change only when
 * upDataLv() is called, so it must be called after lv changes.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.wdxj.R;

public class PlayerLv {
	public Player player;
	public Bitmap bmp_lv;
	public int[] int_shuzi ={
			R.drawable.lv0 ,R.drawable.lv1 ,R.drawable.lv2 ,R.drawable.lv3 ,R.drawable.lv4 ,R.drawable.lv5 ,R.drawable.lv6 ,R.drawable.lv7 ,R.drawable.lv8 ,R.drawable.lv9};
	public Bitmap[] bmp_shuzi;
	public float width_lv,height_lv,width_shuzi,height_shuzi;
	public float weizhix_lv,weizhiy_lv,weizhix_shuzi,weizhiy_shuzi;
	public int[] everyNumber;
	
	public PlayerLv(Player player){
		this.player = player;
		
		bmp_shuzi = new Bitmap[int_shuzi.length];
		bmp_lv = this.player.gameView.bmp_playerlv_lv;
		// Index i of bmp_shuzi holds the image for digit i, so the values from splitNumer index it
		// directly.
		for(int i=0;i<int_shuzi.length;i++){
			bmp_shuzi[i] = BitmapFactory.decodeResource(this.player.gameView.mainSurfaceView.getResources(), int_shuzi[i]);
		}
		width_lv = bmp_lv.getWidth();
		height_lv = bmp_lv.getHeight();
		width_shuzi = bmp_shuzi[0].getWidth();
		height_shuzi = bmp_shuzi[0].getHeight();
		
		setPosition();
		upDataLv();
	}
	public void logic(){
		setPosition();
	}
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp_lv, weizhix_lv, weizhiy_lv, paint);
		for(int i = 0;i < everyNumber.length;i++){
			canvas.drawBitmap(bmp_shuzi[everyNumber[i]], weizhix_shuzi + i*width_shuzi, weizhiy_shuzi, paint);
		}
	}
	public void setPosition(){
		// The row's top is the anchor line minus the standing strip's height and the label height,
		// so it sits above a standing sprite whatever frame height the current action has.
		weizhiy_lv = weizhiy_shuzi = player.weizhiY + player.height * player.offsetPointY -  player.bmpzu_stand.getHeight() - height_lv;
		// The label ends at the player's anchor x, and the digits start there.
		weizhix_lv = player.weizhiX + player.width * player.offsetPointX - width_lv;
		
		weizhix_shuzi = weizhix_lv + width_lv;
	}
	//将数字拆分成int数组
	public int[] splitNumer(String number){
		// For example, lv 12 gives beishu 10, so the digits come out as 1, then 2.
		int l = number.length();
		int[] bit = new int[l];
		int beishu = 1;
		//算出1 ， 变10， 100 ， 1000
		for(int i=0 ; i < l-1 ;i++){
			beishu *= 10;
		}
		int bi = Integer.parseInt(number);
		for(int i=0 ; i <l ;i++){
				bit[i] = (bi/beishu) ;
				bi = bi%beishu;
				beishu = beishu/10;
		}
		return bit;
	}
	public void upDataLv(){
		everyNumber = splitNumer(player.lv+"");
	}
}
