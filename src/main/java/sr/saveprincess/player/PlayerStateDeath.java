/*
 * Moves the hero onto his death strip and plays the death sound. Each call then advances one frame
 * until the last, where islive goes false. Player.logic reads that to leave the level.
 */
package sr.saveprincess.player;

import sr.saveprincess.view.GameView;

/**
 * 人物死亡状态：播放死亡动画，播完后islive置为false，由Player.logic转入失败界面
 */
public class PlayerStateDeath extends PlayerState {

	public PlayerStateDeath(Player player) {
		super(player);
		changeStrip(this.player.bmpzu_siwang, this.player.frameCount_death);
		this.player.gameView.playSound(GameView.id_sound_player_death);     //播放死亡的音效
	}

	@Override
	public PlayerState toNextState() {
		// The last frame is shown for one tick, then the player is dead.
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			// The clamp keeps the last frame drawn while islive is already false.
			this.player.bmpIndex = this.player.frameCount - 1;
			this.player.islive = false;
		} else {
			this.player.bmpIndex++;
		}
		return this;
	}

}
