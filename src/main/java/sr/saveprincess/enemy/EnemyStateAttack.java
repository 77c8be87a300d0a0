/*
 * Attack state of an enemy's state machine. The constructor swaps the enemy to its attack sprite
 * strip and keeps its feet and anchor where they were, then turns it toward the player.
 * toNextState advances one frame per call, tests for a hit on the last frame, and returns a new
 * EnemyStateStand once toStandState has set STATE_STAND.
 */
package sr.saveprincess.enemy;

public class EnemyStateAttack extends EnemyState {

	public EnemyStateAttack(Enemy enemy) {
		super(enemy);
		this.enemy.stateIndex = Enemy.STATE_ATTACK;
		this.enemy.bmpCurrent = this.enemy.bmpzu_Attack;
		this.enemy.frameCount = this.enemy.frameCount_attack;
		this.enemy.bmpIndex = 0;

		// Keeps the bottom edge fixed: new top = old top + old height - new frame height.
		this.enemy.weizhiy = this.enemy.weizhiy + this.enemy.height - this.enemy.bmpCurrent.getHeight();
		// Keeps the horizontal anchor fixed, and must run before width and offsetPointX are
		// overwritten below. Old x 100, width 50 and offset 0.5 give an anchor of 125; with a new
		// frame width of 80 and offsetX_gongji 0.4, x = 125 - 32 = 93.
		this.enemy.weizhix = this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX - this.enemy.bmpCurrent.getWidth() / this.enemy.frameCount * this.enemy.offsetX_gongji;
		this.enemy.offsetPointX = this.enemy.offsetX_gongji;
		this.enemy.offsetPointY = this.enemy.offsetY_gongji;
		this.enemy.width = this.enemy.bmpCurrent.getWidth() / this.enemy.frameCount;
		this.enemy.height = this.enemy.bmpCurrent.getHeight();

		// Turns the enemy when the player's anchor is strictly on the side it is not facing; equal
		// anchors keep the current facing.
		if (this.enemy.faceTo == Enemy.FACE_LEFT && this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX < this.enemy.gameView.player.weizhiX + this.enemy.gameView.player.width * this.enemy.gameView.player.offsetPointX) {
			this.enemy.faceTo = Enemy.FACE_RIGHT;
		} else if (this.enemy.faceTo == Enemy.FACE_RIGHT && this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX > this.enemy.gameView.player.weizhiX + this.enemy.gameView.player.width * this.enemy.gameView.player.offsetPointX) {
			this.enemy.faceTo = Enemy.FACE_LEFT;
		}
	}

	@Override
	public EnemyState toNextState() {
		EnemyState nextState = this;
		// Resets attackRate on every call, not only when the attack ends.
		this.enemy.attackRate = 0;
		// The switch below builds the stand state only if toStandState set stateIndex to STATE_STAND.
		if (this.enemy.bmpIndex >= this.enemy.frameCount - 1) {
			this.enemy.bmpIndex = this.enemy.frameCount - 1;
			this.enemy.toStandState();
		} else {
			this.enemy.bmpIndex += 1;
		}

		// A hit needs the call that reaches the last frame (not the one after, which stands),
		// vertical overlap with the player, an anchor distance within distance_gongji, and the
		// player on the facing side. A tie counts.
		if (this.enemy.stateIndex == Enemy.STATE_ATTACK && this.enemy.bmpIndex == this.enemy.frameCount - 1
				&& this.enemy.weizhiy + this.enemy.height > this.enemy.gameView.player.weizhiY
				&& this.enemy.weizhiy < this.enemy.gameView.player.weizhiY + this.enemy.gameView.player.height) {
			if (Math.abs(this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX - (this.enemy.gameView.player.weizhiX + this.enemy.gameView.player.width * this.enemy.gameView.player.offsetPointX)) <= this.enemy.distance_gongji) {
				switch (this.enemy.faceTo) {
					case Enemy.FACE_LEFT:
						if (this.enemy.gameView.player.weizhiX + this.enemy.gameView.player.width * this.enemy.gameView.player.offsetPointX <= this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX)
							this.enemy.gameView.player.toBeAttacked(this.enemy.atk, this.enemy.faceTo);
						break;
					case Enemy.FACE_RIGHT:
						if (this.enemy.gameView.player.weizhiX + this.enemy.gameView.player.width * this.enemy.gameView.player.offsetPointX >= this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX) {
							this.enemy.gameView.player.toBeAttacked(this.enemy.atk, this.enemy.faceTo);
						}
						break;
				}
			}
		}

		// Returns this while still attacking, so the caller keeps the same object.
		switch (this.enemy.stateIndex) {
			case Enemy.STATE_STAND:
				nextState = new EnemyStateStand(this.enemy);
				break;
		}
		return nextState;
	}
}
