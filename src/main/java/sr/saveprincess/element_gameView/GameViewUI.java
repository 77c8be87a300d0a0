/*
 * Holds every in-game HUD element and passes the per-frame logic and draw calls on to them. The
 * constructor builds each element from the shared GameView. hp and the potion buttons also receive
 * this object, and map receives only this object. logic updates only the elements that change over
 * time. myDraw draws in a fixed order: controls first, then the top-bar items, then hp, map and
 * the potions, so later elements paint over earlier ones where they overlap.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/** 
 * 游戏内UI类
 * 包含游戏怪物类是Enemy
 * 包含游戏攻击类是GameViewEffectAttack
 * 游戏主人公类是Player
 * 游戏内添加UI元素方法：
 * 首先在GameView添加元素加载图片
 * 然后在这里添加元素，初始化，和绘制UI
 * */
public class GameViewUI
{
	/** SurfaceView视图，用来加载图片等资源*/
	public GameView gameView;
	/** 攻击按钮*/
	public GameViewUIButton button_jineng_gongji;
	/** 技能01按钮*/
	public GameViewUIButton button_jineng_01;
	public GameViewUIButton button_jineng_02;
	public GameViewUIButton button_jineng_03;
	public GameViewUIButton button_jineng_04;
	/**宝石进度条*/
	public GameViewUIBaoshiTiao baoShiTiao;
	/**玩家头像*/
	public GameViewUITouXiang touxiang;
	/**玩家暂停按钮*/
	public GameViewUIZanTing zanting;
	/**玩家商店按钮*/
	public GameViewUIShop shop;
	/**玩家的血条*/
	public GameViewUIHP hp;
	/**玩家的地图*/
	public GameViewUIMap map;
	/**玩家的跳跃按钮*/
	public GameViewUITiZiButton button_tizi;
	/**玩家的地挖按钮*/
	public GameViewUIWaDiButton button_wadi;
	
	/** 分别上左下右四个方向的UI显示*/
	public GameViewUIDirection dir_up,dir_down,dir_left,dir_right;
	
	/** 红蓝药水*/
	public GameViewUIYaoShuiButton hongButton,lanButton;



	public GameViewUI(GameView gameView)
	{
		this.gameView=gameView;
		button_jineng_gongji=new GameViewUIButton(this.gameView,GameViewUIButton.TYPE_GONGJI);
		button_jineng_01=new GameViewUIButton(this.gameView, GameViewUIButton.TYPE_JINENG_01);
		button_jineng_02=new GameViewUIButton(this.gameView, GameViewUIButton.TYPE_JINENG_02);
		button_jineng_03=new GameViewUIButton(this.gameView, GameViewUIButton.TYPE_JINENG_03);
		button_jineng_04=new GameViewUIButton(this.gameView, GameViewUIButton.TYPE_JINENG_04);
		dir_up=new GameViewUIDirection(this.gameView, GameViewUIDirection.DIR_UP);
		dir_down=new GameViewUIDirection(this.gameView, GameViewUIDirection.DIR_DOWN);
		dir_left=new GameViewUIDirection(this.gameView, GameViewUIDirection.DIR_LEFT);
		dir_right=new GameViewUIDirection(this.gameView, GameViewUIDirection.DIR_RIGHT);
		baoShiTiao=new GameViewUIBaoshiTiao(this.gameView);
		touxiang=new GameViewUITouXiang(this.gameView);
		zanting=new GameViewUIZanTing(this.gameView);
		shop=new GameViewUIShop(this.gameView);
		// hp and map receive this object while it is still being built. Any field assigned after
		// them, such as button_tizi, button_wadi and the two potion buttons, is still null while
		// their constructors run.
		hp=new GameViewUIHP(this.gameView,this);
		map=new GameViewUIMap(this);
		button_tizi=new GameViewUITiZiButton(this.gameView);
		button_wadi=new GameViewUIWaDiButton(this.gameView);
		// The potion buttons sit at 40% and 50% of screen width, at the bottom edge. Example: an
		// 800 px wide screen gives x = 320 and 400. TYPE_HONG and TYPE_LAN pick red and blue.
		hongButton=new GameViewUIYaoShuiButton(this,GameViewUIYaoShuiButton.TYPE_HONG,MainActivity.screenW*4.0f/10.0f,MainActivity.screenH);
		lanButton=new GameViewUIYaoShuiButton(this,GameViewUIYaoShuiButton.TYPE_LAN,MainActivity.screenW*5.0f/10.0f,MainActivity.screenH);
	}

	/** 更新各UI元素的逻辑 */
	public void logic()
	{
		// The skill buttons, arrow keys, zanting and shop get no logic call here. Anything they
		// show can change only through other calls.
		baoShiTiao.logic();
		touxiang.logic();
		button_tizi.logic();
		hp.logic();
		map.logic();
		lanButton.logic();
		hongButton.logic();
		button_wadi.logic();
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		button_jineng_gongji.myDraw(canvas, paint);
		button_jineng_01.myDraw(canvas, paint);
		// Skill buttons 2 to 4 are drawn only while the player has unlocked them. These flags
		// control drawing only; GameViewUIButton.isBeTouch does not check them.
		if(gameView.player.isJiNeng2AbleUse)
		button_jineng_02.myDraw(canvas, paint);
		if(gameView.player.isJiNeng3AbleUse)
		button_jineng_03.myDraw(canvas, paint);
		if(gameView.player.isJiNeng4AbleUse)
		button_jineng_04.myDraw(canvas, paint);
		button_tizi.myDraw(canvas, paint);
		button_wadi.myDraw(canvas, paint);
		
		// The arrows are drawn after the action buttons, and the right arrow draws the shared pad
		// background, so that background is painted before the right arrow but after the up, down
		// and left arrows.
		dir_up.myDraw(canvas, paint);
		dir_down.myDraw(canvas, paint);
		dir_left.myDraw(canvas, paint);
		dir_right.myDraw(canvas, paint);
		
		
		baoShiTiao.myDraw(canvas, paint);
		touxiang.myDraw(canvas, paint);
		zanting.myDraw(canvas, paint);
		shop.myDraw(canvas, paint);
		
		
		hp.myDraw(canvas, paint);
		map.myDraw(canvas, paint);
		hongButton.myDraw(canvas, paint);
		lanButton.myDraw(canvas, paint);
	}
	
	
}
