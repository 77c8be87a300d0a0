/*
 * Models the player in a tile-based side view: stats, item counts, animation strips and the
 * current action, with several counts kept in MainActivity's preferences. The constructor loads
 * saved progress, applies level and shop bonuses, takes its bitmaps from the GameView and places
 * the player on a tile. Each frame, logic() regenerates HP and MP, updates the level display,
 * swaps state for whatever state.toNextState() returns, picks up props and ages the short-lived
 * effect lists. myDraw() then draws the current frame and those effects. Input methods such as
 * toMoveLeft or toJiNeng1 only set playerAction and a few related fields.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import sr.saveprincess.content.GameValue;
import sr.saveprincess.element_gameView.GameViewMoLiBuZu;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/**
 * All fields are public and mutable. The ACTION_ values are what playerAction and playerLastAction
 * hold; the AttackType_ values are what AttackType holds.
 */
public class Player {
	public static final int ACTION_STAND = 0;
	public static final int ACTION_MOVE = 1;
	public static final int ACTION_DOWN = 2;

	public static final int ACTION_ATTACK = 3;//攻击

	public static final int ACTION_CLIMB = 4;// 上梯子

	public static final int ACTION_DEATH = 5;
	public static final int ACTION_HURT = 6;
	public static final int ACTION_JINENG1 = 7;
	public static final int ACTION_JINENG2 = 8;
	public static final int ACTION_JINENG3 = 9;
	public static final int ACTION_JINENG4 = 10;
	public static final int ACTION_PUTLADDER = 11;
	public static final int ACTION_GUOGUAN = 12;
	public static final int ACTION_JUMP = 13;
	public static final int ACTION_WADI = 14;
	public static final int AttackType_normal = 0;//普通攻击
	public static final int AttackType_zhongji = 1;//重击攻击

	public boolean islive = true;
	public int AttackType = AttackType_normal;
	/**
	 * With FACE_LEFT, myDraw mirrors the sprite; toMoveUp and toMoveDown store the CLIMB_ values
	 * in climbto.
	 */
	public static final int FACE_LEFT = 0, FACE_RIGHT = 1;
	public static final int CLIMB_UP = 0, CLIMB_DOWN = 1;
	GameView gameView;
	/**
	 * Each live list has a dete_ partner that collects expired entries during logic(), so they are
	 * removed after the loop rather than while it indexes the list.
	 */
	public List<PlayerHurtNumber> list_hurtNumber = new ArrayList<PlayerHurtNumber>();
	public List<PlayerHurtNumber> dete_list_hurtNumber = new ArrayList<PlayerHurtNumber>();
	public List<PlayerAttackEffect> list_attackEffect = new ArrayList<PlayerAttackEffect>();
	public List<PlayerAttackEffect> dete_list_attackEffect = new ArrayList<PlayerAttackEffect>();
	public List<PlayerDaoJuEffect> list_daojuEffect = new ArrayList<PlayerDaoJuEffect>();
	public List<PlayerDaoJuEffect> dete_list_daojuEffect = new ArrayList<PlayerDaoJuEffect>();
	/**
	 * Names of shop items whose bonus has already been applied; isNewItem fills it, which keeps
	 * setPlayerAttr and afterShopping from adding the same item twice.
	 */
	public List<String> list_addedItem = new ArrayList<String>();
	public PlayerTiShiXinJiNeng xinJiNeng;
	/**
	 * Holds all frames of one animation side by side; myDraw shows the frame picked by bmpIndex.
	 */
	public Bitmap bmpzu_current;
	public Bitmap bmpzu_stand;
	public Bitmap bmpzu_move;
	public Bitmap bmpzu_down;
	public Bitmap bmpzu_guoguan;
	public Bitmap bmpzu_siwang;
	public Bitmap bmpzu_patizi;
	public Bitmap bmpzu_gongji;
	public Bitmap bmpzu_zhongji;
	public Bitmap bmpzu_hurt;
	public Bitmap bmpzu_fangtizi;
	public Bitmap bmpzu_wadi;
	public Bitmap bmpzu_jineng1;
	public Bitmap bmpzu_jineng2;
	public Bitmap bmpzu_jineng3;
	public Bitmap bmpzu_jineng4;

	public boolean isBuyTizi = false;
	/**
	 * Levels that unlock skills 2 to 4: setPlayerAttr enables a skill once lv reaches its level,
	 * and shengJi shows the new-skill prompt when lv lands exactly on one.
	 */
	public int jiNeng2_lv = 2;
	public int jiNeng3_lv = 5;
	public int jiNeng4_lv = 7;
	/**
	 * Per-level gains, multiplied by lv in setPlayerAttr.
	 */
	public float lvToAddHp = 3;
	public float lvToAddMp = 5;
	public float lvToAddhujia = 0.2f;
	public float lvToAddgongji01 = 0.5f;
	public float lvToAddgongji02 = 0.5f;
	public int frameCount = 1;
	public int frameCount_stand = 5;
	public int frameCount_move = 4;
	public int frameCount_down = 2;
	public int frameCount_gongji = 5;
	public int frameCount_zhongji = 4;
	public int frameCount_climb = 4;
	public int frameCount_death = 9;
	public int frameCount_hurt = 1;
	public int frameCount_jineng1 = 10;
	public int frameCount_jineng2 = 4;
	public int frameCount_jineng3 = 8;
	public int frameCount_jineng4 = 2;
	public int frameCount_putladder = 4;
	public int frameCount_guoguan = 8;
	public int frameCount_wadi = 6;
	public int bmpIndex;
	/**
	 * Top-left corner of the player's box in screen pixels; width and height give its size.
	 */
	public float weizhiX, weizhiY;
	public float weizhix_draw, weizhiy_draw;
	public float width, height;
	public int playerAction = ACTION_STAND;
	public int playerLastAction = ACTION_STAND;
	/**
	 * Fractions of the box used as a pivot: 0.5 is the horizontal centre, used for mirroring and
	 * for the ladder check.
	 */
	public float offsetPointX = 0.5f, offsetPointY = 1;
	public boolean isJiNeng1AbleUse = true;
	public boolean isJiNeng2AbleUse = false;
	public boolean isJiNeng3AbleUse = false;
	public boolean isJiNeng4AbleUse = false;
	public float moveSpeed = GameValue.playerMoveSpeed, downSpeed = GameValue.playerDownSpeed;
	public float gravity = 20;
	public int direction_back;
	public int faceTo = FACE_RIGHT;
	public int climbto = CLIMB_UP;
	public float HP = 100, HPmax = 100;
	public float MP = 100, MPmax = 100;
	/**
	 * Armor, subtracted from each enemy attack in toBeAttacked.
	 */
	public int huJia = 1;
	public int mpXiaoHao_jineng1 = 10;
	public int mpXiaoHao_jineng2 = 10;
	public int mpXiaoHao_jineng3 = 10;
	public int mpXiaoHao_jineng4 = 10;
	public int atk = 5;
	public int atk_normal = 5;
	/**
	 * The _fudong values are the spread passed to setAtk with the matching minimum.
	 */
	public int atk_normal_fudong = 3;
	public int atk_zhongji = 8;
	public int atk_zhongji_fudong = 2;

	/**
	 * Hits land only when WuDiTimecurrent equals WuDiTimeMax; while it is lower, myDraw counts it
	 * back up by one per call and blinks the sprite.
	 */
	public int WuDiTimeMax = 20;
	public int WuDiTimecurrent = 20;
	public int zhongJiFrequency = 3;
	public int zhongJiFrequencyMax = 3;
	/**
	 * Countdowns for restoreHp and restoreMp; the Max values are what they restart from.
	 */
	public int restoreHpFrequencyMax = 100;
	public int restoreHpFrequency = 100;
	public int restoreMpFrequencyMax = 100;
	public int restoreMpFrequency = 100;
	public int restoreHpValue = 1;
	public int restoreMpValue = 1;
	public int BaoShiCount = 0;
	public int TiZiCount = 0;
	public int JinBiCount = 0;
	public int hongyaoshuiCount = 0;
	public int lanyaoshuiCount = 0;
	public int lv = 1;
	public int jingyanzhi = 0;
	public PlayerState state;
	public PlayerLv playerLv;
	/**
	 * Set after the first fatal hit sends message 1, so later fatal hits don't send it again.
	 */
	public boolean isSendFuHuoMassage = false;

	/**
	 * x and y are a tile column and row, not pixels.
	 */
	public Player(GameView gameView, int x, int y) {
		this.gameView = gameView;
		// Runs setPlayerAttr once on the field defaults, so saved level and owned items shape the
		// starting stats.
		loadPlayerInfo();
		bmpzu_stand = this.gameView.bmpzu_player_stand;
		bmpzu_move = this.gameView.bmpzu_player_move;
		bmpzu_down = this.gameView.bmpzu_player_down;
		bmpzu_guoguan = this.gameView.bmpzu_player_guoguan;
		bmpzu_siwang = this.gameView.bmpzu_player_siwang;
		bmpzu_patizi = this.gameView.bmpzu_player_patizi;
		bmpzu_gongji = this.gameView.bmpzu_player_gongji;
		bmpzu_zhongji = this.gameView.bmpzu_player_zhongji;
		bmpzu_hurt = this.gameView.bmpzu_player_hurt;
		bmpzu_fangtizi = this.gameView.bmpzu_player_fangtizi;
		bmpzu_wadi = this.gameView.bmpzu_player_wadi;
		bmpzu_jineng1 = this.gameView.bmpzu_player_jineng1;
		bmpzu_jineng2 = this.gameView.bmpzu_player_jineng2;
		bmpzu_jineng3 = this.gameView.bmpzu_player_jineng3;
		bmpzu_jineng4 = this.gameView.bmpzu_player_jineng4;
		state = new PlayerStateStand(this);
		// Puts the player's feet on the bottom edge of tile row y: y * TileH + TileH - height.
		this.weizhiX = this.gameView.TileW * x;
		this.weizhiY = this.gameView.TileH * y + this.gameView.TileH - height;
		// Created after loadPlayerInfo so it sees the loaded lv.
		playerLv = new PlayerLv(this);
	}

	/**
	 * Reloads gold, then adds the bonuses of the items bought since they were last added.
	 */
	public void afterShopping() {
		// 1000000 is only the fallback when no gold has been saved.
		this.JinBiCount = MainActivity.preferences.getInt("playergold", 1000000);
		// The item checks match setPlayerAttr. Because isNewItem marks each item, only purchases
		// not yet counted add here; buying moli, for example, adds 100 to HPmax, fills HP to it
		// and adds 8 armor.
		if (isNewItem("xingyun")) {
			this.HP = this.HPmax += 20;
			this.huJia++;
		}
		if (isNewItem("heian")) {
			this.HP = this.HPmax += 50;
			this.huJia += 3;
		}
		if (isNewItem("shouhu")) {
			this.HP = this.HPmax += 80;
			this.huJia += 5;
		}
		if (isNewItem("moli")) {
			this.HP = this.HPmax += 100;
			this.huJia += 8;
		}
		if (isNewItem("shenlong")) {
			this.HP = this.HPmax += 100;
			this.huJia += 8;
			this.mpXiaoHao_jineng1 *= 0.7f;
			this.mpXiaoHao_jineng2 *= 0.7f;
			this.mpXiaoHao_jineng3 *= 0.7f;
			this.mpXiaoHao_jineng4 *= 0.7f;
		}
		if (isNewItem("dadi")) {
			this.atk_normal += 5;
			this.atk_zhongji += 5;
		}
		if (isNewItem("jingling")) {
			this.atk_normal += 10;
			this.atk_zhongji += 10;
		}
		if (isNewItem("zhuoyue")) {
			this.atk_normal += 15;
			this.atk_zhongji += 15;
		}
		if (isNewItem("zhanhun")) {
			this.atk_normal += 20;
			this.atk_zhongji += 20;
		}
		if (isNewItem("yongzhe")) {
			this.atk_normal += 12;
			this.atk_zhongji += 12;
		}
	}

	/**
	 * The gem count is not saved to preferences here, unlike gold and potions.
	 */
	public void getBaoShi() {
		BaoShiCount++;
		gameView.playSound(GameView.id_sound_getBaoShi);
	}

	public void getGold() {
		JinBiCount++;
		setPlayerGoldData();
		gameView.playSound(GameView.id_sound_getJinBi);
	}

	/**
	 * jingyanzhi is an int, so compound assignment truncates the sum: adding 2.7 to 0 stores 2.
	 * The new value is saved before shengJi may reset it.
	 */
	public void getJingYan(float jingYan) {
		jingyanzhi += jingYan;
		setPlayerJingYanZhi();
		shengJi();
	}

	public void getLanPing() {
		lanyaoshuiCount++;
		setPlayerLanData();
		gameView.playSound(GameView.id_sound_getYaoShui);
	}

	/**
	 * A purse is worth 10 gold, saved at once.
	 */
	public void getQianDai() {
		JinBiCount += 10;
		setPlayerGoldData();
		gameView.playSound(GameView.id_sound_getJinBi);
	}

	/**
	 * Ladders are saved only through saveDataTizi.
	 */
	public void getTiZi() {
		TiZiCount++;
	}

	public void getXuePing() {
		hongyaoshuiCount++;
		setPlayerHongData();
		gameView.playSound(GameView.id_sound_getYaoShui);
	}

	/**
	 * Missing keys default to level 1 and zero counts; setPlayerAttr runs last because it reads
	 * lv.
	 */
	public void loadPlayerInfo() {
		lv = MainActivity.preferences.getInt("playerlv", 1);
		JinBiCount = MainActivity.preferences.getInt("playergold", 1000000);
		hongyaoshuiCount = MainActivity.preferences.getInt("playerhong", 0);
		lanyaoshuiCount = MainActivity.preferences.getInt("playerlan", 0);
		TiZiCount = MainActivity.preferences.getInt("playertizi", 0);
		jingyanzhi = MainActivity.preferences.getInt("playerjingyanzhi", 0);
		setPlayerAttr();
	}

	public void logic() {
		restoreMp();
		restoreHp();
		playerLv.logic();
		state = state.toNextState();
		// Checked after the state update, so gotoLose is called on every logic() call while islive
		// stays false.
		if (islive == false) {
			gameView.gotoLose();
		}
		// 处理道具碰撞
		for (int i = 0; i < gameView.list_props.size(); i++) {
			// A prop is picked up only if its bottom edge equals the player's exactly, its centre
			// lies strictly inside the player's width, and isCollision is true. With the player at
			// x 100, width 40, and a prop at 110, width 20, the prop's centre 120 falls inside 100
			// to 140.
			if (weizhiY + height == gameView.list_props.get(i).weizhiy + gameView.list_props.get(i).height) {
				if (gameView.list_props.get(i).weizhix + gameView.list_props.get(i).width / 2 > weizhiX && gameView.list_props.get(i).weizhix
						+ gameView.list_props.get(i).width / 2 < weizhiX + width && gameView.list_props.get(i).isCollision) {
					this.toColliedProps(gameView.list_props.get(i).type);
					gameView.list_props.get(i).toBeCollied();
					if (gameView.list_props.get(i).type == Props.TYPE_BAOSHI) {
						// Gems are also removed from the map UI by id.
						gameView.UI.map.deleteBaoshi(gameView.list_props.get(i).id);
					}
				}
			}
		}
		for (int i = 0; i < list_hurtNumber.size(); i++) {
			list_hurtNumber.get(i).logic();
			if (list_hurtNumber.get(i).islive == false) {
				dete_list_hurtNumber.add(list_hurtNumber.get(i));
			}
		}
		list_hurtNumber.removeAll(dete_list_hurtNumber);
		dete_list_hurtNumber.clear();
		for (int i = 0; i < list_attackEffect.size(); i++) {
			list_attackEffect.get(i).logic();
			if (list_attackEffect.get(i).islive == false) {
				dete_list_attackEffect.add(list_attackEffect.get(i));
			}
		}
		list_attackEffect.removeAll(dete_list_attackEffect);
		dete_list_attackEffect.clear();
		for (int i = 0; i < list_daojuEffect.size(); i++) {
			list_daojuEffect.get(i).logic();
			if (list_daojuEffect.get(i).islive == false) {
				dete_list_daojuEffect.add(list_daojuEffect.get(i));
			}
		}
		list_daojuEffect.removeAll(dete_list_daojuEffect);
		dete_list_daojuEffect.clear();
		// The new-skill prompt is dropped once it reports itself dead.
		if (xinJiNeng != null) {
			xinJiNeng.logic();
			if (xinJiNeng.islive == false) {
				xinJiNeng = null;
			}
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		if (xinJiNeng != null) {
			xinJiNeng.myDraw(canvas, paint);
		}
		// 无敌时间内隔帧闪烁
		if (WuDiTimecurrent < WuDiTimeMax) {
			if (playerAction != ACTION_HURT) {
				if (WuDiTimecurrent % 2 != 0) {
					WuDiTimecurrent++;
					return;
				}
			}
			WuDiTimecurrent++;
		}
		// Shifting the strip left by bmpIndex * width and clipping to the box shows one frame.
		// With width 40 and bmpIndex 2, the strip is drawn 80 pixels left and the clip shows its
		// pixels 80 to 120.
		weizhix_draw = weizhiX - bmpIndex * width;
		weizhiy_draw = weizhiY;
		// save/restore keeps the clip and the flip from touching the effects drawn afterwards.
		canvas.save();
		if (faceTo == FACE_LEFT) {
			// The clip is set before the scale, in unmirrored coordinates. With offsetPointX 0.5
			// its shift is zero, and flipping about the box's centre keeps the frame in the same
			// box.
			canvas.clipRect(weizhiX + width * (offsetPointX * 2 - 1), weizhiY, weizhiX + width + width * (offsetPointX * 2 - 1), weizhiY + height);
			canvas.scale(-1, 1, weizhiX + width * offsetPointX, weizhiY + height / 2);
		} else {
			canvas.clipRect(weizhiX, weizhiY, weizhiX + width, weizhiY + height);
		}
		canvas.drawBitmap(bmpzu_current, weizhix_draw, weizhiy_draw, paint);
		canvas.restore();
		for (int i = 0; i < list_hurtNumber.size(); i++) {
			list_hurtNumber.get(i).myDraw(canvas, paint);
		}
		for (int i = 0; i < list_attackEffect.size(); i++) {
			list_attackEffect.get(i).myDraw(canvas, paint);
		}
		for (int i = 0; i < list_daojuEffect.size(); i++) {
			list_daojuEffect.get(i).myDraw(canvas, paint);
		}
	}

	/**
	 * While HP is below max, the counter counts down by one each call. When it reaches 0, HP gains
	 * restoreHpValue (capped at HPmax) and the counter restarts, so this happens about once every
	 * 100 calls. At full HP the counter pauses.
	 */
	public void restoreHp() {
		if (HP < HPmax) {
			if (restoreHpFrequency <= 0) {
				HP += restoreHpValue;
				if (HP > HPmax) {
					HP = HPmax;
				}
				restoreHpFrequency = restoreHpFrequencyMax;
			}
			restoreHpFrequency--;
		}

	}

	/**
	 * Works like restoreHp for MP.
	 */
	public void restoreMp() {
		if (MP < MPmax) {
			if (restoreMpFrequency <= 0) {
				MP += restoreMpValue;
				if (MP > MPmax) {
					MP = MPmax;
				}
				restoreMpFrequency = restoreMpFrequencyMax;
			}
			restoreMpFrequency--;
		}
	}

	public void saveDataTizi() {
		// Ladders are written only when isBuyTizi is set.
		if (isBuyTizi) {
			setPlayerTiZi();
		}
	}

	/**
	 * The result lies from minAtk up to minAtk + atkFudong - 1. Example: setAtk(5, 3) gives 5, 6 or
	 * 7.
	 */
	public int setAtk(int minAtk, int atkFudong) {
		return (int) (minAtk + Math.random() * atkFudong);
	}

	/**
	 * Adds level-scaled bonuses on top of the current values, so each level-up stacks again, and
	 * fills HP and MP to their new maximum; each owned shop item's bonus is added once. The int
	 * fields truncate the float results. Example at lv 1 from defaults: HP and HPmax 103, MP and
	 * MPmax 105, huJia 1 + 0.2 stays 1, atk_normal 5 + 0.5 stays 5.
	 */
	public void setPlayerAttr() {
		// The unlock flags are only ever set to true here, never cleared.
		if (lv >= jiNeng2_lv) {
			isJiNeng2AbleUse = true;
		}
		if (lv >= jiNeng3_lv) {
			isJiNeng3AbleUse = true;
		}
		if (lv >= jiNeng4_lv) {
			isJiNeng4AbleUse = true;
		}
		// HPmax is raised first and HP then set equal to it, so each call also refills HP; MP
		// works the same way.
		HP = HPmax += lv * lvToAddHp;
		MP = MPmax += lv * lvToAddMp;
		// huJia and the attack fields are ints, so each gain is truncated: at lv 5, huJia gains 1,
		// while at lv 2 its gain of 0.4 is lost.
		huJia += lv * lvToAddhujia;
		atk_normal += lv * lvToAddgongji01;
		atk_zhongji += lv * lvToAddgongji02;
		if (isNewItem("xingyun")) {
			this.HP = this.HPmax += 20;
			this.huJia++;
		}
		if (isNewItem("heian")) {
			this.HP = this.HPmax += 50;
			this.huJia += 3;
		}
		if (isNewItem("shouhu")) {
			this.HP = this.HPmax += 80;
			this.huJia += 5;
		}
		if (isNewItem("moli")) {
			this.HP = this.HPmax += 100;
			this.huJia += 8;
		}
		// It also scales each skill cost by 0.7. The int costs are truncated, so 10 becomes 7.
		if (isNewItem("shenlong")) {
			this.HP = this.HPmax += 100;
			this.huJia += 8;
			this.mpXiaoHao_jineng1 *= 0.7f;
			this.mpXiaoHao_jineng2 *= 0.7f;
			this.mpXiaoHao_jineng3 *= 0.7f;
			this.mpXiaoHao_jineng4 *= 0.7f;
		}
		if (isNewItem("dadi")) {
			this.atk_normal += 5;
			this.atk_zhongji += 5;
		}
		if (isNewItem("jingling")) {
			this.atk_normal += 10;
			this.atk_zhongji += 10;
		}
		if (isNewItem("zhuoyue")) {
			this.atk_normal += 15;
			this.atk_zhongji += 15;
		}
		if (isNewItem("zhanhun")) {
			this.atk_normal += 20;
			this.atk_zhongji += 20;
		}
		if (isNewItem("yongzhe")) {
			this.atk_normal += 12;
			this.atk_zhongji += 12;
		}

	}

	/**
	 * True only the first time it is asked of an item the player owns, so its bonus is added once.
	 */
	public boolean isNewItem(String item) {
		// A stored 1 means the item is owned; any other value, or no key, reads as not owned.
		if (MainActivity.preferences.getInt(item, 0) == 1 && !list_addedItem.contains(item)) {
			list_addedItem.add(item);
			return true;
		}
		return false;
	}

	public void setPlayerGoldData() {
		MainActivity.editor.putInt("playergold", JinBiCount);
		MainActivity.editor.commit();
	}

	public void setPlayerHongData() {
		MainActivity.editor.putInt("playerhong", hongyaoshuiCount);
		MainActivity.editor.commit();
	}

	public void setPlayerJingYanZhi() {
		MainActivity.editor.putInt("playerjingyanzhi", jingyanzhi);
		MainActivity.editor.commit();
	}

	public void setPlayerLanData() {
		MainActivity.editor.putInt("playerlan", lanyaoshuiCount);
		MainActivity.editor.commit();
	}

	public void setPlayerLvData() {
		MainActivity.editor.putInt("playerlv", lv);
		MainActivity.editor.commit();
	}

	public void setPlayerTiZi() {
		// 最多保存3个梯子
		int tiZiToSave = TiZiCount > 3 ? 3 : TiZiCount;
		MainActivity.editor.putInt("playertizi", tiZiToSave);
		MainActivity.editor.commit();
	}

	public void shengJi() {
		// Needs lv * 10 experience, 30 at lv 3. Only one level is gained per call, and any surplus
		// is lost because jingyanzhi is reset to 0: at lv 1 with 25, the result is lv 2 with 0.
		if (jingyanzhi >= lv * 10) {
			lv++;
			if (lv == jiNeng2_lv || lv == jiNeng3_lv || lv == jiNeng4_lv) {
				xinJiNeng = new PlayerTiShiXinJiNeng(this);
			}
			setPlayerLvData();
			jingyanzhi = 0;
			setPlayerJingYanZhi();
			playerLv.upDataLv();
			// Re-adds the level bonuses on top of the current stats and refills HP and MP.
			setPlayerAttr();
			list_daojuEffect.add(new PlayerDaoJuEffect(this, PlayerDaoJuEffect.TYPE_UP));
		}

	}

	public void tiShiMoLiBuZu() {
		// Only one warning is created while one is already showing.
		if (gameView.molibuzu == null) {
			gameView.molibuzu = new GameViewMoLiBuZu(gameView);
		}
	}

	public void toAttack() {
		playerAction = ACTION_ATTACK;
	}

	public void toBeAttacked(int enemyAtk, int direction_back) {
		// direction_back is stored even when the hit is ignored.
		this.direction_back = direction_back;
		if (WuDiTimecurrent == WuDiTimeMax) {
			if (playerAction == ACTION_DEATH || playerAction == ACTION_HURT) {

			} else {
				// Damage is enemyAtk - huJia only when positive: attack 12 against armor 4 takes 8
				// HP and shows 8. Equal or lower attacks do nothing.
				if (huJia < enemyAtk) {
					this.HP -= (enemyAtk - huJia);
					list_hurtNumber.add(new PlayerHurtNumber(this, (enemyAtk - huJia)));
					// At 0 HP the player is neither moved to hurt nor to death here; message 1
					// goes to the activity's handler instead.
					if (HP <= 0) {
						if (!isSendFuHuoMassage) {
							gameView.mainSurfaceView.mainActivity.myHandle.sendEmptyMessage(1);
							isSendFuHuoMassage = true;
						}

					} else {
						toHurt();
					}
				}
			}

		}
	}

	public void toColliedProps(int type) {
		// Types not listed are ignored.
		switch (type) {
			case Props.TYPE_BAOSHI:// 宝石
				getBaoShi();
				break;
			case Props.TYPE_TIZI:// 梯子
				getTiZi();
				break;
			case Props.TYPE_GOLD:// 钱
				getGold();
				break;
			case Props.TYPE_XUEPING_S:// 血瓶
				getXuePing();
				break;
			case Props.TYPE_PURSE:// 钱袋
				getQianDai();
				break;

			case Props.TYPE_LANPING:// 蓝瓶
				getLanPing();
				break;
		}
	}

	public void toDeath() {
		this.HP = 0;
		playerAction = ACTION_DEATH;
	}

	public void toDig() {
		playerAction = ACTION_WADI;
	}

	public void toDown() {
		playerAction = ACTION_DOWN;
	}

	public void toGuoGuan() {
		playerAction = ACTION_GUOGUAN;
	}

	public void toHurt() {
		playerAction = ACTION_HURT;
	}

	public void toJiNeng1() {
		// Skill 1 checks only MP; skills 2 to 4 also need their unlock flag.
		if (MP >= mpXiaoHao_jineng1) {
			MP -= mpXiaoHao_jineng1;
			playerAction = ACTION_JINENG1;
		} else {
			this.tiShiMoLiBuZu();
		}
	}

	public void toJiNeng2() {
		// Either failure, including a locked skill with enough MP, shows the low-mana warning.
		if (MP >= mpXiaoHao_jineng2 && isJiNeng2AbleUse) {
			MP -= mpXiaoHao_jineng2;
			playerAction = ACTION_JINENG2;
		} else {
			this.tiShiMoLiBuZu();
		}
	}

	public void toJiNeng3() {
		if (MP >= mpXiaoHao_jineng3 && isJiNeng3AbleUse) {
			MP -= mpXiaoHao_jineng3;
			playerAction = ACTION_JINENG3;
		} else {
			this.tiShiMoLiBuZu();
		}
	}

	public void toJiNeng4() {
		if (MP >= mpXiaoHao_jineng4 && isJiNeng4AbleUse) {
			MP -= mpXiaoHao_jineng4;
			playerAction = ACTION_JINENG4;
		} else {
			this.tiShiMoLiBuZu();
		}
	}

	/**
	 * Climbing is not blocked while dying or hurt, unlike sideways moves.
	 */
	public void toMoveDown() {
		playerAction = ACTION_CLIMB;
		climbto = CLIMB_DOWN;
	}

	public void toMoveLeft() {
		// Move requests are ignored while dying or hurt.
		if (playerAction == ACTION_DEATH || playerAction == ACTION_HURT) {

		} else {
			faceTo = FACE_LEFT;
			playerAction = ACTION_MOVE;
		}
	}

	public void toMoveRight() {
		if (playerAction == ACTION_DEATH || playerAction == ACTION_HURT) {

		} else {
			faceTo = FACE_RIGHT;
			playerAction = ACTION_MOVE;
		}
	}

	public void toMoveUp() {
		playerAction = ACTION_CLIMB;
		climbto = CLIMB_UP;
	}

	public void toPutLadder() {
		// 脚下已有梯子时不再放置
		for (int i = 0; i < gameView.list_obstacle.size(); i++) {
			if (gameView.list_obstacle.get(i).type == Obstacle.TYPE_TIZI) {
				if (weizhiY + height == gameView.list_obstacle.get(i).weizhiy + gameView.list_obstacle.get(i).height) {
					if (weizhiX + width * offsetPointX > gameView.list_obstacle.get(i).weizhix && weizhiX + width * offsetPointX < gameView.list_obstacle.get(i).weizhix
							+ gameView.list_obstacle.get(i).width) {
						return;
					}
				}
			}
		}
		// The ladder count is not lowered here; with none left, the purchase flow opens.
		if (TiZiCount > 0) {
			playerAction = ACTION_PUTLADDER;
		} else {
			gameView.mainSurfaceView.mainActivity.buyTiZi();
		}
	}

	public void toStand() {
		if (playerAction == ACTION_DEATH || playerAction == ACTION_HURT) {

		} else {
			playerAction = ACTION_STAND;
		}
	}

	public void useLanping() {
		if (lanyaoshuiCount > 0) {
			// Restores 30% of MPmax, capped at the max. With MPmax 105, MP 50 becomes 81.5, while
			// MP 90 becomes 105.
			if (MP + MPmax * 0.3f < MPmax) {
				MP += MPmax * 0.3f;
			} else {
				MP = MPmax;
			}
			lanyaoshuiCount--;
			// The new potion count is saved at once; with no potions, the purchase flow opens
			// instead.
			setPlayerLanData();
			gameView.playSound(GameView.id_sound_getYaoShui);
			list_daojuEffect.add(new PlayerDaoJuEffect(this, PlayerDaoJuEffect.TYPE_MP));
		} else {
			gameView.mainSurfaceView.mainActivity.buyLanYaoShui();
		}
	}

	public void useXueping() {
		if (hongyaoshuiCount > 0) {
			// Same rule as useLanping, with HP and the red potion count.
			if (HP + HPmax * 0.3f < HPmax) {
				HP += HPmax * 0.3f;
			} else {
				HP = HPmax;
			}
			hongyaoshuiCount--;
			setPlayerHongData();
			gameView.playSound(GameView.id_sound_getYaoShui);
			list_daojuEffect.add(new PlayerDaoJuEffect(this, PlayerDaoJuEffect.TYPE_HP));
		} else {
			gameView.mainSurfaceView.mainActivity.buyHongYaoShui();
		}
	}

}
