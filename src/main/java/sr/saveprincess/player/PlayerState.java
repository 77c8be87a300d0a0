/*
 * Base of the hero states. Each logic step, Player asks the current state for the next one.
 * changeStrip lets a state switch the hero to another animation strip from its first frame, moving
 * him so that his feet and anchor x stay where they were and resetting the anchor to bottom
 * centre.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;

/**
 * 人物状态基类，每个逻辑帧由Player调用toNextState切换状态
 */
public abstract class PlayerState {
	public Player player;

	public PlayerState(Player player) {
		this.player = player;
	}

	public abstract PlayerState toNextState();

	/**
	 * Plays another strip from its first frame, anchored at its bottom centre. As in the hurt
	 * state, the old feet and anchor x stay put, so this runs before the offsets and size change.
	 */
	protected void changeStrip(Bitmap strip, int frames) {
		player.bmpzu_current = strip;
		player.bmpIndex = 0;
		player.frameCount = frames;
		// This keeps the old bottom edge: the new y is the old bottom minus the new strip height.
		player.weizhiY = player.weizhiY + player.height - strip.getHeight();
		// Example: a hero 60 wide at x 100 with anchor 0.5 stands at 130. A 320-wide strip of 4
		// frames gives 100 + 30 - 80 / 2 = 90, and the new centre is 90 + 40 = 130. The division
		// is integer division on the strip width.
		player.weizhiX = player.weizhiX + player.width * player.offsetPointX - strip.getWidth() / frames / 2;
		player.offsetPointX = 0.5f;
		player.offsetPointY = 1.0f;
		player.width = strip.getWidth() / frames;
		player.height = strip.getHeight();
	}
}
