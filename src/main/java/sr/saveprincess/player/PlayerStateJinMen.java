/*
 * Moves the hero onto the door-entering strip and steps through it once. At the last frame it
 * tells the game view to record the next checkpoint, only on the first call that reaches it.
 */
package sr.saveprincess.player;

/**
 * 人物进门状态：播放过关动画，播完后进入下一关
 */
public class PlayerStateJinMen extends PlayerState {
	public boolean isGuoGuan = false;

	public PlayerStateJinMen(Player player) {
		super(player);
		changeStrip(this.player.bmpzu_guoguan, this.player.frameCount_guoguan);
	}

	@Override
	public PlayerState toNextState() {
		// Holds the last frame; the flag makes sure the checkpoint is recorded once only.
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			this.player.bmpIndex = this.player.frameCount - 1;
			if (!isGuoGuan) {
				isGuoGuan = true;
				// Later calls skip this because isGuoGuan is already true.
				this.player.gameView.setNextCheckPoint();
			}
		} else {
			this.player.bmpIndex++;
		}
		return this;
	}

}
