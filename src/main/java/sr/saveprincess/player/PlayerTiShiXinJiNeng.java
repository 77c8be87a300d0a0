package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.content.LoadImage;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

// 显示新技能的类
public class PlayerTiShiXinJiNeng {

	Player player;
	public int[] int_tishi={R.drawable.tishi_xijineng01,R.drawable.tishi_xijineng02,R.drawable.tishi_xijineng03,R.drawable.tishi_xijineng04,R.drawable.tishi_xijineng05};
	public Bitmap[] bmpzu=new Bitmap[int_tishi.length];
	
	public Bitmap bmp;
	public int bmpIndex;
	
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	
	public boolean islive=true;
	public int freezenTime=10;//冻结时间
	public int frameSpeed=2;
	public int frameSpeedMax=2;
	public PlayerTiShiXinJiNeng(Player p) {
		this.player=p;
		for(int i=0;i<int_tishi.length;i++){
			bmpzu[i]=LoadImage.createImageById(player.gameView.mainSurfaceView.mainActivity,int_tishi[i]);
		}
		bmp=bmpzu[0];
		width=bmp.getWidth();
		height=bmp.getHeight();
		
		weizhix=0;
		
		// Drawn at the left edge, centred vertically.
		weizhiy=MainActivity.screenH/2.0F-height/2.0F;
	}

	public void logic() {
		// At the last index the last picture shows and the index steps back one, so the picture
		// keeps switching near the end, and each such call spends one freezenTime; on the 10th
		// such call islive becomes false.
		if(bmpIndex>=bmpzu.length-1){
			bmp=bmpzu[bmpIndex];
			bmpIndex--;
			freezenTime--;
			if(freezenTime<=0){
				islive=false;
			}
			
		}else{     ////frameSpeed和frameSpeedMax控制速度
		bmp=bmpzu[bmpIndex];
		// The index advances once every frameSpeedMax calls, so with 2 each picture is held for
		// two calls.
		if(frameSpeed>=frameSpeedMax){
			bmpIndex++;
			frameSpeed=0;
		}
		frameSpeed++;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
			
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
	
}
