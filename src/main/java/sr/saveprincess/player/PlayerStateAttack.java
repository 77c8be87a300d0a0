/*
 * Player state for one attack swing. The constructor decrements zhongJiFrequency; when it reaches
 * zero it sets up a zhongji attack and resets the counter, otherwise it sets up a normal attack.
 * Either way it swaps the sprite strip, rolls atk, plays a sound and re-anchors the position.
 * toNextState advances one frame per call. On the call that reaches the last frame it damages
 * on-screen enemies and destructible obstacles within reach on the facing side, and the next call
 * returns PlayerStateStand.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

public class PlayerStateAttack extends PlayerState{

	public PlayerStateAttack( Player player) {
		super(player);
		
		// If the counter starts at its max, every zhongJiFrequencyMax-th attack is a zhongji; for
		// example, with a max of 3 that is attacks 3, 6 and 9.
		player.zhongJiFrequency --;
		//改变玩家动作
		player.playerAction = Player.ACTION_ATTACK;	
		//如果该次是重击
		if(player.zhongJiFrequency==0){
			player.zhongJiFrequency = player.zhongJiFrequencyMax;
			//重击动作的各个数值
			player.bmpzu_current = player.bmpzu_zhongji;
			player.bmpIndex = 0;
			player.AttackType = Player.AttackType_zhongji;
			player.atk = player.setAtk(player.atk_zhongji, player.atk_zhongji_fudong);
			player.offsetPointX = 0.2970297f;
			player.offsetPointY = 17f/18f;
			player.frameCount = player.frameCount_zhongji;
			//重击音效
			player.gameView.playSound(GameView.id_sound_player_zhongJi);
		}else{
			//攻击动作的各个数值
			player.bmpzu_current = player.bmpzu_gongji;
			player.bmpIndex = 0;
			player.AttackType = Player.AttackType_normal;
			player.atk = player.setAtk(player.atk_normal, player.atk_normal_fudong);
			player.offsetPointX = 0.2f;
			player.offsetPointY = 17f/18f;
			player.frameCount = player.frameCount_gongji;
			//攻击音效
			player.gameView.playSound(GameView.id_sound_player_puTongGongji);
		}
		
		// These two lines still read the previous state's width and height, which are overwritten
		// just below, so they must come first. The new anchor line lands on the old bottom edge,
		// and the new anchor x lands at 17/39 of the old frame width.
		player.weizhiY = player.weizhiY + player.height - player.bmpzu_current.getHeight()*player.offsetPointY;		
		player.weizhiX = player.weizhiX + player.width*17f/39f - player.bmpzu_current.getWidth()/player.frameCount*player.offsetPointX;
		
		player.width = player.bmpzu_current.getWidth()/player.frameCount;
		player.height = player.bmpzu_current.getHeight();
	}
	@Override
	public PlayerState toNextState() {
		// The swing ends on the call after the last frame, and bmpIndex is clamped within the
		// strip.
		if(player.bmpIndex>=player.frameCount-1){
			player.bmpIndex = player.frameCount-1;
			return new PlayerStateStand(player);
		}else{
			player.bmpIndex++;
		}
		//检查指定帧区间是是否能够攻击
		if(player.bmpIndex == player.frameCount - 1){
			for(int i=0 ;i<player.gameView.list_enemy.size();i++){
				if(player.gameView.list_enemy.get(i).isInScreen()==false){
					continue;
				}
				// An enemy is skipped unless its vertical span overlaps the player's frame.
				if(player.weizhiY + player.height <= player.gameView.list_enemy.get(i).weizhiy){
					continue;
				}
				if(player.weizhiY >= player.gameView.list_enemy.get(i).weizhiy + player.gameView.list_enemy.get(i).height){
					continue;
				}
				// Reach test: the distance between the two anchors must not exceed the part of the
				// player's frame beyond its anchor plus a fifth of the enemy's width.
				if(Math.abs(player.gameView.list_enemy.get(i).weizhix + player.gameView.list_enemy.get(i).width*player.gameView.list_enemy.get(i).offsetPointX- (player.weizhiX+player.width*player.offsetPointX))
						> (player.width*(1-player.offsetPointX)+player.gameView.list_enemy.get(i).width/5) ){
					continue;
				}
				// Only an enemy whose anchor is level with or on the facing side of the player's
				// anchor is hit.
				switch (player.faceTo) {
				case Player.FACE_LEFT:
					if (player.weizhiX + player.width*player.offsetPointX >= player.gameView.list_enemy.get(i).weizhix + player.gameView.list_enemy.get(i).width*player.gameView.list_enemy.get(i).offsetPointX){
						player.gameView.list_enemy.get(i).toBeAttacked(player.atk,player.faceTo,player.AttackType);
					}
					break;
				case Player.FACE_RIGHT:
					if (player.weizhiX+player.width*player.offsetPointX <= player.gameView.list_enemy.get(i).weizhix + player.gameView.list_enemy.get(i).width*player.gameView.list_enemy.get(i).offsetPointX){
						player.gameView.list_enemy.get(i).toBeAttacked(player.atk,player.faceTo,player.AttackType);
					}
					break;
				}
			}	
				//攻击障碍物
			for(int i =0;i<player.gameView.list_obstacle.size();i++){
				if (player.gameView.list_obstacle.get(i).isInScreen() == false) {
					continue;
				}
				if(player.gameView.list_obstacle.get(i).isableDestroy==false){
					continue;
				}
				// Obstacles are tested at the player's vertical midpoint rather than its full
				// span.
				if (player.weizhiY + player.height/2 <= player.gameView.list_obstacle.get(i).weizhiy) {
					continue;
				}
				if (player.weizhiY+player.height/2 >= player.gameView.list_obstacle.get(i).weizhiy+ player.gameView.list_obstacle.get(i).height) {
					continue;
				}
				// The reach test here uses the obstacle's centre and a strict bound with no extra
				// margin.
				if (Math.abs(player.gameView.list_obstacle.get(i).weizhix + player.gameView.list_obstacle.get(i).width/2 
						- (player.weizhiX + player.width*player.offsetPointX ))
						>= player.width*(1-player.offsetPointX)) {
					continue;
				}
				switch (player.faceTo) {
				case Player.FACE_LEFT:
					// The side test for obstacles compares left edges, not anchors.
					if (player.weizhiX >= player.gameView.list_obstacle.get(i).weizhix) {
						player.gameView.list_obstacle.get(i).toBeAttack();
					}
					break;
				case Player.FACE_RIGHT:
					if (player.weizhiX <= player.gameView.list_obstacle.get(i).weizhix) {
						player.gameView.list_obstacle.get(i).toBeAttack();
					}
					break;
				}
			}	
		}
		
		switch(player.playerAction){
		}				
		return this;
	}	

}
