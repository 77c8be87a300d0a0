/*
 * Runs a five-step tutorial overlay on the shared GameView. logic advances currentIndex when the
 * player meets each step's goal, and myDraw draws the tip for the current step.
 * GameViewOnTouchEvent handles the confirm button, which hides a tip or steps forward. While a tip
 * shows, the view is held in STATE_JIAOXUE; confirming returns it to STATE_NORMAL. The constructor
 * needs gameView.player to exist, because init reads the player's position to place the arrow.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

/**
 * 游戏关卡视图中初次进入关卡时引导玩家的视图绘制类
 * @see GameView
 */
public class GameViewNewPlayer {
	public GameView gameView;
	public float width_tishi,height_tishi;
	public float weizhix_tishi,weizhiy_tishi;
	public float width_button,height_button;
	public float weizhix_button,weizhiy_button;
	public float weizhix_jiantou,weizhiy_jiantou;
	public float width_jiantou,height_jiantou;
	public float weizhix_jiantou_qishi;
	
	public Bitmap bmp_wenzi_background;
	public Bitmap bmp_wenzi_background_button;
	
	public Bitmap bmp_wenzi_01;
	public Bitmap bmp_wenzi_02;
	public Bitmap bmp_wenzi_03;
	public Bitmap bmp_wenzi_04;
	public Bitmap bmp_wenzi_05;
	
	public Bitmap bmp_jindutiao;
	public Bitmap bmp_jiantou;
	public int currentIndex=1;
	public int maxIndex=5;
	public boolean isDraw=true;
	
	public int flashSpeed=5;
	public int flashSpeedMax=5;
	
	public int jiantou_flashSpeed=5;
	public int jiantou_flashSpeedMax=5;
	
	/**
	 * loadRes must run before init, because init reads the sizes of the loaded bitmaps.
	 */
	public GameViewNewPlayer(GameView gv){
		gameView=gv;
		loadRes();
		init();
	}
	
	public void init(){
		//初始化游戏提示信息文字背景坐标属性
		width_tishi=bmp_wenzi_background.getWidth();
		height_tishi=bmp_wenzi_background.getHeight();
		weizhix_tishi=MainActivity.screenW/2f-width_tishi/2;
		weizhiy_tishi=MainActivity.screenH/2f-height_tishi/2;
		//初始化游戏提示信息文字背景中确定按钮的坐标属性
		width_button=bmp_wenzi_background_button.getWidth();
		height_button=bmp_wenzi_background_button.getHeight();
		// The confirm button is centred at a fixed fraction of the tip background, 194/238 across
		// and 36/62 down. A 238×62 background at (100,200) puts its centre at (294,236).
		weizhix_button=weizhix_tishi+width_tishi*194/238-width_button/2;
		weizhiy_button=weizhiy_tishi+height_tishi*36/62-height_button/2;
		
		//初始化游戏提示信息文字指向的坐标属性
		weizhix_jiantou=gameView.player.weizhiX+gameView.player.width*3;
		weizhix_jiantou_qishi=weizhix_jiantou;
		weizhiy_jiantou=gameView.player.weizhiY;
		width_jiantou=bmp_jiantou.getWidth();
		height_jiantou=bmp_jiantou.getHeight();
	}
	
	
	public void loadRes(){
		bmp_wenzi_background=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,
				R.drawable.xinshou_wenzi_background);
		bmp_wenzi_background_button=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,
				R.drawable.xinshou_button);
		
		bmp_wenzi_01=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,R.drawable.xinshou_wenzi_01);
		bmp_wenzi_02=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,R.drawable.xinshou_wenzi_02);
		bmp_wenzi_03=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,R.drawable.xinshou_wenzi_3);
		bmp_wenzi_04=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,R.drawable.xinshou_wenzi_04);
		bmp_wenzi_05=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,R.drawable.xinshou_wenzi_05);
		
		bmp_jiantou=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,R.drawable.xinshou_jiantou);
		bmp_jindutiao=LoadImage.createImageById(gameView.mainSurfaceView.mainActivity,R.drawable.xinshou_baoshitiao);
	}
	
	
	/**
	 * 游戏提示信息视图绘制逻辑
	 */
	public void logic() {
		// A visible tip forces the tutorial state on every tick, so play cannot resume until the
		// confirm button clears isDraw.
		if(isDraw){
			//正常状态下显示提示时切换到新手引导状态
			if(gameView.gameState==GameView.STATE_NORMAL){
				gameView.gameState=GameView.STATE_JIAOXUE;
			}
		}
		// Each tick slides the arrow a fifth of its width. On the fifth tick the counter reaches 0
		// and the arrow snaps back, so after each call the offset cycles through 0.2, 0.4, 0.6 and
		// 0.8 widths, then 0.
		weizhix_jiantou+=width_jiantou/5;
		jiantou_flashSpeed--;
		if(jiantou_flashSpeed<=0){
			jiantou_flashSpeed=jiantou_flashSpeedMax;
			weizhix_jiantou=weizhix_jiantou_qishi;
		}
		// Steps 2 and 5 have no goal here: step 2 advances only through the confirm button, and
		// step 5 is the last.
		switch(currentIndex){
		case 1:
			// Step 1 waits until the player's BaoShiCount is nonzero.
			if(gameView.player.BaoShiCount!=0){
				currentIndex++;
				isDraw=true;
				gameView.gameState=GameView.STATE_JIAOXUE;
			}
			break;
		case 3:
			// Step 3 advances only while TiZiCount is exactly 1, so a count that passes 1 between
			// ticks leaves this step waiting.
			if(gameView.player.TiZiCount==1){
				currentIndex++;
				isDraw=true;
				gameView.gameState=GameView.STATE_JIAOXUE;
			}
			break;
		case 4:
			// Step 4 advances once no prop of type TYPE_BAOSHI remains in list_props, and an empty
			// list also counts.
			boolean flag=true;
			for(int i=0;i<gameView.list_props.size();i++){
				if(gameView.list_props.get(i).type==Props.TYPE_BAOSHI){
					flag=false;
					break;
				}
			}
			if(flag){
				currentIndex++;
				isDraw=true;
				gameView.gameState=GameView.STATE_JIAOXUE;
			}
			break;
		}
	}

	/**
	 * 游戏提示信息视图绘制方法
	 */
	public void myDraw(Canvas g, Paint mPaint) {
		switch(currentIndex){
		case 1:
			if(isDraw){
				g.drawBitmap(bmp_wenzi_background,weizhix_tishi,weizhiy_tishi,mPaint);
				g.drawBitmap(bmp_wenzi_01,weizhix_tishi,weizhiy_tishi,mPaint);
				g.drawBitmap(bmp_wenzi_background_button,weizhix_button,weizhiy_button,mPaint);
			}
			// The step 1 arrow keeps drawing after the tip is dismissed, until step 2 begins.
			g.drawBitmap(bmp_jiantou,weizhix_jiantou,weizhiy_jiantou,mPaint);
			break;
		case 2:
			// Step 2 ignores isDraw and always draws its tip.
			g.drawBitmap(bmp_wenzi_background,weizhix_tishi,weizhiy_tishi,mPaint);
			g.drawBitmap(bmp_wenzi_02,weizhix_tishi,weizhiy_tishi,mPaint);
			g.drawBitmap(bmp_wenzi_background_button,weizhix_button,weizhiy_button,mPaint);
			// The bar image blinks over the UI gem bar. flashSpeed runs 5 down to 0, and then
			// resets from -1 to 5. The image shows while flashSpeed is at most 2 (5/2 in integer
			// division), so on three frames of every six.
			if(flashSpeed<=flashSpeedMax/2){
				g.drawBitmap(bmp_jindutiao, gameView.UI.baoShiTiao.weizhix, gameView.UI.baoShiTiao.weizhiy, mPaint);	
			}
			flashSpeed--;
			if(flashSpeed<0){
				flashSpeed=flashSpeedMax;
			}
			break;
		case 3:
			if(isDraw){
				g.drawBitmap(bmp_wenzi_background,weizhix_tishi,weizhiy_tishi,mPaint);
				g.drawBitmap(bmp_wenzi_03,weizhix_tishi,weizhiy_tishi,mPaint);
				g.drawBitmap(bmp_wenzi_background_button,weizhix_button,weizhiy_button,mPaint);	
			}
			break;
		case 4:
			if(isDraw){
				g.drawBitmap(bmp_wenzi_background,weizhix_tishi,weizhiy_tishi,mPaint);
				g.drawBitmap(bmp_wenzi_04,weizhix_tishi,weizhiy_tishi,mPaint);	
				g.drawBitmap(bmp_wenzi_background_button,weizhix_button,weizhiy_button,mPaint);	
			}
			break;
		case 5:
			if(isDraw){
				g.drawBitmap(bmp_wenzi_background,weizhix_tishi,weizhiy_tishi,mPaint);
				g.drawBitmap(bmp_wenzi_05,weizhix_tishi,weizhiy_tishi,mPaint);	
				g.drawBitmap(bmp_wenzi_background_button,weizhix_button,weizhiy_button,mPaint);	
			}
			break;
			default:
			break;
		}
	}

}
