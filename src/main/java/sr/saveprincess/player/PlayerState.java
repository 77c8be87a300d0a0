package sr.saveprincess.player;

/**
 * 人物状态基类，每个逻辑帧由Player调用toNextState切换状态
 */
public abstract class PlayerState {
	public Player player;

	public PlayerState(Player player) {
		this.player = player;
	}

	public abstract PlayerState toNextState();
}
