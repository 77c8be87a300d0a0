package sr.saveprincess.player;

/**
 * 人物进门状态：播放过关动画，播完后进入下一关
 */
public class PlayerStateJinMen extends PlayerState {
	public boolean isGuoGuan = false;

	public PlayerStateJinMen(Player player) {
		super(player);
		this.player.bmpzu_current = this.player.bmpzu_guoguan;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_guoguan;
		// Keeps the old feet and anchor x, like the death state.
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight();
		this.player.weizhiX = this.player.weizhiX + this.player.width * this.player.offsetPointX - this.player.bmpzu_current.getWidth() / this.player.frameCount / 2;
		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1.0f;
		this.player.width = this.player.bmpzu_current.getWidth() / this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
	}

	@Override
	public PlayerState toNextState() {
		// Holds the last frame; the flag makes sure the checkpoint is recorded once only.
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			this.player.bmpIndex = this.player.frameCount - 1;
			if (!isGuoGuan) {
				isGuoGuan = true;
				this.player.gameView.setNextCheckPoint();
			}
		} else {
			this.player.bmpIndex++;
		}
		return this;
	}

}
