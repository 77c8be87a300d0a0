/*
 * Base of the obstacle states: each holds its obstacle, and each logic step asks it for the state
 * to use next.
 */
package sr.saveprincess.element_gameView;

/**
 * 障碍物状态基类
 */
public abstract class ObstacleState {
	public Obstacle obstacle;

	public ObstacleState(Obstacle obstacle) {
		this.obstacle = obstacle;
	}

	public abstract ObstacleState toNextState();
}
