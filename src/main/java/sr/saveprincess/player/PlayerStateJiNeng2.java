/*
 * Plays the second skill's animation once and, on its last frame, hits every on-screen enemy that
 * is level with the player and within reach on either side. It then returns to PlayerStateStand.
 * The constructor sets the action codes and a damage of three times setAtk plus 20, and re-anchors
 * the sprite the same way the other skill states do.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

public class PlayerStateJiNeng2 extends PlayerState{

	public PlayerStateJiNeng2(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_JINENG2;
		this.player.playerLastAction = Player.ACTION_JINENG2;
		this.player.bmpzu_current = this.player.bmpzu_jineng2;
		this.player.bmpIndex = 0;
		this.player.AttackType = Player.AttackType_normal;		//攻击方式
		//二级技能攻击力为3倍基本攻击力加20
		this.player.atk = player.setAtk(player.atk_normal, player.atk_normal_fudong)*3 + 20;
		this.player.offsetPointX = 16f/41f;
		this.player.offsetPointY = 58f/77f;
		this.player.frameCount = this.player.frameCount_jineng2;
		// Uses the old height and width before they are replaced below, keeping the anchor points
		// of the old and new sprites together.
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight() * this.player.offsetPointY;
		this.player.weizhiX = this.player.weizhiX + this.player.width * 17f/39f - this.player.bmpzu_current.getWidth() / this.player.frameCount * this.player.offsetPointX;
		this.player.width = this.player.bmpzu_current.getWidth() / this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.gameView.playSound(GameView.id_sound_player_jiNeng02);
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		// Reaching the last frame on one tick triggers the hit, and the following tick ends the
		// state, so the hit happens once per use.
		if(this.player.bmpIndex >= this.player.frameCount - 1){
			this.player.bmpIndex = this.player.frameCount - 1;
			nextState = new PlayerStateStand(this.player);
		}else{
			this.player.bmpIndex ++;
			if(this.player.bmpIndex == this.player.frameCount - 1){
				for(int i = 0;i < this.player.gameView.list_enemy.size(); i++){
					if(this.player.gameView.list_enemy.get(i).isInScreen()){
						if(!(this.player.weizhiY + this.player.height <= this.player.gameView.list_enemy.get(i).weizhiy
							|| this.player.weizhiY >= this.player.gameView.list_enemy.get(i).weizhiy + this.player.gameView.list_enemy.get(i).height)){
							//这个说明至少人物和敌人在相同的高度
							if(Math.abs(this.player.gameView.list_enemy.get(i).weizhix + this.player.gameView.list_enemy.get(i).width * this.player.gameView.list_enemy.get(i).offsetPointX - (this.player.weizhiX + this.player.width * this.player.offsetPointX)) <= this.player.width * (1 - this.player.offsetPointX)){
								//这个说明至少人物和敌人在相同的远近
							this.player.gameView.list_enemy.get(i).toBeAttacked(this.player.atk, this.player.faceTo,this.player.AttackType);
							}
						}
					}
				}
			}
		}
		return nextState;
	}
}
