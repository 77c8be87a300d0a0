/*
 * Runs an obstacle's breaking animation one frame per logic step, then clears islive. It always
 * returns itself, so it stays the state until the obstacle is removed. With 4 destroy frames,
 * frame 0 is set here, three calls show frames 1 to 3, and the fourth call ends the obstacle.
 */
package sr.saveprincess.element_gameView;

import sr.saveprincess.view.GameView;

/**
 * 障碍物被破坏状态：播放破碎动画，播完后移除
 */
public class ObstacleStateDestroy extends ObstacleState {

	public ObstacleStateDestroy(Obstacle obstacle) {
		super(obstacle);
		// Restarts from the first destroy frame whatever frame the obstacle showed before.
		this.obstacle.bmpIndex = 0;
		this.obstacle.bmp = this.obstacle.bmpzu_destroy[0];
		this.obstacle.gameView.playSound(GameView.id_sound_obstacle_destroy);// 破碎音效
	}

	@Override
	public ObstacleState toNextState() {
		// One destroy frame per tick; the tick after the last one removes the obstacle.
		if (this.obstacle.bmpIndex >= this.obstacle.bmpzu_destroy.length - 1) {
			this.obstacle.islive = false;
		} else {
			this.obstacle.bmpIndex++;
			this.obstacle.bmp = this.obstacle.bmpzu_destroy[this.obstacle.bmpIndex];
		}
		return this;
	}

}
