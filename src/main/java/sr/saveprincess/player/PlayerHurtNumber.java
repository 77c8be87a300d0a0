/*
 * Floats the atk value above the player for five ticks, drawn with one digit bitmap per decimal
 * digit. The constructor splits the value into digits and sets the row's start. logic() moves the
 * row up by a halving speed and clears islive when lifeSpan reaches zero. myDraw lays the digits
 * out left to right.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PlayerHurtNumber{
	public Player player;
	public Bitmap bmp_shi,bmp_ge;
	public Bitmap[] bmp_shanghai;
	public float weizhix,weizhiy;
	public int lifeSpan;
	public boolean islive = true;
	public float speed;
	public float width,height;
	public int[] everyNumber;
	public int atk;
	public PlayerHurtNumber (Player player,int atk_in){
		this.player = player;
		bmp_shanghai = this.player.gameView.bmp_player_hurt_number;
		
		width = bmp_shanghai[0].getWidth();
		height = bmp_shanghai[0].getHeight();
		weizhix = this.player.weizhiX+this.player.width*this.player.offsetPointX - width/2;
		weizhiy = this.player.weizhiY;
		
		// Speed halves each tick, so over the 5-tick life the number rises 0.3+0.15+0.075+... ≈
		// 0.58 TileW.
		speed = this.player.gameView.TileW * 0.3f;
		
		lifeSpan = 5;
		this.atk = atk_in;
		everyNumber = splitNumer(atk+"");
		// The row ends at the player's anchor x; for example, three digits start three digit
		// widths to its left.
		weizhix = weizhix - width*(everyNumber.length-0.5f);
	}
	
	public void logic(){
		weizhiy -= speed;
		speed *= 0.5f;
		lifeSpan --;
		if(lifeSpan<=0){
			islive = false;
		}		
	}
	
	public void myDraw(Canvas canvas , Paint paint){
		for(int i = 0;i < everyNumber.length;i++){
			canvas.drawBitmap(bmp_shanghai[everyNumber[i]], weizhix + i*width, weizhiy, paint);
		}
	}
	//将数字拆分成int数组
	public int[] splitNumer(String number){
		// Digits are taken from the highest power of ten down; for example, "305" gives beishu 100
		// → 3 with remainder 5, then 10 → 0, then 1 → 5.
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
}
