/*
 * Runs the shop screen, where amulets and weapons are bought with gold kept in preferences. In the
 * normal state touches go to the two tab elements and the exit button; in the prompt state they go
 * to the purchase prompt; any touch event dismisses the not-enough-gold notice. Each get method
 * checks the balance and, for six items, that a prerequisite item is owned, then commits the item
 * flag and deducts the price through xiaohaoGold, returning false with no change otherwise.
 * updata_button re-runs init on both tabs.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_shopView.ShopViewBackground;
import sr.saveprincess.element_shopView.ShopViewGold;
import sr.saveprincess.element_shopView.ShopViewJinBiBuZu;
import sr.saveprincess.element_shopView.ShopViewTiShiGouMai;
import sr.saveprincess.element_shopView.ShopViewTuichuButton;
import sr.saveprincess.element_shopView.ShopViewXuanXiangKa;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class ShopView{
	public MainSurfaceView mainSurfaceView;
	public static final int STATE_NORMAL=0;//常态
	public static final int STATE_TISHI=1;//提示
	public static final int  STATE_JINBIBUZU=2;///金币不足
	/**
	 * Selects which overlay myDraw shows and where onTouchEvent sends touches.
	 */
	public int currentState=STATE_NORMAL;
	
	public final static int TYPE_hushenfu=0;
	public final static int TYPE_wuqi=1;
	/**
	 * Static, so its value is shared by all ShopView instances and kept between them; it starts as
	 * TYPE_wuqi.
	 */
	public static int type=TYPE_wuqi;
	
	//设置背景图片
	public ShopViewBackground background;
	public Bitmap bmp_background;
	//x轴，Y轴缩放
	public float scalex,scaley;
	
	//退出按钮
	public ShopViewTuichuButton tuichu;
	public Bitmap bmp_tuichu;
	
	//护身符选项卡类
	public ShopViewXuanXiangKa  huShenXuanXiangKa;
	//兵器选项卡类
	public ShopViewXuanXiangKa wuqiXuanXiangKa;
	
	//按钮（切换用）
	public Bitmap bmp_button_yijing,//已经
	                   bmp_button_hushenfu;//护身符
	public Bitmap   bmp_button_wuqi;//兵器
	public Bitmap   bmp_button_xuanze;//选择
	public Bitmap     bmp_hushenfu,
	                        bmp_wuqi;
	
	public Bitmap bmp_goumai,
	               bmp_bunenggoumai;//是否能购买
	
	public  ShopViewGold  jinbi;//金币显示系统
	//数字图片
	public int  []int_shuzi={R.drawable.shopview_shuzi_0, 
	             R.drawable.shopview_shuzi_1,  R.drawable.shopview_shuzi_2, 
	             R.drawable.shopview_shuzi_3, R.drawable.shopview_shuzi_4, 
	             R.drawable.shopview_shuzi_5, R.drawable.shopview_shuzi_6,
	             R.drawable.shopview_shuzi_7, R.drawable.shopview_shuzi_8, 
	             R.drawable.shopview_shuzi_9};//数字
	/**
	 * Digit bitmaps indexed by digit value, filled by loadRes in the order of int_shuzi.
	 */
	public  Bitmap  []bmp_shuzi=new  Bitmap[int_shuzi.length];
	
	//提示购买类
	 public  ShopViewTiShiGouMai  tishiGouMai;
	 
	 //金币不足提示类
	 public ShopViewJinBiBuZu  jinbibuzu;
	 public Bitmap  bmp_jinbibuzu;
	//构造函数
	public  ShopView(MainSurfaceView mainSurfaceView){
			this.mainSurfaceView=mainSurfaceView;
			// loadRes must run first, because init computes the scale from bmp_background.
			loadRes();
			init();
	}
	
	//初始化
	public  void  init(){
		// Ratio of screen size to background bitmap size, applied to the main layer in myDraw; a
		// 1600-wide screen over an 800-wide background gives scalex 2.
		scalex=MainActivity.screenW/bmp_background.getWidth();
		scaley=MainActivity.screenH/bmp_background.getHeight();
		//背景
		background=new ShopViewBackground(this);
		//护身符选项卡类
		huShenXuanXiangKa=new ShopViewXuanXiangKa(this, TYPE_hushenfu);
		//兵器选项卡类
		 wuqiXuanXiangKa=new ShopViewXuanXiangKa(this, TYPE_wuqi);
		//退出按钮
		tuichu=new  ShopViewTuichuButton(this);
		jinbi=new  ShopViewGold(this);
	}
	
	//加载资源
	public  void  loadRes(){
		bmp_button_yijing=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_yijing);
		bmp_background=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_background);
		
		bmp_tuichu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_chacha);
		bmp_button_hushenfu=LoadImage.createImageById(mainSurfaceView.mainActivity,
                                                                                         R.drawable.shopview_button_hushenfu);
		bmp_button_wuqi=LoadImage.createImageById(mainSurfaceView.mainActivity,
                                                                                       R.drawable.shopview_button_wuqi);
		
		bmp_button_xuanze=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_xuanze);
		
		bmp_hushenfu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_hushenfu1);
		bmp_wuqi=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_wuqi1);
		
		bmp_goumai=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_goumai);
		bmp_bunenggoumai=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_bunenggoumai);
	
		for(int i=0;i<int_shuzi.length;i++){
			bmp_shuzi[i]=LoadImage.createImageById(mainSurfaceView.mainActivity, int_shuzi[i]);
		}
		bmp_jinbibuzu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_jinbibuzu);
	}
	
	///逻辑部分
	public  void  logic(){
		jinbi.logic();
	}
	
  ///绘制部分
	public  void  myDraw(Canvas canvas,Paint paint){
		// Background, exit button, both tabs and gold display are drawn in background-bitmap
		// coordinates inside this scaled layer.
		canvas.save();
		canvas.scale(scalex, scaley);
		background.myDraw(canvas, paint);
		//绘制退出按钮
		tuichu.myDraw(canvas, paint);
		//护身符选项卡类
		huShenXuanXiangKa.myDraw(canvas, paint);
		
		//兵器选项卡类
		wuqiXuanXiangKa.myDraw(canvas, paint);
		
		jinbi.myDraw(canvas, paint);
		// The prompt and not-enough-gold overlays are drawn after restore, in unscaled screen
		// coordinates, and only while their state is current and the object exists.
		canvas.restore();
		
		//提示购买类
		//进行判断是否画提示购买框
		if(currentState==STATE_TISHI)
		{
			if(tishiGouMai!=null){
				tishiGouMai.myDraw(canvas, paint);
			}
		}
		//进行判断是否画金币不足框
		if(currentState==STATE_JINBIBUZU)
		{
			if(jinbibuzu!=null){
				jinbibuzu.myDraw(canvas, paint);
			}
		}
		
	}
	
	//触屏方法
	public void  onTouchEvent(MotionEvent event){
		//进行判断
		switch(currentState){
		        // Every touch event goes to both tabs and the exit button in turn.
		        case STATE_NORMAL:
		        	    //护身符选项卡类
        		          huShenXuanXiangKa.onTouchEvent(event);
        		          //兵器选项卡类
        		          wuqiXuanXiangKa.onTouchEvent(event);
        		          //退出按钮
        		          tuichu.onTouchEvent(event);
       		             break;
		        // Relies on tishiGouMai being set before this state is entered.
		        case  STATE_TISHI:
		        	     //提示购买类
		        	   tishiGouMai.onTouchEvent(event);
		        	  break;
		        case  STATE_JINBIBUZU:
		        	     // Any event, not only a release, dismisses the not-enough-gold notice.
		        	     currentState=STATE_NORMAL;
		        	     break;
		}
	}
	
	//更新按钮
	public  void   updata_button(){
		//护身符选项卡类
		 huShenXuanXiangKa.init();
		 //兵器选项卡类
		wuqiXuanXiangKa.init();
	}
	//检测玩家的金币数量
	public  int checkPlayerGold(){
		// An absent playergold key reads as 1000000, so a save without it starts with that balance
		// until a purchase writes one.
		return MainActivity.preferences.getInt("playergold",1000000); 
	}
	//装备护身符守护
	public boolean  getFuShouhu(){
		// Price 300 and heian must be owned; as in every get method, the item flag is committed
		// first and the gold is deducted in a second commit.
		boolean  isEnough=true;
		if(checkPlayerGold()>=300&&(MainActivity.preferences.getInt("heian",0)==1)){
		    MainActivity.editor.putInt("shouhu", 1);
			MainActivity.editor.commit();
			xiaohaoGold(300);
		}else{
			isEnough=false;
		}
		return  isEnough;
	}
	//装备兵器战魂
	public boolean  getJianZhanHun(){
		boolean  isEnough=true;
		// Price 800, needs zhuoyue; last step of the weapon chain dadi, jingling, zhuoyue,
		// zhanhun.
		if(checkPlayerGold()>=800&&(MainActivity.preferences.getInt("zhuoyue",0)==1)){
		    MainActivity.editor.putInt("zhanhun", 1);
			MainActivity.editor.commit();
			//	进行减钱操作
			xiaohaoGold(800);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	//装备兵器勇者
	public boolean  getJianYongZhe(){
		boolean  isEnough=true;
		// Price 2000000 with no prerequisite, twice the default balance of 1000000.
		if(checkPlayerGold()>=2000000){
		    MainActivity.editor.putInt("yongzhe", 1);
			MainActivity.editor.commit();
			//	进行减钱操作
			xiaohaoGold(2000000);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	
	//装备护身符幸运
	public boolean  getFuXinYun(){
		boolean  isEnough=true;
		// Price 50 with no prerequisite; first step of the amulet chain xingyun, heian, shouhu,
		// moli.
		if(checkPlayerGold()>=50){
			MainActivity.editor.putInt("xingyun", 1);
			MainActivity.editor.commit();
			xiaohaoGold(50);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	//装备兵器大地
	public boolean  getJianDadi(){
		boolean  isEnough=true;
		// Price 100 with no prerequisite; first step of the weapon chain.
		if(checkPlayerGold()>=100){
		    MainActivity.editor.putInt("dadi",1);
			MainActivity.editor.commit();
			xiaohaoGold(100);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	
	//装备护身符黑暗
	public boolean  getFuHeiAn(){
		boolean  isEnough=true;
		// Price 100, needs xingyun.
		if(checkPlayerGold()>=100&&(MainActivity.preferences.getInt("xingyun", 0)==1)){
		     MainActivity.editor.putInt("heian", 1);
			MainActivity.editor.commit();
			//	进行减钱操作
			xiaohaoGold(100);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	//装备护身符莫力
	public boolean  getFuMoli(){
		boolean isEnough=true;
		// Price 500, needs shouhu; last step of the amulet chain.
		if(checkPlayerGold()>=500&&(MainActivity.preferences.getInt("shouhu", 0)==1)){
			MainActivity.editor.putInt("moli", 1);
			MainActivity.editor.commit();
			xiaohaoGold(500);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	//装备护身符神龙
	public boolean  getFuShenlong(){
		boolean isEnough=true;
		// Price 200000 with no prerequisite.
		if(checkPlayerGold()>=200000){
			MainActivity.editor.putInt("shenlong", 1);
			MainActivity.editor.commit();
			xiaohaoGold(200000);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	//装备兵器卓越
	public boolean  getJianZhuoyue(){
		boolean  isEnough=true;
		// Price 500, needs jingling.
		if(checkPlayerGold()>=500&&(MainActivity.preferences.getInt("jingling", 0)==1)){
		    MainActivity.editor.putInt("zhuoyue", 1);
			MainActivity.editor.commit();
			//	进行减钱操作
			xiaohaoGold(500);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	//装备兵器精灵
	public boolean  getJianJingling(){
		boolean  isEnough=true;
		// Price 300, needs dadi.
		if(checkPlayerGold()>=300&&(MainActivity.preferences.getInt("dadi", 0)==1)){
		     MainActivity.editor.putInt("jingling", 1);
			MainActivity.editor.commit();
			//	进行减钱操作
			xiaohaoGold(300);
		}else{
			isEnough=false;
		}
		return isEnough;
	}
	//执行减钱操作
	public  void  xiaohaoGold(int  money_change){
		// Reads the stored balance again, subtracts and commits; the default 1000000 less 100 for
		// dadi stores 999900. No lower bound is checked here, so callers compare the balance
		// first.
		int gold=checkPlayerGold();
		gold-=money_change;
		MainActivity.editor.putInt("playergold", gold);
		MainActivity.editor.commit();
	}
}
