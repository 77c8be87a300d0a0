/*
 * Runs the level-select map screen. It reads saved scene progress from preferences to decide where
 * the player figure stands, which scenes appear as finished points and which scene the next point
 * opens, then loads bitmaps and sounds and builds those elements. MainSurfaceView drives it
 * through logic, myDraw and onTouchEvent. A release on the next point either starts the player's
 * walk animation or leaves for the next scene, a release on a finished point opens that scene, and
 * the back button returns to the main view. gotoPause and gotoNormal switch to and from a pause
 * overlay, pausing and resuming the looping music.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_everyView.PauseMenu;
import sr.saveprincess.element_sceneView.SceneViewBackground;
import sr.saveprincess.element_sceneView.SceneViewButton;
import sr.saveprincess.element_sceneView.SceneViewClickPoint;
import sr.saveprincess.element_sceneView.SceneViewPlayer;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class SceneView{
	public MainSurfaceView mainSurfaceView;
	//-----------------------------------------------------------------------------------
	//游戏状态信息
	public static final int STATE_NORMAL=0;
	public static final int STATE_PAUSE=1;
	
	/**
	 * Only STATE_NORMAL and STATE_PAUSE are used; in STATE_PAUSE myDraw adds the pause menu and a
	 * touch release resumes instead of hitting map elements.
	 */
	public int state_current=STATE_NORMAL;
	
	//-----------------------------------------------------------------------------------
	//背景
	public Bitmap bmp_background;
	public SceneViewBackground background;
	
	//地图：六副[0-5]
	public int []int_map={R.drawable.sceneview_map01,
			R.drawable.sceneview_map02,
			R.drawable.sceneview_map03,
			R.drawable.sceneview_map04,
			R.drawable.sceneview_map05,
			R.drawable.sceneview_map06};
	/**
	 * Filled by loadRes in the same order as int_map, so bmp_map[i] is the bitmap of int_map[i];
	 * the finished-point and new-point arrays below follow the same rule.
	 */
	public Bitmap []bmp_map=new Bitmap[int_map.length];
	//地图的参照尺寸：800×480
	public static final int tileCountW=800;
	public static final int tileCountH=480;
	/**
	 * Map pixels per unit of the 800×480 reference grid that the position tables use, set in init.
	 */
	public float tileW,tileH;
	
	//-----------------------------------------------------------------------------------
	//火热点信息
	//完成：五个[0-4]
	public int[]int_finishPoint={R.drawable.secenview_huo01,
			R.drawable.secenview_huo02, R.drawable.secenview_huo03, R.drawable.secenview_huo04,
			R.drawable.secenview_huo05};
	public Bitmap []bmp_finishPoint=new Bitmap[int_finishPoint.length];
	//新点：一个[0]
	public int []int_newPoint={R.drawable.scenview_jian};
	public Bitmap []bmp_newPoint=new Bitmap[int_newPoint.length];
	
	//人物
	public Bitmap bmp_player;
	public SceneViewPlayer player;
	//人物位置
	public int [][]position00={{593,331}};
	public int [][]position01={{593,331},{305,340}};
	public int [][]position02={{305,340},{257,201}};
	public int [][]position03={{257,201},{395,221}};
	public int [][]position04={{395,221},{631,214}};
	public int [][]position05={{631,214}};
	public int positionId=0;
	/**
	 * Table picked by the constructor from saved progress; each table holds a stage's start and
	 * end in reference-grid units. init puts the player at its first entry when currentPointIndex
	 * is 0 and at its last entry otherwise. Finished points sit at each table's first entry, and
	 * the next point at the chosen table's last entry.
	 */
	public int [][]position;
	//-----------------------------------------------------------------------------------
	//火热点类
	SceneViewClickPoint newPoint;
	/**
	 * Built in init, one per completed earlier scene, each carrying the scene id that a touch on
	 * it opens.
	 */
	public List<SceneViewClickPoint>list_finish_point;
	//玩家在第几个完成点上，用于定位人物的位置
	public int currentPointIndex=0;
	
	//-----------------------------------------------------------------------------------
	//背景音乐
	public MediaPlayer mediaPlayer;
	
	//按键音
	public SoundPool soundPool;
	/**
	 * Sample id returned by SoundPool.load and passed to play in playTouchSound.
	 */
	public int touchSound;
	//是否需要绘制
	public boolean isDraw=true;
	//---------------------------------------------------------------------------------------------------
	//暂停菜单
	public PauseMenu pause;
	//返回按钮
	public SceneViewButton backButton;
	public Bitmap bmp_back_button;
	/**
	 * Checks saved keys from scene5 down to scene1 and takes the first whose value is at least 0.
	 * For example, with scene2=0 and scene3=3 saved, scene3 wins, so position is position02 and
	 * currentPointIndex is 3. loadRes must run before init, because init ends in startSound, which
	 * needs the mediaPlayer that loadRes creates.
	 */
	public SceneView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView=mainSurfaceView;
		list_finish_point=new ArrayList<SceneViewClickPoint>();
		//---------------------------------------------------------
		//检测已经完成的
		if(MainActivity.preferences.getInt("scene5",-1)>=0){
			position=position04;
			currentPointIndex=MainActivity.preferences.getInt("scene5", 0);
		}else if(MainActivity.preferences.getInt("scene4",-1)>=0){
			position=position03;
			currentPointIndex=MainActivity.preferences.getInt("scene4", -1);
		}else if(MainActivity.preferences.getInt("scene3",-1)>=0){
			position=position02;
			currentPointIndex=MainActivity.preferences.getInt("scene3", -1);
		}else if(MainActivity.preferences.getInt("scene2",-1)>=0){
			position=position01;
			currentPointIndex=MainActivity.preferences.getInt("scene2", -1);
		}else if(MainActivity.preferences.getInt("scene1",0)>=0){
			// The scene1 test defaults to 0, so this branch runs whenever no higher key is saved
			// and scene1 is absent or non-negative; this read defaults to -1, and since position00
			// has one entry the player lands on {593,331} either way.
			position=position00;
			currentPointIndex=MainActivity.preferences.getInt("scene1", -1);
		}
		loadRes();
		init();
	}

	//----------------------------------------------------------------------------------------------
	public void init(){
		// Creates the background, derives the tile scale from its map bitmap, places the player,
		// builds the next and finished points from the same keys the constructor checked, then
		// starts music. For example, a scaled map 1600 pixels wide gives tileW 1600/800 = 2.
		background=new SceneViewBackground(this);	
		
		tileW=(background.scale_map*background.bmp_map.getWidth())/tileCountW;
		tileH=(background.scale_map*background.bmp_map.getHeight())/tileCountH;
		
		//人物
		if(currentPointIndex==0){
			player=new SceneViewPlayer(this, position[0][0], position[0][1]);
		}else{
			player=new SceneViewPlayer(this, position[position.length-1][0], 
					              position[position.length-1][1]);
		}
		//新点和完成点初始化（类型：0为新点，1为完成点）
		if(MainActivity.preferences.getInt("scene5",-1)>=0){
			// With scene5 saved, the next point opens scene 5 and scenes 1 to 4 become finished
			// points; each lower branch drops one finished point and moves the next point back one
			// table.
			newPoint=new SceneViewClickPoint(this, position04[position04.length-1][0],
					position04[position04.length-1][1], SceneViewClickPoint.TYPE_NEW, 5);
			list_finish_point.add(new SceneViewClickPoint(this, position01[0][0], position01[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 1));
			list_finish_point.add(new SceneViewClickPoint(this, position02[0][0], position02[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 2));
			list_finish_point.add(new SceneViewClickPoint(this, position03[0][0], position03[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 3));
			list_finish_point.add(new SceneViewClickPoint(this, position04[0][0], position04[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 4));
		}else if(MainActivity.preferences.getInt("scene4",-1)>=0){
			newPoint=new SceneViewClickPoint(this, position03[position03.length-1][0], 
					position03[position03.length-1][1], SceneViewClickPoint.TYPE_NEW, 4);
			list_finish_point.add(new SceneViewClickPoint(this, position01[0][0], position01[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 1));
			list_finish_point.add(new SceneViewClickPoint(this, position02[0][0], position02[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 2));
			list_finish_point.add(new SceneViewClickPoint(this, position03[0][0], position03[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 3));
		}else if(MainActivity.preferences.getInt("scene3",-1)>=0){
			newPoint=new SceneViewClickPoint(this, position02[position02.length-1][0], 
					position02[position02.length-1][1], SceneViewClickPoint.TYPE_NEW, 3);
			list_finish_point.add(new SceneViewClickPoint(this, position01[0][0], position01[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 1));
			list_finish_point.add(new SceneViewClickPoint(this, position02[0][0], position02[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 2));
		}else if(MainActivity.preferences.getInt("scene2",-1)>=0){
			newPoint=new SceneViewClickPoint(this, position01[position01.length-1][0], 
					position01[position01.length-1][1], SceneViewClickPoint.TYPE_NEW, 2);
			list_finish_point.add(new SceneViewClickPoint(this, position01[0][0], position01[0][1], 
					SceneViewClickPoint.TYPE_FINISH, 1));
		}else if(MainActivity.preferences.getInt("scene1", 0)>=0){
			// With no later progress the next point opens scene 1 at position01's first entry, the
			// same coordinates as position00, and no finished points are made.
			newPoint=new SceneViewClickPoint(this, position01[0][0], position01[0][1], 
					SceneViewClickPoint.TYPE_NEW, 1);
		}
		pause=new PauseMenu(mainSurfaceView.mainActivity);
		backButton=new SceneViewButton(this);
		startSound();
	}
	//-----------------------------------------------------------------------------------------------
	//加载资源
	public void loadRes(){
		// Decodes every bitmap by resource id through LoadImage, then creates the looping
		// background music and a SoundPool of up to four streams holding the touch sound.
		MainActivity activity=mainSurfaceView.mainActivity;
		bmp_background=LoadImage.createImageById(activity,
				R.drawable.sceneview_background01);
		//地图加载
		for(int i=0;i<int_map.length;i++){
			bmp_map[i]=LoadImage.createImageById(activity,int_map[i]);
		}
		//完成点图片加载
		for(int i=0;i<int_finishPoint.length;i++){
			bmp_finishPoint[i]=LoadImage.createImageById(activity, int_finishPoint[i]);
		}
		//新点
		for(int i=0;i<int_newPoint.length;i++){
			bmp_newPoint[i]=LoadImage.createImageById(activity, int_newPoint[i]);
		}
		bmp_back_button=LoadImage.createImageById(activity, R.drawable.back_button);
		//人
		bmp_player=LoadImage.createImageById(activity, R.drawable.sceneview_player);
		
		//音乐的加载
		mediaPlayer=MediaPlayer.create(activity, R.raw.sound_02);
		mediaPlayer.setLooping(true);
		//音效SoundPool
		soundPool=new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		touchSound=soundPool.load(activity, R.raw.sound_11, 1);
	}
	
	//逻辑部分
	public void logic(){
		// Updates player, background, finished points and next point in that order; an exception
		// from any of them is printed and skips the remaining updates for this call.
		try {
			player.logic();
			background.logic();
			for(int i=0;i<list_finish_point.size();i++){
				list_finish_point.get(i).logic();
			}
			newPoint.logic();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//绘制部分
	public void  myDraw(Canvas canvas, Paint paint){
		//需要绘制时
		if(isDraw){
			// isDraw is cleared by freeMemory when tofixedScene leaves, after which this draws
			// nothing.
			background.myDraw(canvas, paint);
			//地图加载完成之后才可以
			if(background.isFinish){
				for(int i=0;i<list_finish_point.size();i++){
					list_finish_point.get(i).myDraw(canvas, paint);
				}
				newPoint.myDraw(canvas, paint);
				player.myDraw(canvas, paint);
				backButton.myDraw(canvas, paint);
			}
			// The pause menu is drawn last so it overlays the map, whether or not the background
			// has finished.
			switch (state_current) {
			case STATE_NORMAL:
				
				break;
			case STATE_PAUSE:
				pause.myDraw(canvas, paint);
				break;
			default:
				break;
			}
		}
	}
	//-------------------------------------------------------------------------------------
	//点击事件
	public boolean onTouchEvent(MotionEvent event){
		float x=event.getX();
		float y=event.getY();
		// Only ACTION_UP is acted on; every event is reported as consumed by returning true.
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			switch(state_current){
			case STATE_NORMAL:
				//对新点进行判断
				if(newPoint.isTouched(x, y)){
					// currentPointIndex 0 means the player stands at the stage start, so a tap on
					// the next point starts the walk animation; with any other value the tap opens
					// the next scene.
					if(currentPointIndex==0){
						player.startAnimation();
					}else{
						//去下个场景中
						toNextView();
					}
				}else{
				//对完成点进行判断
					for(int i=0;i<list_finish_point.size();i++){
					 if(list_finish_point.get(i).isTouched(x, y)){
						tofixedScene(list_finish_point.get(i).sceneViewId);
						// Returning here skips the back-button check for this release.
						return true;
					 }
					}
				}
				if(backButton.isBeTouch(x, y)){
					mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_MAIN);
				}
				break;
			case STATE_PAUSE:
				// While paused, a release only resumes; no map element is hit-tested.
				gotoNormal();
				break;
			}
			break;
		default:
			;
		}
		return true;
	}
	/**
	 * Stops drawing, stores the chosen scene id in MainActivity.current_scene and switches to the
	 * shared checkpoint view.
	 */
	public void tofixedScene(int scene_View_id){
		//停止绘制
		freeMemory();
		MainActivity.current_scene=scene_View_id;
		mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
	}
	public void toNextView(){
		MainActivity.current_scene=newPoint.sceneViewId;
		// Scene 5 is the last point and goes to VIEW_GAME. Every other scene id shares VIEW_CHECKPOINTS.
		if(MainActivity.current_scene==5){
			//到结尾
			mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_GAME);
		}else{
			//到普通共用的场景
			mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
		}
	}
	//-------------------------------------------------------------------------------------
	//一些事件
	public void freeMemory(){
		//停止绘制
		isDraw=false;
	}
	public void gotoNormal(){
		state_current=STATE_NORMAL;
		// Resumes music unless muted; MediaPlayer.start continues from where gotoPause paused it.
		startSound();
	}
	public void gotoPause(){
		state_current=STATE_PAUSE;
		if(mediaPlayer!=null){
			mediaPlayer.pause();
		}
		
	}
	//--------------------------------------------------------------------------------------
	//音乐
	//开始播放音乐
	public void startSound(){
		if(mediaPlayer!=null){
			 if(!MainActivity.isMuteYinYue){
					 mediaPlayer.start();
			 }
		 }
	}
	//消除音乐资源
	public void deteSound(){
		// Afterwards mediaPlayer is null, so startSound and gotoPause do nothing; soundPool is
		// released in every case.
		if(mediaPlayer!=null){
			mediaPlayer.pause();
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
		}
		soundPool.release();
	}
	//按键音
	public void playTouchSound(){
		if(!MainActivity.isMuteYinXiao){
			 // Plays the touch sample at full left and right volume, priority 0, no loop, normal
			 // rate, unless sound effects are muted.
			 soundPool.play(touchSound,1,1,0,0,1);
	    }
	}
}
