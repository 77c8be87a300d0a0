package sr.saveprincess.element_gameView;

public class ObstacleStateNormal extends ObstacleState {

	public ObstacleStateNormal(Obstacle obstacle) {
		super(obstacle);
	}

	@Override
	public ObstacleState toNextState() {
		ObstacleState newState = this;
		if (this.obstacle.type == Obstacle.TYPE_rongyan) {
			// When the index reaches the array length it resets to 0 without changing bmp, so the
			// last frame stays for one extra tick. With 4 frames the sequence is 0,1,2,3,3,0.
			if (this.obstacle.bmpRongyanIndex >= this.obstacle.bmp_rongyan.length) {
				this.obstacle.bmpRongyanIndex = 0;
			} else {
				this.obstacle.bmp = this.obstacle.bmp_rongyan[obstacle.bmpRongyanIndex];
				this.obstacle.bmpRongyanIndex++;
			}
		}
		// A destroyable obstacle that has lost collision (see toBeAttack) leaves this state;
		// otherwise this same object is returned.
		if (!this.obstacle.isCollision && this.obstacle.isableDestroy) {
			newState = new ObstacleStateDestroy(obstacle);
		}

		return newState;
	}

}
