/*
 * Pushes the player back after a hit, away from the direction_back side, for a few ticks with a
 * shrinking step, then returns to standing. The constructor swaps in the hurt sprite, keeping the
 * bottom edge and the previous state's anchor point, and resets WuDiTimecurrent and plays the hurt
 * sound. Each toNextState call asks setInScreen to move the player unless a screen edge or an
 * obstacle blocks the way. It then checks for ground under the body center and switches to
 * PlayerStateDown if none is found; otherwise it counts stateTime down to PlayerStateStand.
 */
package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.view.GameView;
import sr.wdxj.MainActivity;

/**
 * 人物受伤状态
 *
 */
public class PlayerStateHurt extends PlayerState{
	/**
	 * stateTime counts down once per tick that does not fall. Starting at 3 and decremented at 3,
	 * 2, 1 and 0, it yields four knockback ticks before the state turns to standing at -1.
	 */
	public int stateTime = 3,stateTimeMax = 3;
	/**
	 * Knockback step in pixels per tick, shrunk by 0.8 each tick. A width of 40 gives steps of 5,
	 * 4, 3.2 and 2.56.
	 */
	public float backSpeed;

	public PlayerStateHurt(Player player) {
		super(player);
		this.player.bmpzu_current = this.player.bmpzu_hurt;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_hurt;
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight();
		// Reads offsetPointX before it is reset on the next line, so the previous state's anchor
		// point lines up with the new frame's center.
		this.player.weizhiX = this.player.weizhiX + this.player.width * this.player.offsetPointX - this.player.bmpzu_current.getWidth() / this.player.frameCount / 2;
		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1.0f;
		this.player.width = this.player.bmpzu_current.getWidth() / this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.WuDiTimecurrent = 0;
		backSpeed = this.player.width / 8.0f;   //受伤后退的距离
		this.player.gameView.playSound(GameView.id_sound_player_hurt);     //播放受伤的音效
	}
	/**
	 * 根据受攻击方向后退
	 * @param nextWeiZhiX
	 */
	public void setInScreen(float nextWeiZhiX){
		// Clamps nextWeiZhiX to the screen edges, snapping weizhiX to 0 or screenW - width. It
		// then blocks the move if the band at three quarters of the body height would overlap any
		// on-screen, collidable, non-ladder obstacle at the new x. Only when nothing blocks is
		// weizhiX moved by backSpeed.
		boolean nextCanMove=true;
		if(nextWeiZhiX<=0f){
			this.player.weizhiX=0;
			nextCanMove=false;
		}else{
			if(nextWeiZhiX+this.player.width>=MainActivity.screenW){
				this.player.weizhiX=MainActivity.screenW-this.player.width;
				nextCanMove=false;
			}
		}
		for (int j = 0; j < this.player.gameView.list_obstacle.size(); j++) {
			if (this.player.gameView.list_obstacle.get(j).isInScreen()) {
				// The obstacle test is still run after an edge clamp, but by then nextCanMove is
				// already false, so it cannot re-enable movement.
				if (nextWeiZhiX + this.player.width >= this.player.gameView.list_obstacle.get(j).weizhix && nextWeiZhiX 
				<= this.player.gameView.list_obstacle.get(j).weizhix + this.player.gameView.list_obstacle.get(j).width && this.player.weizhiY + this.player.height * 3.0f / 4.0f >= this.player.gameView.list_obstacle.get(j).weizhiy &&
				this.player.weizhiY + this.player.height * 3.0f / 4.0f <= this.player.gameView.list_obstacle.get(j).weizhiy + this.player.gameView.list_obstacle.get(j).height && this.player.gameView.list_obstacle.get(j).type != Obstacle.TYPE_TIZI && this.player.gameView.list_obstacle.get(j).isCollision) {
					nextCanMove = false;
				}
	
			}
		}
		if(nextCanMove){
			switch(this.player.direction_back){
			case Enemy.FACE_LEFT:
				this.player.weizhiX-=backSpeed;
				break;
			case Enemy.FACE_RIGHT:
				this.player.weizhiX+=backSpeed;
				break;
			}
		}
	}
	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		if (this.stateTime >= 0) {
			// True when there is no ground under the feet. A fall returns before stateTime is
			// decremented.
			boolean isFall=true;
			switch(this.player.direction_back){
			case Enemy.FACE_LEFT:
				this.setInScreen(this.player.weizhiX - backSpeed);
				break;
			case Enemy.FACE_RIGHT:
				this.setInScreen(this.player.weizhiX + backSpeed);
				break;
			}
			// The ground test uses the current Y rather than a predicted one, and it excludes the
			// obstacle's bottom edge, unlike the inclusive test in PlayerStateDown.
			for (int j = 0; j < this.player.gameView.list_obstacle.size(); j++) {
				if (this.player.gameView.list_obstacle.get(j).isInScreen()) {
					if (this.player.weizhiY + this.player.height >= this.player.gameView.list_obstacle.get(j).weizhiy &&
					this.player.weizhiY + this.player.height < this.player.gameView.list_obstacle.get(j).weizhiy + this.player.gameView.list_obstacle.get(j).height && this.player.weizhiX + this.player.width / 2.0f >= this.player.gameView.list_obstacle.get(j).weizhix && this.player.weizhiX + this.player.width / 2.0f 
					<= this.player.gameView.list_obstacle.get(j).weizhix + this.player.gameView.list_obstacle.get(j).width && this.player.gameView.list_obstacle.get(j).isCollision) {
						isFall = false;
						break;
					}
				}
			}
			// 脚下没有障碍物则进入下落状态
			if(isFall){
						return new PlayerStateDown(player);
			}
		}
		//减速
		this.stateTime--;
			// Decay is applied after the tick's movement, so the first step uses the full width /
			// 8.
			backSpeed *= 0.8f;
		if(this.stateTime<0){
			nextState = new PlayerStateStand(this.player);
		}
		switch (this.player.playerAction) {
			default : {
				break;
			}
		}
		return nextState;
	}

}
