package sr.saveprincess.player;

/**
 * 人物死亡状态：播放死亡动画，播完后islive置为false，由Player.logic转入失败界面
 */
public class PlayerStateDeath extends PlayerState {

	public PlayerStateDeath(Player player) {
		super(player);
		this.player.bmpzu_current = this.player.bmpzu_siwang;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_death;
		// Same realignment as the hurt state: the old feet and anchor x stay put, so it must run
		// before the offsets and size are replaced.
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight();
		this.player.weizhiX = this.player.weizhiX + this.player.width * this.player.offsetPointX - this.player.bmpzu_current.getWidth() / this.player.frameCount / 2;
		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1.0f;
		this.player.width = this.player.bmpzu_current.getWidth() / this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.gameView.playSound(13);     //播放死亡的音效
	}

	@Override
	public PlayerState toNextState() {
		// The last frame is shown for one tick, then the player is dead.
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			this.player.bmpIndex = this.player.frameCount - 1;
			this.player.islive = false;
		} else {
			this.player.bmpIndex++;
		}
		return this;
	}

}
