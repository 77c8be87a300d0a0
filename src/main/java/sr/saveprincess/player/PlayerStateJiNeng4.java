/*
 * Plays the fourth skill's animation once and, on its last frame, damages every enemy currently on
 * screen, with no range or facing test. It then returns to PlayerStateStand. Each enemy hit also
 * gets a PlayerAttackEffect added to the player's list_attackEffect. Damage is five times setAtk
 * plus 10, fixed when the state is built.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

public class PlayerStateJiNeng4 extends PlayerState{

	public PlayerStateJiNeng4(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_JINENG4;
		this.player.playerLastAction = Player.ACTION_JINENG4;
		this.player.bmpzu_current = this.player.bmpzu_jineng4;
		this.player.bmpIndex = 0;
		this.player.AttackType = Player.AttackType_normal;		//攻击方式
		//四级技能攻击力为5倍基本攻击力加10
		this.player.atk = player.setAtk(player.atk_normal, player.atk_normal_fudong)*5 + 10;
		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1.0f;
		this.player.frameCount = this.player.frameCount_jineng4;
		// With offsetPointY 1.0, this keeps the bottom edge in place, since the old height is read
		// before it is replaced.
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight() * this.player.offsetPointY;
		this.player.weizhiX = this.player.weizhiX + this.player.width * 17f/39f - this.player.bmpzu_current.getWidth() / this.player.frameCount * this.player.offsetPointX;
		this.player.width = this.player.bmpzu_current.getWidth() / this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.gameView.playSound(GameView.id_sound_player_jiNeng04);

	}
	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		if(this.player.bmpIndex >= this.player.frameCount - 1){
			this.player.bmpIndex = this.player.frameCount - 1;
			nextState = new PlayerStateStand(this.player);
		}else{
			this.player.bmpIndex ++;
			// Runs once per use: the next tick sees the last frame and returns Stand.
			if(this.player.bmpIndex == this.player.frameCount - 1){
				// 攻击屏幕内的所有敌人
				for(int i = 0;i < this.player.gameView.list_enemy.size(); i++){
					if(this.player.gameView.list_enemy.get(i).isInScreen()){
									this.player.gameView.list_enemy.get(i).toBeAttacked(this.player.atk, this.player.faceTo,this.player.AttackType);
									// Adds one effect per enemy hit, so the number of new effects
									// equals the number of on-screen enemies on that tick.
									this.player.list_attackEffect.add(new PlayerAttackEffect(this.player, this.player.gameView.list_enemy.get(i)));

					}
				}
			}
		}
		return nextState;
	}

}
