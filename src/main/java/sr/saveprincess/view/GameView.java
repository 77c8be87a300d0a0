/*
 * Holds the state of one level and ties its parts together: it loads the scene's sounds and
 * bitmaps, builds the level from a tile grid chosen by MainActivity.current_scene and
 * current_chickPoint, and then serves logic, drawing, touch and sound requests for the surface
 * view. The constructor runs loadRes and then init, and init can be called again to rebuild the
 * level with the bitmaps already loaded. Scrolling shifts every level object, the door, the
 * refresh timers and the locator by the same distance, so locator holds the map's origin in screen
 * pixels. gameState decides which overlay myDraw paints, and the goto methods switch it.
 * setNextCheckPoint writes progress to preferences before showing the win or final screen.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.content.Map;
import sr.saveprincess.element_gameView.Door;
import sr.saveprincess.element_gameView.GameViewBackground;
import sr.saveprincess.element_gameView.GameViewLogic;
import sr.saveprincess.element_gameView.GameViewLose;
import sr.saveprincess.element_gameView.GameViewMapFactory;
import sr.saveprincess.element_gameView.GameViewMoLiBuZu;
import sr.saveprincess.element_gameView.GameViewNewPlayer;
import sr.saveprincess.element_gameView.GameViewOnTouchEvent;
import sr.saveprincess.element_gameView.GameViewPause;
import sr.saveprincess.element_gameView.GameViewRefreshTimer;
import sr.saveprincess.element_gameView.GameViewTongGuan;
import sr.saveprincess.element_gameView.GameViewUI;
import sr.saveprincess.element_gameView.GameViewWin;
import sr.saveprincess.element_gameView.Locator;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.player.Player;
import sr.wdxj.MainActivity;
import sr.wdxj.R;

/**
 * Every helper object it creates receives this instance, and all the public fields below are
 * reachable through it, so they serve as the shared state of a level.
 */
public class GameView {
	/**
	 * These ids are the values playSound switches on, so they must keep these exact numbers.
	 */
	public static final int id_sound_touch = 0;
	public static final int id_sound_getBaoShi = 1;
	public static final int id_sound_getJinBi = 2;
	public static final int id_sound_getYaoShui = 3;
	public static final int id_sound_obstacle_destroy = 4;
	public static final int id_sound_gameLose = 5;
	public static final int id_sound_gameWin = 6;
	
	public static final int id_sound_player_puTongGongji = 7;
	public static final int id_sound_player_zhongJi = 8;
	public static final int id_sound_player_jiNeng01 = 9;
	public static final int id_sound_player_jiNeng02 = 10;
	public static final int id_sound_player_jiNeng03 = 11;
	public static final int id_sound_player_jiNeng04 = 12;
	public static final int id_sound_player_death = 13;
	public static final int id_sound_player_hurt = 14;
	public static final int id_sound_player_fangTiZi = 15;
	public static final int id_sound_npc_s_death = 16;
	public static final int id_sound_npc_s_attack = 17;
	
	/**
	 * Values of gameState. myDraw paints the pause, lose, win, final or shop overlay only in the
	 * matching state, and paints the tutorial overlay only in STATE_NORMAL or STATE_JIAOXUE.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_PAUSE = 1;
	public static final int STATE_WIN = 2;
	public static final int STATE_LOSE = 3;
	public static final int STATE_TONGGUAN = 4;
	public static final int STATE_JIAOXUE = 5;
	public static final int STATE_SHOP = 6;
	
	/**
	 * Current screen state, one of the STATE_ constants. init sets it, and so does each goto
	 * method.
	 */
	public int gameState;
	public boolean isAbleTouch = true;
	/**
	 * When false, myDraw paints nothing at all, not even the background.
	 */
	public boolean isDraw = true;
	
	public MainSurfaceView mainSurfaceView;
	
	/**
	 * The sound_ fields hold sample ids returned by SoundPool.load in loadRes. While sound effects
	 * are muted at load time they keep the default 0, and playSound never reaches them.
	 */
	public int sound_touch;
	public int sound_getJinBi;
	public int sound_getYaoShui;
	public int sound_getBaoShi;
	public int sound_obstacle_destroy;
	public int sound_gameLose;
	public int sound_gameWin;
	public int sound_player_puTongGongji;
	public int sound_player_zhongJi;
	public int sound_player_jiNeng01;
	public int sound_player_jiNeng02;
	public int sound_player_jiNeng03;
	public int sound_player_jiNeng04;
	public int sound_player_death;
	public int sound_player_hurt;
	public int sound_player_fangTiZi;
	public int sound_npc_s_death;
	public int sound_npc_s_attack;
	/**
	 * Stays null when MainActivity.isMuteYinXiao is true at load time. playSound checks the same
	 * flag before it uses the pool.
	 */
	public SoundPool soundPool;
	/**
	 * Null when music is muted or MediaPlayer.create returns null. gotoPause, startSound and
	 * deteSound each check for null before using it.
	 */
	public MediaPlayer backgroundMedia;
	
	/**
	 * init rebuilds UI, backGround, gameViewOnTouchEvent, logicThread and gamePause on every
	 * restart. gameLose, gameWin and gameTongGuan are built by their goto methods, and this class
	 * only reads molibuzu.
	 */
	public GameViewUI UI;
	public GameViewBackground backGround;
	public GameViewOnTouchEvent gameViewOnTouchEvent;
	public GameViewLogic logicThread;
	public GameViewPause gamePause;
	public GameViewLose gameLose;
	public GameViewWin gameWin;
	public GameViewTongGuan gameTongGuan;
	public GameViewNewPlayer newPlayer;
	public GameViewMoLiBuZu molibuzu;
	
	/**
	 * gotoShopView creates it lazily and gotoNormal drops it, so each visit to the shop gets a new
	 * ShopView.
	 */
	public ShopView shop;

	/**
	 * Marks where the map's top-left corner sits on screen. initMap starts it at (0, 0), and it
	 * moves by the same distance as the level objects whenever the view scrolls, so the clamps in
	 * screenMoveX can compare it with mapW and the screen width.
	 */
	public Locator locator;
	
	/**
	 * Reset to 0 in init before the map is built.
	 */
	public int baoshiMax;
	
	/**
	 * Tile size in pixels. loadRes takes it from the width and height of the current scene's
	 * bmp_obstacle_01.
	 */
	public float TileW;
	public float TileH;
	/**
	 * Map size in pixels. initMap computes it as column count times TileW and row count times
	 * TileH, and the scrolling code uses it for its edge tests.
	 */
	public float mapW;
	public float mapH;
	
	public Player player;
	public Door door;
	
	/**
	 * Tile grid of the current level, indexed map[row][column]. It is the array held in Map,
	 * assigned by reference, so a cell changed here also changes the shared table.
	 */
	public int[][] map;
	
	/**
	 * Ten tile images plus bmp_obstacle_tizi, reloaded from the current scene's set in loadRes.
	 * bmp_obstacle_01 also fixes the tile size.
	 */
	public Bitmap bmp_obstacle_01;
	public Bitmap bmp_obstacle_02;
	public Bitmap bmp_obstacle_03;
	public Bitmap bmp_obstacle_04;
	public Bitmap bmp_obstacle_05;
	public Bitmap bmp_obstacle_06;
	public Bitmap bmp_obstacle_07;
	public Bitmap bmp_obstacle_08;
	public Bitmap bmp_obstacle_09;
	public Bitmap bmp_obstacle_10;
	public Bitmap bmp_obstacle_tizi;
	/**
	 * Resource ids for each scene's obstacle destroy animation. loadRes copies the current scene's
	 * frames into bmp_obstacle_destroy, which is sized from the first array, so all four arrays
	 * must keep the same length (five frames each).
	 */
	public int[] int_obstacle_a_destroy = {R.drawable.zhangai_a_destroy_1,R.drawable.zhangai_a_destroy_2,R.drawable.zhangai_a_destroy_3,R.drawable.zhangai_a_destroy_4,R.drawable.zhangai_a_destroy_5};
	public int[] int_obstacle_b_destroy = {R.drawable.zhangai_b_destroy_01,R.drawable.zhangai_b_destroy_02,R.drawable.zhangai_b_destroy_03,R.drawable.zhangai_b_destroy_04,R.drawable.zhangai_b_destroy_05};
	public int[] int_obstacle_c_destroy = {R.drawable.zhangai_c_destroy_01,R.drawable.zhangai_c_destroy_02,R.drawable.zhangai_c_destroy_03,R.drawable.zhangai_c_destroy_04,R.drawable.zhangai_c_destroy_05};
	public int[] int_obstacle_d_destroy = {R.drawable.zhangai_d_destroy_01,R.drawable.zhangai_d_destroy_02,R.drawable.zhangai_d_destroy_03,R.drawable.zhangai_d_destroy_04,R.drawable.zhangai_d_destroy_05};
	public Bitmap bmp_obstacle_destroy[] = new Bitmap[int_obstacle_a_destroy.length];
	/**
	 * Only scene 4 loads these frames. In other scenes bmp_obstacle_rongyan keeps null entries.
	 */
	public int[] int_obstacle_rongyan = {R.drawable.zhangai_rongyan_01,R.drawable.zhangai_rongyan_02,R.drawable.zhangai_rongyan_03,R.drawable.zhangai_rongyan_04,R.drawable.zhangai_rongyan_05,R.drawable.zhangai_rongyan_06,R.drawable.zhangai_rongyan_07};
	public Bitmap bmp_obstacle_rongyan[] = new Bitmap[int_obstacle_rongyan.length];
	
	/**
	 * Each int_ array of resource ids is paired with the bmp_ array below it. The bitmap array is
	 * allocated at the same length, and loadRes fills it index by index.
	 */
	public int[] int_enemy_hit_effect = {R.drawable.enemy_hit_effect01,R.drawable.enemy_hit_effect02,R.drawable.enemy_hit_effect03,R.drawable.enemy_hit_effect04};
	public Bitmap[] bmp_enemy_hit_effect = new Bitmap[int_enemy_hit_effect.length];
	/**
	 * Ten digit images in index order 0 to 9, matching the order of their resource names.
	 */
	public int[] int_enemy_hurt_number = {R.drawable.hurt_number_0,R.drawable.hurt_number_1,R.drawable.hurt_number_2,R.drawable.hurt_number_3,R.drawable.hurt_number_4,R.drawable.hurt_number_5,R.drawable.hurt_number_6,R.drawable.hurt_number_7,R.drawable.hurt_number_8,R.drawable.hurt_number_9};
	public Bitmap[] bmp_enemy_hurt_number = new Bitmap[int_enemy_hurt_number.length];
	public int[] int_player_hurt_number = {R.drawable.player_hurt_number_0,R.drawable.player_hurt_number_1,R.drawable.player_hurt_number_2,R.drawable.player_hurt_number_3,R.drawable.player_hurt_number_4,R.drawable.player_hurt_number_5,R.drawable.player_hurt_number_6,R.drawable.player_hurt_number_7,R.drawable.player_hurt_number_8,R.drawable.player_hurt_number_9};
	public Bitmap[] bmp_player_hurt_number = new Bitmap[int_player_hurt_number.length];
	
	public Bitmap bmp_daoju_tizi;
	public Bitmap bmp_daoju_baoshi;
	public Bitmap bmp_daoju_jinbi;
	public Bitmap bmp_daoju_qiandai;
	public Bitmap bmp_daoju_xiaoxueping;
	public Bitmap bmp_daoju_lanping;
	public Bitmap bmp_daoju_shouji;
	public Bitmap bmp_door;
	
	
	/**
	 * Enemy sheets for types a, b and c, replaced per scene in loadRes. A sheet that a scene does
	 * not load stays null.
	 */
	public Bitmap bmp_enemy_a_stand;
	public Bitmap bmp_enemy_a_move;
	public Bitmap bmp_enemy_a_attack;
	public Bitmap bmp_enemy_a_hurt;
	public Bitmap bmp_enemy_a_death;
	public Bitmap bmp_enemy_b_stand;
	public Bitmap bmp_enemy_b_move;
	public Bitmap bmp_enemy_b_attack;
	public Bitmap bmp_enemy_b_hurt;
	public Bitmap bmp_enemy_b_death;
	public Bitmap bmp_enemy_c_stand;
	public Bitmap bmp_enemy_c_move;
	public Bitmap bmp_enemy_c_attack;
	public Bitmap bmp_enemy_c_hurt;
	public Bitmap bmp_enemy_c_death;
	
	/**
	 * Shifted together with every other object when the view scrolls, and cleared by init.
	 */
	public List<GameViewRefreshTimer> list_refreshTimer = new ArrayList<GameViewRefreshTimer>();

	public Bitmap bmp_ui_jineng_background;
	public Bitmap bmp_ui_attack_false;
	public Bitmap bmp_ui_attack_true;
	public Bitmap bmp_ui_dir_right_false;
	public Bitmap bmp_ui_dir_right_true;
	public Bitmap bmp_ui_dir_background;
	public Bitmap bmp_ui_dajineng_false;
	public Bitmap bmp_ui_dajineng_true;
	public Bitmap bmp_ui_xiaojineng01_true;
	public Bitmap bmp_ui_xiaojineng02_true;
	public Bitmap bmp_ui_xiaojineng03_true;
	public Bitmap bmp_ui_xiaojineng01_false;
	public Bitmap bmp_ui_xiaojineng02_false;
	public Bitmap bmp_ui_xiaojineng03_false;
	public Bitmap bmp_ui_jindutiao_background;
	public Bitmap bmp_ui_jindutiao_tiao;
	public Bitmap bmp_ui_touxiang;
	public Bitmap bmp_ui_zanting;
	public Bitmap bmp_ui_shangdian;
	public Bitmap bmp_ui_hp;
	public Bitmap bmp_ui_mp;
	public Bitmap bmp_ui_tizi_true;
	public Bitmap bmp_ui_tizi_false;
	public Bitmap bmp_ui_tizi_null;
	public int[] int_ui_tizishuliang = {R.drawable.tizishu_0,R.drawable.tizishu_01,R.drawable.tizishu_02,R.drawable.tizishu_03,R.drawable.tizishu_04,R.drawable.tizishu_05,R.drawable.tizishu_06,R.drawable.tizishu_07,R.drawable.tizishu_08,R.drawable.tizishu_09};
	public Bitmap[] bmp_ui_tizishuliang = new Bitmap[int_ui_tizishuliang.length];
	public Bitmap bmp_ui_wadi_false;
	public Bitmap bmp_ui_wadi_true;
	public Bitmap bmp_ui_wadi_jiantou;
	public Bitmap bmp_ui_wadi_shanshuo;
	public Bitmap bmp_ui_yaoshui_hong;
	public Bitmap bmp_ui_yaoshui_lan;
	public int[] int_ui_jinbi_shuzi = {R.drawable.ui_jindutiao_shuzi_00,R.drawable.ui_jindutiao_shuzi_01,R.drawable.ui_jindutiao_shuzi_02,R.drawable.ui_jindutiao_shuzi_03,R.drawable.ui_jindutiao_shuzi_04,R.drawable.ui_jindutiao_shuzi_05,R.drawable.ui_jindutiao_shuzi_06,R.drawable.ui_jindutiao_shuzi_07,R.drawable.ui_jindutiao_shuzi_08,R.drawable.ui_jindutiao_shuzi_09};
	public Bitmap[] bmp_ui_jinbi_shuzi = new Bitmap[int_ui_jinbi_shuzi.length];
	/**
	 * Player animation sheets shared by all scenes. The exception is bmpzu_player_fangtizi, which
	 * each scene loads with its own image.
	 */
	public Bitmap bmpzu_player_stand;
	public Bitmap bmpzu_player_move;
	public Bitmap bmpzu_player_gongji;
	public Bitmap bmpzu_player_zhongji;
	public Bitmap bmpzu_player_jineng1;
	public Bitmap bmpzu_player_jineng2;
	public Bitmap bmpzu_player_jineng3;
	public Bitmap bmpzu_player_jineng4;
	public Bitmap bmpzu_player_jineng4_effect;
	public Bitmap bmpzu_player_fangtizi;
	public Bitmap bmpzu_player_hurt;
	public Bitmap bmpzu_player_down;
	public Bitmap bmpzu_player_wadi;
	public Bitmap bmpzu_player_patizi;
	public Bitmap bmpzu_player_siwang;
	public Bitmap bmpzu_player_guoguan;
	public Bitmap bmp_playerlv_lv;
	/**
	 * Boss sheets stay null unless the level is a scene's last checkpoint or scene 5.
	 */
	public Bitmap bmp_enemy_boss_stand;
	public Bitmap bmp_enemy_boss_move;
	public Bitmap bmp_enemy_boss_hurt;
	public Bitmap bmp_enemy_boss_death;
	public Bitmap bmp_enemy_boss_attack;
	public Bitmap bmp_enemy_boss_jineng1;	
	public Bitmap bmp_enemy_boss_jineng2;	
	public Bitmap bmp_background;
	public Bitmap bmp_background_shu;
	
	public Bitmap bmp_pause_background;
	public Bitmap bmp_pause_button_true;
	public Bitmap bmp_pause_button_false;
	public Bitmap bmp_pause_wenzi_jixu;
	public Bitmap bmp_pause_wenzi_chongwan;
	public Bitmap bmp_pause_wenzi_xuanguan;

	/**
	 * Created once in the constructor, and init clears them rather than replacing them. Any object
	 * holding these list references therefore keeps seeing the current level.
	 */
	public List<Obstacle> list_obstacle;
	public List<Props> list_props;
	public List<Enemy> list_enemy;
	/**
	 * loadRes must run before init: initMap computes mapW and mapH from TileW and TileH, which
	 * loadRes sets from bmp_obstacle_01.
	 */
	public GameView(MainSurfaceView mainSurfaceView) {
		// The lists exist before loadRes and init run, so init can clear them.
		this.list_obstacle = new ArrayList<Obstacle>();
		this.list_props = new ArrayList<Props>();
		this.list_enemy = new ArrayList<Enemy>();
		this.mainSurfaceView = mainSurfaceView;
		loadRes();
		init();
	}
	/**
	 * Rebuilds the level from scratch. It empties the object lists and timers, rebuilds the
	 * background and the tile objects, then the UI, touch, pause and logic helpers, and finally
	 * picks the starting state and starts the music. It does not reload the bitmaps from loadRes,
	 * so a second call replays the same scene with the same randomly chosen background layer.
	 */
	public void init(){
		// Cleared first so a restart does not keep enemies, obstacles, props or timers from the
		// previous run.
		list_enemy.clear();
		list_obstacle.clear();
		list_props.clear();
		list_refreshTimer.clear();
		baoshiMax = 0;
		backGround = new GameViewBackground(this);
		initMap();
		// The helpers from here on are constructed only after initMap has filled the lists and
		// placed the objects.
		UI = new GameViewUI(this);
		gameViewOnTouchEvent = new GameViewOnTouchEvent(this);
		gamePause = new GameViewPause(this);
		logicThread = new GameViewLogic(this);
		
		// the very first level starts with the tutorial
		if(MainActivity.current_chickPoint==1 && MainActivity.current_scene==1){
			newPlayer = new GameViewNewPlayer(this);
			gameState = STATE_JIAOXUE;
		}else{
			gameState = STATE_NORMAL;
		}
		// Music starts here only if loadRes created backgroundMedia.
		startSound();
	}
	
	/**
	 * Picks the tile grid for the current scene and checkpoint. Scenes 1 to 4 each have six maps,
	 * one per checkpoint 1 to 6, and scene 5 uses a single map whatever the checkpoint; for
	 * example, scene 3 with checkpoint 2 selects Map.map14. A scene or checkpoint outside these
	 * cases leaves map as it was, so on the first call it is still null and map[0] below throws.
	 */
	public void initMap(){
		switch(MainActivity.current_scene){
		case 1:
			switch(MainActivity.current_chickPoint){
			case 1:map=Map.map01;break;
			case 2:map=Map.map02;break;
			case 3:map=Map.map03;break;
			case 4:map=Map.map04;break;
			case 5:map=Map.map05;break;
			case 6:map=Map.map06;break;
			}
			break;
		case 2:
			switch(MainActivity.current_chickPoint){
			case 1:map=Map.map07;break;
			case 2:map=Map.map08;break;
			case 3:map=Map.map09;break;
			case 4:map=Map.map10;break;
			case 5:map=Map.map11;break;
			case 6:map=Map.map12;break;
			}
			break;
		case 3:
			switch(MainActivity.current_chickPoint){
			case 1:map=Map.map13;break;
			case 2:map=Map.map14;break;
			case 3:map=Map.map15;break;
			case 4:map=Map.map16;break;
			case 5:map=Map.map17;break;
			case 6:map=Map.map18;break;
			}
			break;
		case 4:
			switch(MainActivity.current_chickPoint){
			case 1:map=Map.map19;break;
			case 2:map=Map.map20;break;
			case 3:map=Map.map21;break;
			case 4:map=Map.map22;break;
			case 5:map=Map.map23;break;
			case 6:map=Map.map24;break;
			}
			break;
		case 5:
			map = Map.map25;
			break;
		}
		
		// The locator is reset to the origin before any scrolling, so rearrangeMap measures from
		// an unshifted map.
		locator = new Locator(0, 0);
		// Worked example: with 48-pixel tiles, a grid of 15 rows by 40 columns gives mapW = 1920
		// and mapH = 720. The column count comes from map[0], so every row is expected to be as
		// long as the first.
		mapW = map[0].length * TileW;
		mapH = map.length * TileH;
	
		// Cells go to GameViewMapFactory.createMap in row-major order, with the column index
		// passed before the row index, followed by the cell value.
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				GameViewMapFactory.createMap(GameView.this, j, i, map[i][j]);
			}
		}
		
		// Must run after every cell is built, because it moves the objects already in the lists
		// and dereferences player and door. This class never assigns those two, so they must be
		// set by this point.
		rearrangeMap();
	}
	
	
	
	/**
	 * Loads everything the level draws and plays: sound samples unless effects are muted, the
	 * scene's music, background and tile set, the enemy and boss sheets, and then the images every
	 * scene shares. The set it loads depends on MainActivity.current_scene at call time, so it
	 * must run after the scene is chosen.
	 */
	public void loadRes(){
		if(!MainActivity.isMuteYinXiao){
			// Up to 4 streams can play at once, on the music stream. The last argument is the
			// sample-rate converter quality, and each load call below uses priority 1 and returns
			// the sample id kept in its field.
			soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
			
			// SoundPool decodes samples asynchronously, so a sample played before its load
			// finishes may stay silent.
			sound_touch = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_11, 1);
			sound_getJinBi = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_15, 1);
			sound_getYaoShui = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_16, 1);
			sound_getBaoShi = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_14, 1);
			sound_obstacle_destroy = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_17, 1);
			sound_gameLose = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_18, 1);
			sound_gameWin = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_19, 1);
			sound_player_puTongGongji = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_20, 1);
			sound_player_zhongJi = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_21, 1);
			sound_player_jiNeng01 = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_22, 1);
			sound_player_jiNeng02 = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_23, 1);
			sound_player_jiNeng03 = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_24, 1);
			sound_player_jiNeng04 = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_25, 1);
			sound_player_death = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_26, 1);
			sound_player_hurt = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_27, 1);
			sound_player_fangTiZi = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_29, 1);
			sound_npc_s_death = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_31, 1);
			sound_npc_s_attack = soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_11, 1);
		}
		
		// One random draw is shared by every branch and picks one background layer variant. Below
		// 0.3 gives the first, below 0.6 the second, and anything else the third, a 30, 30 and 40
		// percent chance; for example, 0.45 selects the _shu02 image.
		double random = Math.random();
		// Scenes 1 to 5 each fill the same fields with their own images. Any other value loads no
		// tile image, and reading TileW below then fails on a null bitmap.
		switch(MainActivity.current_scene){
		case 1:
			// Music is created only when not muted. MediaPlayer.create returns a prepared player,
			// so startSound can call start directly.
			if(!MainActivity.isMuteYinYue)
				backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_04);
			
			// This one background is decoded straight through BitmapFactory, while every other
			// image in this method goes through LoadImage.createImageById.
			bmp_background = BitmapFactory.decodeResource(
					mainSurfaceView.getResources(), R.drawable.background01);
			if(random<0.3)
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background01_shu);
			else if(random<0.6)
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background01_shu02);
			else 
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background01_shu03);
			bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_01);
			bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_02);
			bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_03);
			bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_04);
			bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_05);
			bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_06);
			bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_07);
			bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_08);
			bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_09);
			bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_a_10);
			// Fills the shared destroy-frame array with this scene's frames. Both arrays have five
			// entries.
			for(int i=0;i<int_obstacle_a_destroy.length;i++){
				bmp_obstacle_destroy[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_a_destroy[i]);
			}
			bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_a_15);
			bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s1);
			// Boss images load only on the checkpoint equal to MAX_CHICKPOINT, so the boss bitmaps
			// stay null on other checkpoints.
			if(MainActivity.current_chickPoint==MainActivity.MAX_CHICKPOINT){
				bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_stand);
				bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_move);
				bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_gongji);
				bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_hurt);
				bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_death);
				bmp_enemy_boss_jineng1 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_boss_jineng);
			}
			bmp_enemy_a_attack   = 
			bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_a_stand);
			bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_a_move);
			bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_a_hurt);
			bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_a_death);
			bmp_enemy_b_move = 
			bmp_enemy_b_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_b_stand);
			bmp_enemy_b_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_b_gongji);
			bmp_enemy_b_hurt   = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_b_hurt);
			bmp_enemy_b_death  = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_b_death);
			bmp_enemy_c_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_stand);
			bmp_enemy_c_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_move);
			bmp_enemy_c_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_gongji);
			bmp_enemy_c_hurt   = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_hurt);
			bmp_enemy_c_death  = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_01_c_death);
			
			bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_a);
			bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_a);
			break;
		case 2:
			if(!MainActivity.isMuteYinYue)
				backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_05);
			// From this scene on, the background is also loaded through LoadImage.
			bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background02);
			if(random<0.3)
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background02_shu);
			else if(random<0.6)
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background02_shu02);
			else 
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background02_shu03);
			bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_01);
			bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_02);
			bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_03);
			bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_04);
			bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_05);
			bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_06);
			bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_07);
			bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_08);
			bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_09);
			bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_b_10);
			for(int i=0;i<int_obstacle_b_destroy.length;i++){
				bmp_obstacle_destroy[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_b_destroy[i]);
			}
			bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_b_15);
			bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s2);
			if(MainActivity.current_chickPoint==MainActivity.MAX_CHICKPOINT){
				bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_stand);
				bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_move);
				bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_gongji);
				bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_hurt);
				bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_death);
				bmp_enemy_boss_jineng1 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_boss_jineng);
			}
			bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_stand);
			bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_move);
			bmp_enemy_a_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_gongji);
			bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_hurt);
			bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_a_death);
			bmp_enemy_b_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_stand);
			bmp_enemy_b_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_gongji);
			bmp_enemy_b_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_hurt);
			bmp_enemy_b_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_death);
			bmp_enemy_b_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_b_move);
			bmp_enemy_c_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_stand);
			bmp_enemy_c_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_move);
			bmp_enemy_c_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_gongji);
			bmp_enemy_c_hurt   = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_hurt);
			bmp_enemy_c_death  = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_02_c_death);
			
			bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_b);
			bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_b);
			break;
		case 3:
			if(!MainActivity.isMuteYinYue)
				backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_06);
			bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background03);
			
			if(random<0.3)
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background03_shu);
			else if(random<0.6)
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background03_shu02);
			else 
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background03_shu03);
			bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_01);
			bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_02);
			bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_03);
			bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_04);
			bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_05);
			bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_06);
			bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_07);
			bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_08);
			bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_09);
			bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_c_10);
			for(int i=0;i<int_obstacle_c_destroy.length;i++){
				bmp_obstacle_destroy[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_c_destroy[i]);
			}
			bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_c_15);
			bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s3);
			if(MainActivity.current_chickPoint==MainActivity.MAX_CHICKPOINT){
				bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_stand);
				bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_move);
				bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_gongji);
				bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_hurt);
				bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_death);
				bmp_enemy_boss_jineng1 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_boss_jineng);
			}
			bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_stand);
			bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_move);
			bmp_enemy_a_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_gongji);
			bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_hurt);
			bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_a_death);
			bmp_enemy_b_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_stand);
			bmp_enemy_b_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_gongji);
			bmp_enemy_b_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_hurt);
			bmp_enemy_b_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_death);
			bmp_enemy_b_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_03_b_move);
			bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_a);
			bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_c);
			break;
		case 4:
			if(!MainActivity.isMuteYinYue)
				backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_07);
			bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background04);
			if(random<0.3)
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background04_shu);
			else if(random<0.6)
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background04_shu02);
			else 
				bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background04_shu03);
			bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_01);
			bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_02);
			bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_03);
			bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_04);
			bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_05);
			bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_06);
			bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_07);
			bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_08);
			bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_09);
			bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_d_10);
			// Scene 4 additionally fills the rongyan frames, which no other scene loads.
			for(int i=0;i<int_obstacle_rongyan.length;i++){
				bmp_obstacle_rongyan[i]=LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_rongyan[i]);
			}
			for(int i=0;i<int_obstacle_d_destroy.length;i++){
				bmp_obstacle_destroy[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_obstacle_d_destroy[i]);
			}
			bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_d_15);
			bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s4);
			if(MainActivity.current_chickPoint==MainActivity.MAX_CHICKPOINT){
				bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_stand);
				bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_move);
				bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_gongji);
				bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_hurt);
				bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_death);
				bmp_enemy_boss_jineng1 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_boss_jineng_a);
			}
			bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_stand);
			bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_move);
			bmp_enemy_a_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_gongji);
			bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_hurt);
			bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_a_death);
			bmp_enemy_b_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_stand);
			bmp_enemy_b_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_gongji);
			bmp_enemy_b_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_hurt);
			bmp_enemy_b_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_death);
			bmp_enemy_b_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_04_b_move);
			bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_a);
			bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_d);
			break;
		// The last scene has a single background layer and loads the boss images whatever the
		// checkpoint, including a second skill sheet in bmp_enemy_boss_jineng2.
		case 5:
			if(!MainActivity.isMuteYinYue)
				backgroundMedia = MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_08);
			bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.background05);
			bmp_background_shu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.background05_shu);
			bmp_obstacle_01 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_01);
			bmp_obstacle_02 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_02);
			bmp_obstacle_03 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_03);
			bmp_obstacle_04 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_04);
			bmp_obstacle_05 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_05);
			bmp_obstacle_06 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_06);
			bmp_obstacle_07 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_07);
			bmp_obstacle_08 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_08);
			bmp_obstacle_09 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_09);
			bmp_obstacle_10 = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.zhangai_e_10);
			bmp_obstacle_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.zhangai_e_15);
			bmpzu_player_fangtizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_fangtizi_s5);
				bmp_enemy_boss_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_stand);
				bmp_enemy_boss_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_move);
				bmp_enemy_boss_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_gongji);
				bmp_enemy_boss_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_hurt);
				bmp_enemy_boss_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_death);
				bmp_enemy_boss_jineng1 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_jineng_a);
				bmp_enemy_boss_jineng2 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_boss_jineng_b);
			bmp_enemy_a_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_stand);
			bmp_enemy_a_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_move);
			bmp_enemy_a_attack = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_gongji);
			bmp_enemy_a_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_hurt);
			bmp_enemy_a_death = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.enemy_05_a_death);
			bmp_daoju_tizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_51_a);
			bmp_door = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.door_e);
			break;
		}
		
		
		
		// The remaining images are the same for every scene and are loaded after the scene switch.
		for(int i=0;i<int_enemy_hit_effect.length;i++){
			bmp_enemy_hit_effect[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_enemy_hit_effect[i]);
		}
		
		for(int i=0;i<int_enemy_hurt_number.length;i++){
			bmp_enemy_hurt_number[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_enemy_hurt_number[i]);
		}
		
		for(int i=0;i<int_player_hurt_number.length;i++){
			bmp_player_hurt_number[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_player_hurt_number[i]);
		}
		
		bmp_daoju_baoshi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_50);
		bmp_daoju_jinbi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_jinbi);
		bmp_daoju_qiandai = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_qiandai);
		bmp_daoju_xiaoxueping = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_xueping);
		bmp_daoju_lanping = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_lanping);
		bmp_daoju_shouji = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.daoju_shoujixiaoguo);
		
		bmpzu_player_stand = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_stand);
		bmpzu_player_move = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_run);
		bmpzu_player_down = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jump);
		bmpzu_player_guoguan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_guoguan);
		bmpzu_player_siwang = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_death);
		bmpzu_player_patizi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_climb);
		bmpzu_player_gongji = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_gongji);
		bmpzu_player_zhongji = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_zhongji);
		bmpzu_player_hurt = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_hurt);
		bmpzu_player_wadi = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_wadi);
		bmpzu_player_jineng1 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng01);
		bmpzu_player_jineng2 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng02);
		bmpzu_player_jineng3 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng03);
		bmpzu_player_jineng4 = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng04);
		
		bmpzu_player_jineng4_effect = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_jineng_effect_4);
		
		bmp_playerlv_lv = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.player_lv_lv);
		
		// map tile size is taken from the obstacle image
		TileW = bmp_obstacle_01.getWidth();
		TileH = bmp_obstacle_01.getHeight();
	
		bmp_ui_jineng_background = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_btuuton_background);
		bmp_ui_attack_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_gongji_button_false);
		bmp_ui_attack_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_gongji_button_true);
		bmp_ui_dajineng_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_xiaojineng_04_false);
		bmp_ui_dajineng_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_xiaojineng_04_true);
		bmp_ui_xiaojineng01_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_xiaojineng_01_true);
		bmp_ui_xiaojineng02_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_xiaojineng_02_true);
		bmp_ui_xiaojineng03_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_xiaojineng_03_true);
		bmp_ui_xiaojineng01_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_xiaojineng_01_false);
		bmp_ui_xiaojineng02_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_xiaojineng_02_false);
		bmp_ui_xiaojineng03_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_xiaojineng_03_false);
		bmp_ui_dir_right_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_dir_right_false);
		bmp_ui_dir_right_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_dir_right_true);
		bmp_ui_dir_background = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_dir_background01);
		bmp_ui_jindutiao_background = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_jindutiao_background);
		bmp_ui_jindutiao_tiao = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_jindutiao_tiao);
		bmp_ui_touxiang = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_touxiang);
		bmp_ui_zanting = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_zanting);
		bmp_ui_shangdian = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_shangdian);
		bmp_ui_hp = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_hp);
		bmp_ui_mp = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_mp);
		bmp_ui_tizi_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_tizi_false);
		bmp_ui_tizi_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_tizi_true);
		bmp_ui_tizi_null = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_tizi_kong);
		
		// Both digit sets hold ten images, loaded by index, so index n holds the image of the n-th
		// resource id in the paired array.
		for(int i=0;i<int_ui_tizishuliang.length;i++){
			bmp_ui_tizishuliang[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_ui_tizishuliang[i]);
		}
		for(int i=0;i<int_ui_jinbi_shuzi.length;i++){
			bmp_ui_jinbi_shuzi[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, int_ui_jinbi_shuzi[i]);
		}
		
		bmp_ui_wadi_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_wadi_false);
		bmp_ui_wadi_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_wadi_true);
		bmp_ui_wadi_shanshuo = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.ui_wadi_shanshuo);
		bmp_ui_yaoshui_hong = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_button_hp);
		bmp_ui_yaoshui_lan = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_button_mp);
		bmp_ui_wadi_jiantou = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.ui_wadi_jiantou);
		
		bmp_pause_background = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.gamepause_background);
		bmp_pause_button_true = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.pauseview_button_true01);
		bmp_pause_button_false = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.pauseview_button_false01);
		bmp_pause_wenzi_jixu = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.gamepause_jixuyouxi);
		bmp_pause_wenzi_chongwan = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.gamepause_chongwan);
		bmp_pause_wenzi_xuanguan = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.gamepause_xuanguan);
	}

	
	/**
	 * Pauses, stops and releases the music and drops the player, and releases the sound pool.
	 * After this, startSound and gotoPause do nothing for this instance until backgroundMedia is
	 * set again.
	 */
	public void deteSound(){
		if(backgroundMedia!=null){
			backgroundMedia.pause();
			backgroundMedia.stop();
			backgroundMedia.release();
			backgroundMedia = null;
		}
		if(soundPool!=null){
			soundPool.release();
		}
	}
	
	public void freeMemory(){
		
	}
	
	
	/**
	 * Runs one step of game logic through the GameViewLogic built by the latest init. No gameState
	 * check is made here.
	 */
	public void logic(){
		logicThread.logic();
	}

	/**
	 * Paints one frame back to front, so each later layer covers the earlier ones: background,
	 * door, obstacles, enemies, player, props, then the UI and the overlays chosen by gameState.
	 * The lists are walked by index, with size() read on each pass.
	 */
	public void myDraw(Canvas canvas,Paint paint){
		if(isDraw){
			backGround.myDraw(canvas, paint);
			
			// door is used without a null check, so the level must have set it before drawing
			// starts.
			door.myDraw(canvas, paint);
			
			for(int i=0;i<list_obstacle.size();i++){
				list_obstacle.get(i).myDraw(canvas, paint);
			}
			
			for(int i=0;i<list_obstacle.size();i++){
				list_obstacle.get(i).myDraw(canvas, paint);
			}
			
			// Null entries in list_enemy are skipped rather than drawn.
			for(int i=0;i<list_enemy.size();i++){
				if(list_enemy.get(i)!=null)
				list_enemy.get(i).myDraw(canvas, paint);
			}
			
			if(player!=null)
				player.myDraw(canvas, paint);
		
			for(int i=0;i<list_props.size();i++)
				list_props.get(i).myDraw(canvas, paint);
			
			// The UI is drawn only once a player exists.
			if(player!=null)
				UI.myDraw(canvas, paint);
			if(molibuzu!=null)
				molibuzu.myDraw(canvas, paint);
			// At most one of the pause, lose, win and final overlays is drawn, because each needs
			// a different gameState. The lose, win and final overlays also need their object,
			// which the matching goto method builds.
			if(gameState==STATE_PAUSE)
				gamePause.myDraw(canvas, paint);
			if(gameState==STATE_LOSE)
				if(gameLose!=null)
					gameLose.myDraw(canvas, paint);
			if(gameState==STATE_WIN)
				if(gameWin!=null)
					gameWin.myDraw(canvas, paint);
			if(gameState==STATE_TONGGUAN)
				if(gameTongGuan!=null)
					gameTongGuan.myDraw(canvas, paint);
			// The tutorial overlay shows only in normal play or the tutorial state, so pausing or
			// opening the shop hides it.
			if(newPlayer!=null)
			if(gameState==STATE_NORMAL||gameState==STATE_JIAOXUE)
				newPlayer.myDraw(canvas, paint);
			
			
			// gotoShopView sets shop before it switches to STATE_SHOP, so shop is non-null
			// whenever that state was entered through it.
			if(gameState==STATE_SHOP)
				shop.myDraw(canvas, paint);
		}
	}
	/**
	 * Every touch goes to GameViewOnTouchEvent. The result is true whatever that handler did.
	 */
	public boolean onTouchEvent(MotionEvent event){
		gameViewOnTouchEvent.onTouchEvent(event);
		return true;
	}
	
	
	
	/**
	 * Plays a loaded sample once, at full left and right volume, priority 0, no loop and normal
	 * rate. Nothing plays while effects are muted, and an id with no case below is ignored. For
	 * example, playSound(id_sound_getJinBi) matches id 2 and plays the sample stored in
	 * sound_getJinBi.
	 */
	public void playSound(int soundType){
		// The mute flag is read again on each call. soundPool exists only if the flag was false
		// when loadRes ran.
		if(!MainActivity.isMuteYinXiao)
		switch (soundType) {
		case id_sound_touch:
			soundPool.play(sound_touch, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_getBaoShi:
			soundPool.play(sound_getBaoShi, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_getJinBi:
			soundPool.play(sound_getJinBi, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_getYaoShui:
			soundPool.play(sound_getYaoShui, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_obstacle_destroy:
			soundPool.play(sound_obstacle_destroy, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_gameLose:
			soundPool.play(sound_gameLose, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_gameWin:
			soundPool.play(sound_gameWin, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_puTongGongji:
			soundPool.play(sound_player_puTongGongji, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_zhongJi:
			soundPool.play(sound_player_zhongJi, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_jiNeng01:
			soundPool.play(sound_player_jiNeng01, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_jiNeng02:
			soundPool.play(sound_player_jiNeng02, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_jiNeng03:
			soundPool.play(sound_player_jiNeng03, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_jiNeng04:
			soundPool.play(sound_player_jiNeng04, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_death:
			soundPool.play(sound_player_death, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_hurt:
			soundPool.play(sound_player_hurt, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_player_fangTiZi:
			soundPool.play(sound_player_fangTiZi, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		case id_sound_npc_s_death:
			soundPool.play(sound_npc_s_death, 1.0f, 1.0f, 0, 0, 1.0f);
			break;
		}
	}

	// shifts the whole scene so the player starts centred, clamped to the map edges
	public void rearrangeMap(){
		// First horizontal case: the player's centre is within half a screen of the map's right
		// edge, so the view jumps to the last screen of the map. Example: mapW = 2000, screenW =
		// 800, locator at 0, player at x 1700 with width 40. Its centre, 1720, is at least 0 +
		// 2000 - 400 = 1600, so everything moves left by 2000 - 800 = 1200 and the player lands at
		// 500.
		if(player.weizhiX + player.width/2.0f>=locator.weizhiX + mapW - MainActivity.screenW/2.0f){
			float distance = mapW - MainActivity.screenW;
			
			// The locator takes the same shift, so it keeps marking the map's origin.
			locator.weizhiX -= distance;
			
			for(int j=0;j<list_obstacle.size();j++){
				list_obstacle.get(j).weizhix -= distance;
			}
			
			for(int j=0;j<list_props.size();j++){
				list_props.get(j).weizhix -= distance;
			}
			
			for(int j=0;j<list_enemy.size();j++){
				list_enemy.get(j).weizhix -= distance;
			}
			
			// Unlike screenMoveX and screenMoveY, this method also shifts the player itself, and
			// it does not touch the background.
			player.weizhiX -= distance;
			
			door.weizhix -= distance;
			for(int j=0;j<list_refreshTimer.size();j++){
				list_refreshTimer.get(j).weizhix -= distance;
			}
			
		}else if(player.weizhiX + player.width/2.0f>MainActivity.screenW/2.0f&&player.weizhiX + player.width/2.0f<locator.weizhiX + mapW - MainActivity.screenW/2.0f){
			float distance = player.weizhiX - MainActivity.screenW/2.0f;
			
			locator.weizhiX -= distance;
			
			for(int j=0;j<list_obstacle.size();j++){
				list_obstacle.get(j).weizhix -= distance;
			}
			
			for(int j=0;j<list_props.size();j++){
				list_props.get(j).weizhix -= distance;
			}
			
			for(int j=0;j<list_enemy.size();j++){
				list_enemy.get(j).weizhix -= distance;
			}
			
			player.weizhiX -= distance;
			
			door.weizhix -= distance;
			for(int j=0;j<list_refreshTimer.size();j++){
				list_refreshTimer.get(j).weizhix -= distance;
			}
		}
		
		// The vertical edge case works like the horizontal one, using mapH and screenH. A centre
		// within half a screen of the bottom shifts everything up by mapH - screenH, so the bottom
		// of the map meets the bottom of the screen.
		if(player.weizhiY + player.height/2.0f>=locator.weizhiY + mapH - MainActivity.screenH/2.0f){
			float distance = mapH - MainActivity.screenH;
			
			locator.weizhiY -= distance;
			
			for(int j=0;j<list_obstacle.size();j++){
				list_obstacle.get(j).weizhiy -= distance;
			}
			
			for(int j=0;j<list_props.size();j++){
				list_props.get(j).weizhiy -= distance;
			}
			
			for(int j=0;j<list_enemy.size();j++){
				list_enemy.get(j).weizhiy -= distance;
			}
			
			player.weizhiY -= distance;
			
			door.weizhiy -= distance;
			for(int j=0;j<list_refreshTimer.size();j++){
				list_refreshTimer.get(j).weizhiy -= distance;
			}
		}else if(player.weizhiY + player.height/2.0f<locator.weizhiY + mapH - MainActivity.screenH/2.0f&&player.weizhiY + player.height/2.0f>MainActivity.screenH/2.0f){
			float distance = player.weizhiY - MainActivity.screenH/2.0f;
			
			locator.weizhiY -= distance;
			
			for(int j=0;j<list_obstacle.size();j++){
				list_obstacle.get(j).weizhiy -= distance;
			}
			
			for(int j=0;j<list_props.size();j++){
				list_props.get(j).weizhiy -= distance;
			}
			
			for(int j=0;j<list_enemy.size();j++){
				list_enemy.get(j).weizhiy -= distance;
			}
			
			player.weizhiY -= distance;
			
			door.weizhiy -= distance;
			for(int j=0;j<list_refreshTimer.size();j++){
				list_refreshTimer.get(j).weizhiy -= distance;
			}
		}
	}
	
	/**
	 * Scrolls every level object, the door, the timers, the locator and the background by the same
	 * horizontal amount; the player is not moved here. Direction 1 makes the distance negative,
	 * moving the world left, and any other value keeps the sign as given. synchronized locks on
	 * this GameView, so this call cannot interleave with screenMoveY or another screenMoveX.
	 */
	public synchronized void screenMoveX(int direction,float distance){
		
		if(direction==1){
			distance*=-1;
		}
		
		// keep the visible area inside the map horizontally
		if(locator.weizhiX + distance + mapW < MainActivity.screenW){
			// Right-edge clamp example: with the locator at -1100, mapW 2000 and screenW 800, a
			// step of -200 would leave the map's right edge at 700, inside the screen. The step
			// becomes 800 + 1100 - 2000 = -100, and the locator stops at -1200.
			distance = MainActivity.screenW - locator.weizhiX - mapW;
		}else if(locator.weizhiX + distance > 0){
			// Left-edge clamp: with the locator at -50, a step of +100 would pass 0, so the step
			// becomes 50 and the locator ends exactly at 0.
			distance = -1*locator.weizhiX;
		}
		
		locator.weizhiX += distance;
		
		for(int j=0;j<list_obstacle.size();j++){
			list_obstacle.get(j).weizhix += distance;
		}
		
		for(int j=0;j<list_props.size();j++){
			list_props.get(j).weizhix += distance;
		}
		
		for(int j=0;j<list_enemy.size();j++){
			list_enemy.get(j).weizhix += distance;
		}
		
		// The background receives the clamped step, not the requested one.
		backGround.xMove(distance);
		
		door.weizhix += distance;
		for(int j=0;j<list_refreshTimer.size();j++){
			list_refreshTimer.get(j).weizhix += distance;
		}
	
	}
	/**
	 * Vertical counterpart of screenMoveX, with the same sign rule and the same lock. The distance
	 * is applied unchanged after the sign flip, and neither the background nor the player is
	 * moved.
	 */
	public synchronized void screenMoveY(int direction,float distance){
		
		
		if(direction==1){
			distance*=-1;
		}
		
		for(int j=0;j<list_obstacle.size();j++){
			list_obstacle.get(j).weizhiy += distance;
		}
		
		for(int j=0;j<list_props.size();j++){
			list_props.get(j).weizhiy += distance;
		}
		
		for(int j=0;j<list_enemy.size();j++){
			list_enemy.get(j).weizhiy += distance;
		}
		
		locator.weizhiY += distance;
		
		door.weizhiy += distance;
		for(int j=0;j<list_refreshTimer.size();j++){
			list_refreshTimer.get(j).weizhiy += distance;
		}
	}
	
	/**
	 * Calls player.saveDataTizi before switching to STATE_WIN. It then builds the win overlay that
	 * myDraw paints in that state and plays the win sound.
	 */
	public void gotoWin(){
		player.saveDataTizi();
		gameState=STATE_WIN;
		freeMemory();
		gameWin = new GameViewWin(GameView.this);
		playSound(id_sound_gameWin);
	}
	
	/**
	 * Final-screen path that setNextCheckPoint takes for scene 5. Unlike gotoWin and gotoLose, it
	 * does not call player.saveDataTizi, and it plays the same win sound.
	 */
	public void gotoTongGuan(){
		gameState=STATE_TONGGUAN;
		freeMemory();
		gameTongGuan = new GameViewTongGuan(GameView.this);
		playSound(id_sound_gameWin);
	}
	
	/**
	 * Mirrors gotoWin for a lost level: it saves through player.saveDataTizi, switches to
	 * STATE_LOSE, builds the lose overlay and plays the lose sound. player must be non-null here.
	 */
	public void gotoLose(){
		player.saveDataTizi();
		gameState=STATE_LOSE;
		freeMemory();
		gameLose = new GameViewLose(GameView.this);
		playSound(id_sound_gameLose);
	}
	
	/**
	 * Only pauses the music; the sound pool and the level objects are left untouched. gotoNormal
	 * later resumes the music through startSound.
	 */
	public void gotoPause(){
		gameState=STATE_PAUSE;
		if(backgroundMedia!=null){
			backgroundMedia.pause();
		}
	}
	
	/**
	 * Reuses an existing ShopView or builds one from the surface view, then switches state so
	 * myDraw paints it.
	 */
	public void gotoShopView(){
		if(shop==null)
			shop = new ShopView(mainSurfaceView);
		gameState=STATE_SHOP;
	}
	
	/**
	 * Returns to play from pause or the shop. It drops the shop so the next visit builds a new
	 * one, and restarts the music, which resumes a paused player.
	 */
	public void gotoNormal(){
		gameState=STATE_NORMAL;
		if(shop!=null)
			shop = null;
		startSound();
	}
	 
	// records progress; finishing the last checkpoint of a scene unlocks the next scene
	public void setNextCheckPoint(){
		
		// Scene 5 writes no progress and goes to the final screen instead of gotoWin.
		if(MainActivity.current_scene==5){
			gotoTongGuan();
		}else{
			if(MainActivity.current_chickPoint<MainActivity.MAX_CHICKPOINT){
				// The preference key "scene" plus the scene number stores the highest checkpoint
				// cleared in that scene, and this code only ever raises it. Clearing checkpoint 3
				// of scene 2 with 2 stored writes 3, while replaying checkpoint 1 writes nothing.
				if(MainActivity.preferences.getInt("scene"+MainActivity.current_scene, 0)<MainActivity.current_chickPoint){
					// commit writes synchronously, and each change is committed on its own.
					MainActivity.editor.putInt("scene"+MainActivity.current_scene,MainActivity.current_chickPoint).commit();
				}
			}else{
				// The last checkpoint records progress the same way and then unlocks the next
				// scene.
				if(MainActivity.preferences.getInt("scene"+MainActivity.current_scene, 0)<MainActivity.current_chickPoint){
					MainActivity.editor.putInt("scene"+MainActivity.current_scene,MainActivity.current_chickPoint).commit();
				}
				// A missing key reads as -1, so the next scene's key is created at 0 only the
				// first time. An existing value of 0 or more is kept, so progress already made
				// there is not reset. For example, clearing the last checkpoint of scene 2 creates
				// "scene3" = 0 if it is absent.
				if(MainActivity.preferences.getInt("scene"+(MainActivity.current_scene+1), -1)<0){
					MainActivity.editor.putInt("scene"+(MainActivity.current_scene+1),0).commit();
				}
			}
			// gotoWin runs only after the preferences are written, for every scene but 5.
			gotoWin();
		}
	}
	
	/**
	 * Sets the music to loop and starts or resumes it. It does nothing when music is muted or
	 * backgroundMedia is null, as it is after deteSound.
	 */
	public void startSound(){
		if(backgroundMedia!=null)
		if(!MainActivity.isMuteYinYue){
			backgroundMedia.setLooping(true);
			backgroundMedia.start();
		}
	}
}
