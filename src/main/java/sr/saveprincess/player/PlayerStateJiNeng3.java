/*
 * Plays the third skill's animation once and hits enemies in front of the player on its last
 * frame, then returns to PlayerStateStand. The constructor sets damage to four times setAtk plus
 * 30 and re-anchors the larger sprite at its own offset points. The hit test matches skill 1:
 * vertical overlap, a horizontal reach between anchor points, and a facing check.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

public class PlayerStateJiNeng3 extends PlayerState{

	public PlayerStateJiNeng3(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_JINENG3;
		this.player.playerLastAction = Player.ACTION_JINENG3;
		this.player.bmpzu_current = this.player.bmpzu_jineng3;
		this.player.bmpIndex = 0;
		this.player.AttackType = Player.AttackType_normal;		//攻击方式
		//三级技能攻击力为4倍基本攻击力加30
		this.player.atk = player.setAtk(player.atk_normal, player.atk_normal_fudong)*4 + 30;
		this.player.offsetPointX = 19f/41f;
		this.player.offsetPointY = 97f/113f;
		this.player.frameCount = this.player.frameCount_jineng3;
		// Must run before height and width are reassigned, because it aligns the point at 97/113
		// of the new height with the old bottom edge.
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight() * this.player.offsetPointY;
		this.player.weizhiX = this.player.weizhiX + this.player.width * 17f/39f - this.player.bmpzu_current.getWidth() / this.player.frameCount * this.player.offsetPointX;
		this.player.width = this.player.bmpzu_current.getWidth() / this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.gameView.playSound(GameView.id_sound_player_jiNeng03);

	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		if(this.player.bmpIndex >= this.player.frameCount - 1){
			this.player.bmpIndex = this.player.frameCount - 1;
			nextState = new PlayerStateStand(this.player);
		}else{
			this.player.bmpIndex ++;
			// The hit fires only on the tick when the frame index first equals the last frame. The
			// next tick clamps the index and switches to Stand.
			if(this.player.bmpIndex == this.player.frameCount - 1){
				for(int i = 0;i < this.player.gameView.list_enemy.size(); i++){
					if(this.player.gameView.list_enemy.get(i).isInScreen()){
						if(!(this.player.weizhiY + this.player.height <= this.player.gameView.list_enemy.get(i).weizhiy
							|| this.player.weizhiY >= this.player.gameView.list_enemy.get(i).weizhiy + this.player.gameView.list_enemy.get(i).height)){
							//这个说明至少人物和敌人在相同的高度
							if(Math.abs(this.player.gameView.list_enemy.get(i).weizhix + this.player.gameView.list_enemy.get(i).width * this.player.gameView.list_enemy.get(i).offsetPointX - (this.player.weizhiX + this.player.width * this.player.offsetPointX)) <= this.player.width * (1 - this.player.offsetPointX)){
								//这个说明至少人物和敌人在相同的远近
								switch(this.player.faceTo){
								// Facing left hits enemies whose anchor is at or left of the
								// player's, and facing right hits those at or right of it.
								case Player.FACE_LEFT:
									if(this.player.weizhiX + this.player.width * this.player.offsetPointX >= this.player.gameView.list_enemy.get(i).weizhix + this.player.gameView.list_enemy.get(i).width * this.player.gameView.list_enemy.get(i).offsetPointX){
										this.player.gameView.list_enemy.get(i).toBeAttacked(this.player.atk, this.player.faceTo,this.player.AttackType);
									}
									break;
								case Player.FACE_RIGHT:
									if(this.player.weizhiX + this.player.width * this.player.offsetPointX <= this.player.gameView.list_enemy.get(i).weizhix + this.player.gameView.list_enemy.get(i).width * this.player.gameView.list_enemy.get(i).offsetPointX){
										this.player.gameView.list_enemy.get(i).toBeAttacked(this.player.atk, this.player.faceTo,this.player.AttackType);
									}
									break;
								}
							}
						}
					}
				}
			}
		}
		return nextState;
	}
}
