/*
 * Base of the enemy states: each keeps its enemy and returns the state for the next logic step.
 */
package sr.saveprincess.enemy;

//野怪状态基类
public abstract class EnemyState {
	public Enemy enemy;

	public EnemyState(Enemy enemy) {
		this.enemy = enemy;
	}

	//返回下一逻辑帧的状态
	public abstract EnemyState toNextState();
}
