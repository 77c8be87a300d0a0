/*
 * Plays the ladder-placing animation once. On its last frame it adds a ladder obstacle one tile
 * above the ground under the player, then returns to PlayerStateStand. playerAction is never read
 * while the animation runs, so it cannot be interrupted.
 */
package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.view.GameView;

public class PlayerStatePutLadder extends PlayerState {

	public PlayerStatePutLadder(final Player player) {
		super(player);
		this.player.bmpzu_current = this.player.bmpzu_fangtizi;
		this.player.bmpIndex = 0;
		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1.0f;
		this.player.frameCount = this.player.frameCount_putladder;
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight();// Y坐标修改
		// Keeps the feet. It also puts the new frame's centre where the old sprite's 17/39 point
		// was, matching offsetPointX of 0.5.
		this.player.weizhiX = player.weizhiX + player.width*17.0f/39.0f-(this.player.bmpzu_current.getWidth()/this.player.frameCount)/2;// X坐标修改
		this.player.width = this.player.bmpzu_current.getWidth()/this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.gameView.playSound(GameView.id_sound_player_fangTiZi);
	}
	
	public void putLadder(){
		for (int i = 0; i < player.gameView.list_obstacle.size(); i++) {
			if (!player.gameView.list_obstacle.get(i).isInScreen()) {
				continue;
			}
			// Ground is found by exact equality of feet and obstacle top. The ladder goes one
			// TileH above it at the same x.
			if (player.weizhiY + player.height == player.gameView.list_obstacle.get(i).weizhiy &&
					player.weizhiX + player.width*0.5f >= player.gameView.list_obstacle.get(i).weizhix&&
					player.weizhiX + player.width*0.5f <= player.gameView.list_obstacle.get(i).weizhix + player.gameView.list_obstacle.get(i).width) {
				Obstacle ladder = new Obstacle(player.gameView, player.gameView.list_obstacle.get(i).weizhix, player.gameView.list_obstacle.get(i).weizhiy - player.gameView.TileH, Obstacle.TYPE_TIZI);
				player.gameView.list_obstacle.add(ladder);
				// Centres the player on the ground tile using TileW rather than the obstacle's own
				// width. TiZiCount drops only when a ladder was actually placed.
				player.weizhiX = player.gameView.list_obstacle.get(i).weizhix+player.gameView.TileW/2.0f-player.width/2;
				player.TiZiCount--;
				break;
			}
		}
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		// With frameCount 4, the index climbs from 0 to 3 over three ticks and the ladder appears
		// on the fourth, so the last frame shows for one tick.
		if (player.bmpIndex >= player.frameCount-1) {
			player.bmpIndex = player.frameCount-1;
			putLadder();
			nextState = new PlayerStateStand(player);
		}else{
			player.bmpIndex ++;
			switch (player.playerAction) {
			default:
				nextState = this;
				break;
			}
		}
		return nextState;
	}

}
