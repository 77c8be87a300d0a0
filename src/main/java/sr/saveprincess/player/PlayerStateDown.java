/*
 * Moves the player down by gravity each tick while animating a falling sprite, and hands over to
 * PlayerStateStand once the feet reach a collidable obstacle. The constructor re-anchors the
 * position so the swap to the down sprite sheet keeps the feet and the horizontal center in place.
 * On each toNextState call, either the map scrolls (the player's Y stays put) or the player's own
 * Y grows. isColliedtoGround then looks one gravity step ahead against the game view's obstacle
 * list.
 */
package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;
import sr.wdxj.MainActivity;

public class PlayerStateDown extends PlayerState{

	public PlayerStateDown(Player player) {
		super(player);
		this.player.bmpzu_current = this.player.bmpzu_down;
		this.player.bmpIndex = 0;
		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1.0f;
		this.player.frameCount = this.player.frameCount_down;
		// Uses the old height before it is reassigned below, so the bottom edge stays where it
		// was. Moving this after the width/height updates would make the sprite jump.
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight();
		// Keeps the horizontal center fixed. For example, an old x of 100 and an old width of 40
		// give a center of 120. A new frame 50 wide then needs x = 95.
		this.player.weizhiX = this.player.weizhiX + this.player.width / 2.0f - this.player.bmpzu_current.getWidth() / this.player.frameCount / 2;
		this.player.width = this.player.bmpzu_current.getWidth() / this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
	}
	/**
	 * Predicts the next Y (current Y + gravity). It reports ground when the feet would fall inside
	 * an on-screen, collidable, non-ladder obstacle's vertical span and the body center lies
	 * within its horizontal span. As a side effect it snaps weizhiY so the feet rest on the first
	 * such obstacle's top.
	 */
	public boolean isColliedtoGround(){
		boolean isCollied = false;
		float PlayerNextWeizhiY = this.player.weizhiY + this.player.gravity;
		for (int j = 0; j < this.player.gameView.list_obstacle.size(); j++) {
			if (this.player.gameView.list_obstacle.get(j).isInScreen()) {
				// 类型15的障碍物不参与落地判定
				if (this.player.gameView.list_obstacle.get(j).type == Obstacle.TYPE_TIZI) {
					continue;
				}
				// Both edges of the obstacle's height are inclusive. A fall step larger than the
				// obstacle's height can therefore pass through it without a hit.
				if (PlayerNextWeizhiY +  this.player.height >= this.player.gameView.list_obstacle.get(j).weizhiy &&
				PlayerNextWeizhiY + this.player.height <= this.player.gameView.list_obstacle.get(j).weizhiy + this.player.gameView.list_obstacle.get(j).height && this.player.weizhiX + this.player.width / 2.0f >= this.player.gameView.list_obstacle.get(j).weizhix && this.player.weizhiX + this.player.width / 2.0f 
				<= this.player.gameView.list_obstacle.get(j).weizhix + this.player.gameView.list_obstacle.get(j).width && this.player.gameView.list_obstacle.get(j).isCollision) {
					isCollied = true;
					this.player.weizhiY = this.player.gameView.list_obstacle.get(j).weizhiy - this.player.height;
					break;
				}
	
			}
		}
		return isCollied;
	}
	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		//帧动画
		if (this.player.bmpIndex >= this.player.frameCount - 1) {
			this.player.bmpIndex = 0;
		} else {
			this.player.bmpIndex++;
		}
		//如果人物下一步动作高度超过屏高的一半且地图没到达底部则滚动地图
		if (this.player.weizhiY + this.player.gravity >= MainActivity.screenH / 2.0f - this.player.height / 2.0f && this.player.gameView.locator.weizhiY + this.player.gameView.mapH - this.player.gravity > MainActivity.screenH) {
			this.player.gameView.screenMoveY(1, this.player.gravity);
			if(this.isColliedtoGround()){
				nextState = new PlayerStateStand(this.player);
			}
		}else{
			if(this.isColliedtoGround()){
				nextState = new PlayerStateStand(this.player);
			}else{
				// Y is only moved when no ground was found; otherwise isColliedtoGround has
				// already snapped Y onto the obstacle.
				this.player.weizhiY += this.player.gravity;
			}
		}
		return nextState;
		
		
	}

}
