/*
 * Hurt state of an enemy's state machine. It swaps in the hurt sprite with feet and anchor kept in
 * place, and sets up knockback and a hit effect. Each toNextState call advances the hurt
 * animation, holds the last frame for freezenTime calls and then returns EnemyStateStand. The same
 * call steps the hit effect, applies a knockback push that stops at solid obstacles, and undoes it
 * when no ground lies under the foot point. distance_AttackBack halves on every call.
 */
package sr.saveprincess.enemy;

import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.player.Player;

public class EnemyStateHurt extends EnemyState {
	/**
	 * Number of calls that still apply a push; it stays 0 when no knockback case sets it.
	 */
	public int backTime;
	/**
	 * Calls spent on the last hurt frame before standing.
	 */
	public int freezenTime = 4;

	public EnemyStateHurt(Enemy enemy) {
		super(enemy);
		this.enemy.stateIndex = Enemy.STATE_HURT;
		this.enemy.bmpCurrent = this.enemy.bmpzu_hurt;
		this.enemy.frameCount = this.enemy.frameCount_hurt;
		this.enemy.bmpIndex = 0;
		// Same repositioning as the attack state: bottom edge and anchor x stay fixed while the
		// sprite size changes.
		this.enemy.weizhiy = this.enemy.weizhiy + this.enemy.height - this.enemy.bmpCurrent.getHeight();
		this.enemy.weizhix = this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX - this.enemy.bmpCurrent.getWidth() / this.enemy.frameCount * this.enemy.offsetX_hurt;
		this.enemy.offsetPointX = this.enemy.offsetX_hurt;
		this.enemy.offsetPointY = this.enemy.offsetY_hurt;
		this.enemy.width = this.enemy.bmpCurrent.getWidth() / this.enemy.frameCount;
		this.enemy.height = this.enemy.bmpCurrent.getHeight();

		// TYPE_01_b gets no knockback. Melee and ranged both use 0.2 TileW, for 2 and 4 frames.
		// Other AttackType values keep the old distance and get no push.
		if (this.enemy.type != Enemy.TYPE_01_b) {
			switch (this.enemy.AttackType) {
				case Enemy.AttackType_normal://近战
					this.enemy.distance_AttackBack = this.enemy.gameView.TileW * 0.2f;
					backTime = 2;
					break;
				case Enemy.AttackType_zhongji://远程
					this.enemy.distance_AttackBack = this.enemy.gameView.TileW * 0.2f;
					backTime = 4;
					break;
			}
		} else {
			this.enemy.distance_AttackBack = 0;
		}

		// The hit effect starts from whatever bmpHitEffectIndex holds; that index is cleared when
		// the effect ends.
		this.enemy.isPlayHitEffect = true;
	}

	@Override
	public EnemyState toNextState() {
		EnemyState nextState = this;
		// With frameCount 3, calls 1 and 2 reach frame 2, calls 3 to 5 count freezenTime down to
		// 1, and call 6 reaches 0 and returns a stand state.
		if (this.enemy.bmpIndex >= this.enemy.frameCount - 1) {
			this.enemy.bmpIndex = this.enemy.frameCount - 1;
			freezenTime--;
			if (freezenTime == 0) {
				nextState = new EnemyStateStand(this.enemy);
				this.enemy.isPlayHitEffect = false;
				this.enemy.bmpHitEffectIndex = 0;
			}
		} else {
			this.enemy.bmpIndex += 1;
		}

		if (this.enemy.isPlayHitEffect) {
			// Shows one effect frame per call and stops once the index passes the last frame,
			// leaving the index at 0.
			if (this.enemy.bmpHitEffectIndex >= this.enemy.bmpzu_hit_effect.length) {
				this.enemy.bmpHitEffectIndex = this.enemy.bmpzu_hit_effect.length - 1;
				this.enemy.isPlayHitEffect = false;
				this.enemy.bmpHitEffectIndex = 0;
			} else {
				this.enemy.bmpHitEffectCurrent = this.enemy.bmpzu_hit_effect[this.enemy.bmpHitEffectIndex];
				this.enemy.bmpHitEffectIndex += 1;
			}
		}

		if (backTime > 0) {
			backTime--;
			boolean isCollision = false;
			float temWeizhix;
			// Directions other than left and right test x = 0 and apply no push.
			switch (this.enemy.direction_AttackBack) {
				case Player.FACE_LEFT:
					temWeizhix = this.enemy.weizhix - this.enemy.distance_AttackBack;
					break;
				case Player.FACE_RIGHT:
					temWeizhix = this.enemy.weizhix + this.enemy.distance_AttackBack;
					break;
				default:
					temWeizhix = 0;
					break;
			}
			// The pushed anchor is checked against each non-ladder obstacle at the enemy's
			// vertical centre. The first overlap cancels this call's push.
			for (int i = 0; i < this.enemy.gameView.list_obstacle.size(); i++) {
				if (this.enemy.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI) {
					if (this.enemy.weizhiy + this.enemy.height / 2 >= this.enemy.gameView.list_obstacle.get(i).weizhiy
							&& this.enemy.weizhiy + this.enemy.height / 2 <= this.enemy.gameView.list_obstacle.get(i).weizhiy + this.enemy.gameView.list_obstacle.get(i).height
							&& temWeizhix + this.enemy.width * this.enemy.offsetPointX >= this.enemy.gameView.list_obstacle.get(i).weizhix
							&& temWeizhix + this.enemy.width * this.enemy.offsetPointX <= this.enemy.gameView.list_obstacle.get(i).weizhix + this.enemy.gameView.list_obstacle.get(i).width) {
						isCollision = true;
						break;
					}
				}
			}
			if (!isCollision) {
				switch (this.enemy.direction_AttackBack) {
					case Player.FACE_LEFT:
						this.enemy.weizhix -= this.enemy.distance_AttackBack;
						break;
					case Player.FACE_RIGHT:
						this.enemy.weizhix += this.enemy.distance_AttackBack;
						break;
				}
			}
		}
		// Undoes the push when no ground other than types 15 and 16 lies under the foot point
		// (up to 10 px below it, as the move state probes), so no push goes over a ledge or lava.
		boolean isCollision = false;
		for (int i = 0; i < this.enemy.gameView.list_obstacle.size(); i++) {
			if (this.enemy.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI && this.enemy.gameView.list_obstacle.get(i).type != Obstacle.TYPE_rongyan) {
				if (this.enemy.weizhiy + 10 + this.enemy.height * this.enemy.offsetPointY >= this.enemy.gameView.list_obstacle.get(i).weizhiy
						&& this.enemy.weizhiy + this.enemy.height * this.enemy.offsetPointY <= this.enemy.gameView.list_obstacle.get(i).weizhiy + this.enemy.gameView.list_obstacle.get(i).height
						&& this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX >= this.enemy.gameView.list_obstacle.get(i).weizhix
						&& this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX <= this.enemy.gameView.list_obstacle.get(i).weizhix + this.enemy.gameView.list_obstacle.get(i).width) {
					isCollision = true;
					break;
				}
			}
		}
		if (!isCollision) {
			switch (this.enemy.direction_AttackBack) {
				case Player.FACE_LEFT:
					this.enemy.weizhix += this.enemy.distance_AttackBack;
					break;
				case Player.FACE_RIGHT:
					this.enemy.weizhix -= this.enemy.distance_AttackBack;
					break;
			}
		}
		// Distance halves every call: 0.2, 0.1, 0.05 TileW.
		this.enemy.distance_AttackBack *= 0.5f;

		switch (this.enemy.stateIndex) {
			case Enemy.STATE_STAND:

				break;
		}
		return nextState;
	}
}
