/*
 * Models one enemy in the game view: its stats, sprite sheets and frame counts, its position, its
 * per-tick state updates and its drawing. Each constructor runs init first, which fills everything
 * from the type code. The position step then needs the width and height that init derives from the
 * stand sheet. Each tick, logic asks the current EnemyState for the next one. myDraw draws one
 * frame of bmpCurrent, clipped to the enemy's box and mirrored when it faces right. Hits go
 * through toBeAttacked, which leads to the hurt or death state. Drops and respawn timers are added
 * to lists held by the shared GameView.
 */
package sr.saveprincess.enemy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import sr.saveprincess.content.GameValue;
import sr.saveprincess.element_gameView.GameViewRefreshTimer;
import sr.saveprincess.element_gameView.GameViewUIMapBaoshi;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

//野怪类
public class Enemy 
{
	/**
	 * Supplies the bitmaps, tile sizes, prop and timer lists, minimap and player; it must be set
	 * before init runs, because init reads bitmaps from it.
	 */
	public GameView gameView;
	
	/**
	 * One of the TYPE_ codes 20 to 35. A code outside them matches no case in init, so bmpzu_stand
	 * stays null and the width step there throws NullPointerException.
	 */
	public int type;//类型
	public static final int TYPE_01_BOSS 	= 20;
	public static final int TYPE_01_a 		= 21;
	public static final int TYPE_01_b 		= 22;
	public static final int TYPE_01_c 		= 23;
	public static final int TYPE_02_BOSS 	= 24;
	public static final int TYPE_02_a 		= 25;
	public static final int TYPE_02_b 		= 26;
	public static final int TYPE_02_c 		= 27;
	public static final int TYPE_03_BOSS 	= 28;
	public static final int TYPE_03_a 		= 29;
	public static final int TYPE_03_b 		= 30;
	public static final int TYPE_04_BOSS 	= 31;
	public static final int TYPE_04_a 		= 32;
	public static final int TYPE_04_b 		= 33;
	public static final int TYPE_05_BOSS 	= 34;
	public static final int TYPE_05_a 		= 35;
	
	/**
	 * Elite flag: set only in init, for non-bosses; doubles HP and atk, and makes myDraw tint the
	 * sprite.
	 */
	public boolean isJingYing=false;
	/**
	 * Set by the five BOSS cases of init; it skips the respawn timer, adds a gem drop and enables
	 * the skill distance.
	 */
	public boolean isBoss=false;//是否是Boss
	
	/**
	 * Replaced each tick by logic through toNextState, and directly by toHurtState and
	 * toDeathState.
	 */
	public EnemyState state;//状态
	public static final int FACE_LEFT 		= 0;//面朝左
	public static final int FACE_RIGHT 		= 1;//面朝右
	/**
	 * Values for stateIndex; toHurtState and toDeathState refuse any change while it is STATE_HURT
	 * or STATE_DEATH.
	 */
	public static final int STATE_STAND 	= 0;//站立状态
	public static final int STATE_MOVE 		= 1;//移动状态
	public static final int STATE_ATTACK 	= 2;//攻击状态
	public static final int STATE_HURT 		= 3;//受伤状态
	public static final int STATE_DEATH 	= 4;//死亡状态
	public static final int STATE_JINENG 	= 5;//技能状态
	
	//野怪属性
	public float moveSpeed=0;//移动速度
	/**
	 * init starts this equal to attackRateMax; logic adds one per tick while it is below the max.
	 */
	public int attackRate=0;//攻击速率
	public int attackRateMax=0;//攻击时间
	/**
	 * Half the width of one attack frame, set in init.
	 */
	public float distance_gongji=0;//攻击距离
	/**
	 * 70% of one skill-1 frame width, set only for bosses.
	 */
	public float distance_jineng=0;//技能攻击距离
	/**
	 * 0.3 of the body width for non-bosses once the checkpoint is past 3; otherwise it stays 0.
	 */
	public float distance_AttackBack=0;//攻击击退距离
	/**
	 * Stores the direction argument of the last accepted hit.
	 */
	public int direction_AttackBack=0;//攻击击退方向
	public int HP=0;//血量
	public int HPmax=0;//最大血量
	public int atk=0;//攻击力
	public int collisionAtk=0;//碰撞攻击力
	public EnemyHp xueTiao;//血条
	public boolean islive=true;//是否活着
	public boolean isCollision=true;//是否产生碰撞
	/**
	 * Passed to the player in toDeathState.
	 */
	public float jingyan=0;//死亡掉落的经验
	
	public boolean isableMove=true;//是否能移动
	public boolean isableAtk=true;//是否能攻击
	
	/**
	 * Chosen at random in init; myDraw mirrors the sprite for FACE_RIGHT.
	 */
	public int faceTo;//面朝方向，FACE_LEFT为向左，FACE_RIGHT为向右
	
	//野怪精灵
	public Bitmap bmpzu_stand;		//站立
	public Bitmap bmpzu_move;		//移动
	public Bitmap bmpzu_Attack;		//攻击
	public Bitmap bmpzu_hurt;		//受伤
	public Bitmap bmpzu_death;		//死亡
	public Bitmap bmpzu_jineng1;	//技能1
	public Bitmap bmpzu_jineng2;	//技能2
	/**
	 * Frames taken from gameView in init; bmpHitEffectCurrent starts at frame 0.
	 */
	public Bitmap[] bmpzu_hit_effect;//打击特效动画
	
	//zu坐标
	public float weizhix=0;
	public float weizhiy=0;
	/**
	 * Size of one stand frame, computed in init.
	 */
	public float width=0;
	public float height=0;
	public float startPointX=0;//起点x坐标
	public float startPointY=0;//起点y坐标
	/**
	 * Anchor as fractions of the box: 0.5 and 1.0 are the bottom centre. The float constructor
	 * subtracts width*offsetPointX, and myDraw mirrors about this x.
	 */
	public float offsetPointX=1.0f/2;
	public float offsetPointY=1.0f;
	/**
	 * Left edge at which the whole frame strip is drawn, so that frame bmpIndex falls inside the
	 * clip box.
	 */
	public float weizhix_draw;//画在屏幕上的响应x坐标
	public float weizhiy_draw;//画在屏幕上的响应y坐标
	
	/**
	 * Horizontal strip of equal frames drawn by myDraw; it must be non-null before the first draw.
	 */
	public Bitmap bmpCurrent;
	public int frameCount;//帧数
	public int frameCount_stand;
	public int frameCount_move;
	public int frameCount_attack;
	public int frameCount_hurt;
	public int frameCount_death;
	public int frameCount_jineng1;
	public int frameCount_jineng2;
	
	/**
	 * Per-animation anchor fractions, written by setOffset from init.
	 */
	public float offsetX_stand,offsetY_stand;
	public float offsetX_move,offsetY_move;
	public float offsetX_gongji,offsetY_gongji;
	public float offsetX_hurt,offsetY_hurt;
	public float offsetX_death,offsetY_death;
	public float offsetX_jineng,offsetY_jineng;
	
	/**
	 * Frame within bmpCurrent; myDraw shifts the strip left by bmpIndex*width.
	 */
	public int bmpIndex=0;
	public int bmpHitEffectIndex=0;
	public Bitmap bmpHitEffectCurrent;
	public boolean isPlayHitEffect=false;
	
	public int stateIndex=STATE_STAND;
	
	//攻击类型
	public int AttackType=AttackType_normal;
	public static final int AttackType_normal=0;
	public static final int AttackType_zhongji=1;
	
	//掉血数字
	public List<EnemyHurtNumber> list_hurtNumber=new ArrayList<EnemyHurtNumber>();
	public List<EnemyHurtNumber> dete_list_hurtNumber=new ArrayList<EnemyHurtNumber>();
	
	//构造函数
	public Enemy(GameView gv,float x,float y,int Enemytype){
		// init must run before the position step, because width and height come from the stand
		// sheet.
		gameView=gv;
		type=Enemytype;
		init();
		
		state=new EnemyStateStand(this);//状态

		//坐标转换
		weizhix=x-width*offsetPointX;
		weizhiy=y-height;
		
		xueTiao=new EnemyHp(this);
	}
	
	//构造函数
	public Enemy(GameView gv,int TileX,int TileY,int Enemytype){
		// Integer tile arguments select this overload; float arguments select the other.
		gameView=gv;
		type=Enemytype;
		init();
		
		state=new EnemyStateStand(this);//状态

		//坐标转换
		weizhix=gameView.TileW*TileX;
		weizhiy=gameView.TileH*TileY+gameView.TileH-height;
		
		xueTiao=new EnemyHp(this);
	}
	
	//设置偏移量
	private void setOffset(float stand_x,float stand_y,float move_x,float move_y,float gongji_x,
			float gongji_y,float hurt_x,float hurt_y,float death_x,float death_y,float jineng_x,float jineng_y){
		offsetX_stand=stand_x;
		offsetY_stand=stand_y;
		
		offsetX_move=move_x;
		offsetY_move=move_y;
		
		offsetX_gongji=gongji_x;
		offsetY_gongji=gongji_y;
		
		offsetX_hurt=hurt_x;
		offsetY_hurt=hurt_y;
		
		offsetX_death=death_x;
		offsetY_death=death_y;
		
		offsetX_jineng=jineng_x;
		offsetY_jineng=jineng_y;
	}
	
	//添加刷怪计时器，Boss不添加
	public void addRefreshTimer(){
		// Bosses get no timer. Other enemies register their bottom-centre point and type with a
		// new GameViewRefreshTimer.
		if(isBoss==false){
			startPointX=weizhix+width*0.5f;
			startPointY=weizhiy+height;
			gameView.list_refreshTimer.add(new GameViewRefreshTimer(gameView,startPointX,startPointY,type));
		}
	}
	
	//掉落物品
	public void dropRes(){
		// Every drop is placed at the enemy's bottom centre.
		float p_x=weizhix+width*0.5f;
		float p_y=weizhiy+height;
		int type_p=0;
		int count=0;
		switch(type){
		// Each boss drops as many purses as its stage number, from 1 to 5.
		case Enemy.TYPE_01_BOSS:
			type_p=Props.TYPE_PURSE;
			count=1;
			break;
		case Enemy.TYPE_02_BOSS:
			type_p=Props.TYPE_PURSE;
			count=2;
			break;
		case Enemy.TYPE_03_BOSS:
			type_p=Props.TYPE_PURSE;
			count=3;
			break;
		case Enemy.TYPE_04_BOSS:
			type_p=Props.TYPE_PURSE;
			count=4;
			break;
		case Enemy.TYPE_05_BOSS:
			type_p=Props.TYPE_PURSE;
			count=5;
			break;
		default:
			// The split is about 50% for gold (rand > 0.5), 30% for a blue potion (0.2 < rand ≤ 0.5) and 20%
			// for a red potion.
			double rand=Math.random();
			if(rand>0.5){
				type_p=Props.TYPE_GOLD;
				count=1;
			}
			else if(rand>0.2){
				type_p=Props.TYPE_LANPING;
				count=1;
			}
			else{
				type_p=Props.TYPE_XUEPING_S;
				count=1;
			}
			break;
		}
		// Adds count separate props at the same point.
		for(int i=0;i<count;i++){//产生物品
			gameView.list_props.add(new Props(gameView,p_x,p_y,type_p));
		}
		// A boss also drops a gem whose id is the current baoshiMax. A minimap marker with the
		// same number is added, and baoshiMax is raised only after both use it, so the prop and
		// the marker share an id.
		if(isBoss==true){//产生宝石
			Props pro_baoshi=new Props(gameView,p_x,p_y,Props.TYPE_BAOSHI);//掉落宝石
			pro_baoshi.id=gameView.baoshiMax;
			gameView.list_props.add(pro_baoshi);
			// This maps the world position, relative to the locator, onto the minimap. For
			// example, an enemy 1000 px from the locator on a 2000 px map with a 200 px minimap
			// lands 100 px from map.weizhix. The y value is raised by half the map's tile.
			float x_temp=(weizhix+width*offsetPointX-gameView.locator.weizhiX)/
					(gameView.map[0].length*gameView.TileW)*gameView.UI.map.width+gameView.UI.map.weizhix;
			// Uses the anchor y at offsetPointY of the height, scaled by the map's pixel height
			// onto the minimap height.
			float y_temp=(weizhiy+height*offsetPointY-gameView.locator.weizhiY)/
					(gameView.map.length*gameView.TileH)*gameView.UI.map.height+gameView.UI.map.weizhiy
					-gameView.UI.map.tile/2.0f;
			//在地图中添加宝石
			gameView.UI.map.list_baoshi.add(new GameViewUIMapBaoshi(gameView.UI.map,
					x_temp,y_temp,gameView.baoshiMax));
			//宝石编号递增
			gameView.baoshiMax++;
		}
	}
	
	//初始化
	public void init(){
		// Each case sets sprite sheets, anchors, stats and frame counts. The five BOSS cases also
		// set the skill-1 sheet; only TYPE_05_BOSS sets skill 2.
		switch(type){
		//BOSS级
		case TYPE_01_BOSS:
			bmpzu_Attack=gameView.bmp_enemy_boss_attack;
			bmpzu_death=gameView.bmp_enemy_boss_death;
			bmpzu_hurt=gameView.bmp_enemy_boss_hurt;
			bmpzu_move=gameView.bmp_enemy_boss_move;
			bmpzu_stand=gameView.bmp_enemy_boss_stand;
			bmpzu_jineng1=gameView.bmp_enemy_boss_jineng1;
			
			isBoss=true;
			moveSpeed=GameValue.enemy20MoveSpeed;
			atk=10;
			attackRateMax=30;
			attackRate=attackRateMax;
			HPmax=1600;
			HP=HPmax;
			collisionAtk=20;
			jingyan=50;
			
			frameCount_stand=2;
			frameCount_move=4;
			frameCount_attack=8;
			frameCount_hurt=2;
			frameCount_death=5;	
			frameCount_jineng1=9;
			frameCount_jineng2=0;
			setOffset(0.5f,0.9230769f,0.5f,0.9230769f,0.5f,0.9230769f,0.5f,
					0.9230769f,0.5f,0.9230769f,0.8064516f,0.9230769f);
			break;	
		case TYPE_01_a:
			bmpzu_Attack=gameView.bmp_enemy_a_attack;
			bmpzu_death=gameView.bmp_enemy_a_death;
			bmpzu_hurt=gameView.bmp_enemy_a_hurt;
			bmpzu_move=gameView.bmp_enemy_a_move;
			bmpzu_stand=gameView.bmp_enemy_a_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.5f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.8064516f,1.0f);
			
			// This type cannot attack: isableAtk is false and both atk and attackRateMax are 0.
			isableAtk=false;
			moveSpeed=GameValue.enemy21MoveSpeed;
			atk=0;
			attackRateMax=0;
			attackRate=attackRateMax;
			HPmax=80;
			HP=HPmax;
			collisionAtk=5;
			jingyan=1;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=2;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_01_b:
			bmpzu_Attack=gameView.bmp_enemy_b_attack;
			bmpzu_death=gameView.bmp_enemy_b_death;
			bmpzu_hurt=gameView.bmp_enemy_b_hurt;
			bmpzu_move=gameView.bmp_enemy_b_move;
			bmpzu_stand=gameView.bmp_enemy_b_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.7380952f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			// This type stays in place, because isableMove is false.
			isableMove=false;
			moveSpeed=GameValue.enemy22MoveSpeed;
			atk=5;
			attackRateMax=50;
			attackRate=attackRateMax;
			HPmax=90;
			HP=HPmax;
			collisionAtk=5;
			jingyan=2;
			
			frameCount_stand=2;
			frameCount_move=2;
			frameCount_attack=6;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_01_c:
			bmpzu_Attack=gameView.bmp_enemy_c_attack;
			bmpzu_death=gameView.bmp_enemy_c_death;
			bmpzu_hurt=gameView.bmp_enemy_c_hurt;
			bmpzu_move=gameView.bmp_enemy_c_move;
			bmpzu_stand=gameView.bmp_enemy_c_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.5f,1.0f,0.5f,
					1.0f,0.55f,1.0f,0.8064516f,1.0f);
			
			moveSpeed=GameValue.enemy23MoveSpeed;
			atk=8;
			attackRateMax=60;
			attackRate=attackRateMax;
			HPmax=140;
			HP=HPmax;
			collisionAtk=8;
			jingyan=3;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=5;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_02_BOSS:
			bmpzu_Attack=gameView.bmp_enemy_boss_attack;
			bmpzu_death=gameView.bmp_enemy_boss_death;
			bmpzu_hurt=gameView.bmp_enemy_boss_hurt;
			bmpzu_move=gameView.bmp_enemy_boss_move;
			bmpzu_stand=gameView.bmp_enemy_boss_stand;
			bmpzu_jineng1=gameView.bmp_enemy_boss_jineng1;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.5f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5857143f,1.0f);
			
			isBoss=true;
			moveSpeed=GameValue.enemy24MoveSpeed;
			atk=15;
			attackRateMax=30;
			attackRate=attackRateMax;
			HPmax=2400;
			HP=HPmax;
			collisionAtk=25;
			jingyan=100;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=6;
			frameCount_hurt=2;
			frameCount_death=5;	
			frameCount_jineng1=8;
			frameCount_jineng2=0;
			break;
		case TYPE_02_a:
			bmpzu_Attack=gameView.bmp_enemy_a_attack;
			bmpzu_death=gameView.bmp_enemy_a_death;
			bmpzu_hurt=gameView.bmp_enemy_a_hurt;
			bmpzu_move=gameView.bmp_enemy_a_move;
			bmpzu_stand=gameView.bmp_enemy_a_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.7567568f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			moveSpeed=GameValue.enemy25MoveSpeed;
			atk=13;
			attackRateMax=35;
			attackRate=attackRateMax;
			HPmax=200;
			HP=HPmax;
			collisionAtk=10;
			jingyan=5;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=6;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_02_b:
			bmpzu_Attack=gameView.bmp_enemy_b_attack;
			bmpzu_death=gameView.bmp_enemy_b_death;
			bmpzu_hurt=gameView.bmp_enemy_b_hurt;
			bmpzu_move=gameView.bmp_enemy_b_move;
			bmpzu_stand=gameView.bmp_enemy_b_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.7407407f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			moveSpeed=GameValue.enemy26MoveSpeed;
			atk=10;
			attackRateMax=40;
			attackRate=attackRateMax;
			HPmax=160;
			HP=HPmax;
			collisionAtk=10;
			jingyan=3;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=5;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_02_c:
			bmpzu_Attack=gameView.bmp_enemy_c_attack;
			bmpzu_death=gameView.bmp_enemy_c_death;
			bmpzu_hurt=gameView.bmp_enemy_c_hurt;
			bmpzu_move=gameView.bmp_enemy_c_move;
			bmpzu_stand=gameView.bmp_enemy_c_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.6451613f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			moveSpeed=GameValue.enemy27MoveSpeed;
			atk=12;
			attackRateMax=35;
			attackRate=attackRateMax;
			HPmax=240;
			HP=HPmax;
			collisionAtk=10;
			jingyan=4;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=4;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_03_BOSS:
			bmpzu_Attack=gameView.bmp_enemy_boss_attack;
			bmpzu_death=gameView.bmp_enemy_boss_death;
			bmpzu_hurt=gameView.bmp_enemy_boss_hurt;
			bmpzu_move=gameView.bmp_enemy_boss_move;
			bmpzu_stand=gameView.bmp_enemy_boss_stand;
			bmpzu_jineng1=gameView.bmp_enemy_boss_jineng1;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.5f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.75f,1.0f);
			
			isBoss=true;
			moveSpeed=GameValue.enemy28MoveSpeed;
			atk=20;
			attackRateMax=25;
			attackRate=attackRateMax;
			HPmax=3600;
			HP=HPmax;
			collisionAtk=25;
			jingyan=200;
			
			frameCount_stand=2;
			frameCount_move=2;
			frameCount_attack=6;
			frameCount_hurt=2;
			frameCount_death=5;	
			frameCount_jineng1=5;
			frameCount_jineng2=0;
			break;
		case TYPE_03_a:
			bmpzu_Attack=gameView.bmp_enemy_a_attack;
			bmpzu_death=gameView.bmp_enemy_a_death;
			bmpzu_hurt=gameView.bmp_enemy_a_hurt;
			bmpzu_move=gameView.bmp_enemy_a_move;
			bmpzu_stand=gameView.bmp_enemy_a_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.75f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			moveSpeed=GameValue.enemy29MoveSpeed;
			atk=18;
			attackRateMax=35;
			attackRate=attackRateMax;
			HPmax=300;
			HP=HPmax;
			collisionAtk=12;
			jingyan=7;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=5;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_03_b:
			bmpzu_Attack=gameView.bmp_enemy_b_attack;
			bmpzu_death=gameView.bmp_enemy_b_death;
			bmpzu_hurt=gameView.bmp_enemy_b_hurt;
			bmpzu_move=gameView.bmp_enemy_b_move;
			bmpzu_stand=gameView.bmp_enemy_b_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.8023256f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			moveSpeed=GameValue.enemy30MoveSpeed;
			atk=20;
			attackRateMax=60;
			attackRate=attackRateMax;
			HPmax=360;
			HP=HPmax;
			collisionAtk=12;
			jingyan=8;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=7;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_04_BOSS:
			bmpzu_Attack=gameView.bmp_enemy_boss_attack;
			bmpzu_death=gameView.bmp_enemy_boss_death;
			bmpzu_hurt=gameView.bmp_enemy_boss_hurt;
			bmpzu_move=gameView.bmp_enemy_boss_move;
			bmpzu_stand=gameView.bmp_enemy_boss_stand;
			bmpzu_jineng1=gameView.bmp_enemy_boss_jineng1;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.5f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.66129035f,1.0f);
			
			isBoss=true;
			moveSpeed=GameValue.enemy31MoveSpeed;
			atk=25;
			attackRateMax=35;
			attackRate=attackRateMax;
			HPmax=4600;
			HP=HPmax;
			collisionAtk=25;
			jingyan=300;
			
			frameCount_stand=2;
			frameCount_move=5;
			frameCount_attack=6;
			frameCount_hurt=2;
			frameCount_death=6;	
			frameCount_jineng1=8;
			frameCount_jineng2=0;
			break;
		case TYPE_04_a:
			bmpzu_Attack=gameView.bmp_enemy_a_attack;
			bmpzu_death=gameView.bmp_enemy_a_death;
			bmpzu_hurt=gameView.bmp_enemy_a_hurt;
			bmpzu_move=gameView.bmp_enemy_a_move;
			bmpzu_stand=gameView.bmp_enemy_a_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.7118644f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			moveSpeed=GameValue.enemy32MoveSpeed;
			atk=15;
			attackRateMax=35;
			attackRate=attackRateMax;
			HPmax=240;
			HP=HPmax;
			collisionAtk=15;
			jingyan=9;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=5;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_04_b:
			bmpzu_Attack=gameView.bmp_enemy_b_attack;
			bmpzu_death=gameView.bmp_enemy_b_death;
			bmpzu_hurt=gameView.bmp_enemy_b_hurt;
			bmpzu_move=gameView.bmp_enemy_b_move;
			bmpzu_stand=gameView.bmp_enemy_b_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.7f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			moveSpeed=GameValue.enemy33MoveSpeed;
			atk=20;
			attackRateMax=30;
			attackRate=attackRateMax;
			HPmax=500;
			HP=HPmax;
			collisionAtk=15;
			jingyan=10;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=4;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		case TYPE_05_BOSS:
			bmpzu_Attack=gameView.bmp_enemy_boss_attack;
			bmpzu_death=gameView.bmp_enemy_boss_death;
			bmpzu_hurt=gameView.bmp_enemy_boss_hurt;
			bmpzu_move=gameView.bmp_enemy_boss_move;
			bmpzu_stand=gameView.bmp_enemy_boss_stand;
			bmpzu_jineng1=gameView.bmp_enemy_boss_jineng1;
			bmpzu_jineng2=gameView.bmp_enemy_boss_jineng2;
			setOffset(0.6551724f,0.942029f,0.6896551f,0.9565217f,0.70270264f,0.9411765f,0.6551724f,
					0.942029f,0.53030306f,0.91764706f,0.735849f,0.9647059f);
			
			isBoss=true;
			moveSpeed=GameValue.enemy34MoveSpeed;
			atk=30;
			attackRateMax=30;
			attackRate=attackRateMax;
			HPmax=6000;
			HP=HPmax;
			collisionAtk=30;
			jingyan=400;
			
			frameCount_stand=2;
			frameCount_move=7;
			frameCount_attack=5;
			frameCount_hurt=2;
			frameCount_death=5;
			frameCount_jineng1=5;
			frameCount_jineng2=5;
			break;
		case TYPE_05_a:
			bmpzu_Attack=gameView.bmp_enemy_a_attack;
			bmpzu_death=gameView.bmp_enemy_a_death;
			bmpzu_hurt=gameView.bmp_enemy_a_hurt;
			bmpzu_move=gameView.bmp_enemy_a_move;
			bmpzu_stand=gameView.bmp_enemy_a_stand;
			setOffset(0.5f,1.0f,0.5f,1.0f,0.7419355f,1.0f,0.5f,
					1.0f,0.5f,1.0f,0.5f,1.0f);
			
			moveSpeed=GameValue.enemy35MoveSpeed;
			atk=30;
			attackRateMax=20;
			attackRate=attackRateMax;
			HPmax=500;
			HP=HPmax;
			collisionAtk=10;
			jingyan=20;
			
			frameCount_stand=2;
			frameCount_move=6;
			frameCount_attack=6;
			frameCount_hurt=1;
			frameCount_death=1;	
			frameCount_jineng1=0;
			frameCount_jineng2=0;
			break;
		}

		//其他数据的初始化
		width=bmpzu_stand.getWidth()/frameCount_stand;
		height=bmpzu_stand.getHeight();
		bmpzu_hit_effect=gameView.bmp_enemy_hit_effect;
		// Starts the hit effect on its first frame.
		bmpHitEffectCurrent=bmpzu_hit_effect[0];
		
		//如果是精英怪则HP和ATK*2,注意只能是普通怪
		if(isBoss==false){
			if(MainActivity.current_chickPoint>3){
				if(Math.random()<0.1){
					isJingYing=true;
					HP=HPmax=HP*2;
					atk=atk*2;
				}
				
				//攻击击退距离，暂定为身体宽度的0.3
				distance_AttackBack=width*0.3f;
			}
		}
		
		// Integer division before scaling: a 480 px sheet with 6 frames gives 80, times 0.5 is 40.
		distance_gongji=bmpzu_Attack.getWidth()/frameCount_attack*0.5f;//攻击距离
		// Non-bosses have frameCount_jineng1 0 and no skill sheet, so this guard keeps them out of
		// the division.
		if(isBoss==true){
			distance_jineng=bmpzu_jineng1.getWidth()/frameCount_jineng1*0.7f;//技能攻击距离
		}
		
		//确定朝向
		if(Math.random()>0.5f){
			faceTo=FACE_LEFT;
		}
		else{
			faceTo=FACE_RIGHT;
		}
	}
	
	//是否在屏幕内
	public boolean isInScreen(){
		// The enemy counts as visible if any part of its box overlaps the screen.
		if(weizhix+width<0||weizhix>MainActivity.screenW
				||weizhiy+height<0||weizhiy>MainActivity.screenH){
			return false;
		}else{
			return true;
		}
	}
	
	//逻辑方法
	public void logic(){
		// The state object moves first; the attack timer, HP bar and damage numbers update after
		// it.
		state=state.toNextState();//更新状态
		
		//攻击速率计时器
		if(attackRate<attackRateMax){
			attackRate++;
		}
		
		xueTiao.logic();//血条
		
		//逻辑掉血数字并进行删除
		for(int i=0;i<list_hurtNumber.size();i++){
			list_hurtNumber.get(i).logic();
			if(list_hurtNumber.get(i).islive==false){
				dete_list_hurtNumber.add(list_hurtNumber.get(i));
			}
		}
		list_hurtNumber.removeAll(dete_list_hurtNumber);
		dete_list_hurtNumber.clear();
	}
	
	//画方法
	public void myDraw(Canvas canvas,Paint paint){
		//如果不在屏幕内则不画
		if(isInScreen()==false){
			return;
		}
		
		// Saved so that only the sprite is tinted; the hit effect, HP bar and numbers draw with
		// the original filter.
		ColorFilter cf_temp=paint.getColorFilter();
		if(isJingYing==true){//精英怪涂色
			// The matrix is rebuilt on every draw, so the grey matrix joined below does not pile
			// up across frames.
			setJingYingColor();
			if(gameView.gameState==GameView.STATE_LOSE&&gameView.gameLose!=null){//游戏失败则变灰
				cm_jingying.postConcat(gameView.gameLose.colorMatrix);
			}
			paint.setColorFilter(new ColorMatrixColorFilter(cm_jingying));//把滤镜加入画笔
		}
		
		//修正位置
		weizhix_draw=weizhix-bmpIndex*width;
		weizhiy_draw=weizhiy;
		
		//画精灵
		canvas.save();
		//画左右的精灵
		if(faceTo==FACE_RIGHT){
			// The clip is set before the flip. It is the frame box mirrored about the anchor x,
			// which shifts it by width*(2*offsetPointX-1); that shift is 0 when offsetPointX is
			// 0.5.
			canvas.clipRect(weizhix+width*(2*offsetPointX-1),weizhiy,weizhix+width+
					width*(2*offsetPointX-1),weizhiy+height);
			canvas.scale(-1,1, weizhix+width*offsetPointX,weizhiy+height/2);//水平翻转
		}
		else{
			canvas.clipRect(weizhix,weizhiy,weizhix+width,weizhiy+height);
		}
		canvas.drawBitmap(bmpCurrent,weizhix_draw, weizhiy_draw, paint);
		// Undoes both the clip and the flip before the effect and the HP bar are drawn.
		canvas.restore();
		
		//设置滤镜回来
		paint.setColorFilter(cf_temp);
		
		//画打击特效动画
		if(isPlayHitEffect==true){
			// Centres the effect frame on the enemy's box.
			canvas.drawBitmap(bmpHitEffectCurrent, 
					weizhix+width/2-bmpHitEffectCurrent.getWidth()/2, weizhiy+height/2-bmpHitEffectCurrent.getHeight()/2, paint);
		}
		
		xueTiao.myDraw(canvas,paint);
		
		//画逻辑掉血数字
		for(int i=0;i<list_hurtNumber.size();i++){
			list_hurtNumber.get(i).myDraw(canvas,paint);
		}
	}
	
	//精英怪涂色
	ColorMatrix cm_jingying=new ColorMatrix();
	ColorMatrix cm_rotate=new ColorMatrix();
	/**
	 * Rotates the colours 30 degrees about the red, green and blue axes in turn, building one tint
	 * matrix.
	 */
	public void setJingYingColor(){
		// setRotate resets the matrix it is called on, so each axis turn is concatenated.
		cm_jingying.setRotate(0, 30);//R
		cm_rotate.setRotate(1, 30);//G
		cm_jingying.postConcat(cm_rotate);
		cm_rotate.setRotate(2, 30);//B
		cm_jingying.postConcat(cm_rotate);
	}
	
	//转为站立状态
	public void toStandState(){
		stateIndex=STATE_STAND;
	}

	//转为移动状态
	public void toMoveState(){
		stateIndex=STATE_MOVE;
	}
	
	//转为攻击状态
	public void toAttackState(){
		stateIndex=STATE_ATTACK;
	}
	
	//转为技能状态
	public void toJiNengState(){
		stateIndex=STATE_JINENG;
	}
	
	//转为受伤状态
	public void toHurtState(){//在受伤状态不能更换状态
		// Refuses a new hurt state while hurt or dying; otherwise it starts a fresh
		// EnemyStateHurt.
		if(stateIndex==STATE_HURT||stateIndex==STATE_DEATH){
			return;
		}
		
		stateIndex=STATE_HURT;
		state=new EnemyStateHurt(this);
	}
	
	//被攻击
	public void toBeAttacked(int atk,int direction,int AttackType){
		// Hits landing during the hurt state or the death state are ignored completely, with no
		// number and no HP loss.
		if(stateIndex==STATE_HURT||stateIndex==STATE_DEATH){//如果已经在受伤状态或死亡状态则不受攻击
			return;
		}
		this.AttackType=AttackType;

		direction_AttackBack=direction;
		
		// The number shows the full atk even when HP was lower.
		list_hurtNumber.add(new EnemyHurtNumber(this,atk));//添加掉血数字
		
		//如果HP小于等于0，HP等于0
		if((HP-atk)<=0){
			HP=0;
		}
		else{
			HP=HP-atk;
		}
		
		if(HP<=0){
			toDeathState();
		}
		else{
			toHurtState();
		}
	}

	//转为死亡状态
	public void toDeathState(){
		// Does nothing while hurt or dead; toBeAttacked only calls it after its own guard passed.
		if(stateIndex==STATE_HURT||stateIndex==STATE_DEATH){
			return;
		}
		
		// Experience is granted before stateIndex becomes STATE_DEATH; the guard then stops any
		// second grant.
		gameView.player.getJingYan(jingyan);//获取经验
		
		stateIndex=STATE_DEATH;
		state=new EnemyStateDeath(this);
	}
}
