/*
 * Puts the enemy on its death strip, keeping its feet and anchor point where they were. Each later
 * call advances one frame, then holds the last one. The drop and the refresh timer run once, when
 * the hold ends, and then islive is cleared so the enemy can be removed.
 */
package sr.saveprincess.enemy;

import sr.saveprincess.view.GameView;

/**
 * Death state. It plays the death animation, holds the last frame, then drops items, starts the
 * refresh timer and removes the enemy.
 */
public class EnemyStateDeath extends EnemyState {
	/**
	 * Counts down the calls spent on the last frame. Example with 3 death frames: calls 1 and 2
	 * reach frame 2, calls 3 to 6 hold it, and call 6 drops the items.
	 */
	public int freezenTime = 4;

	public EnemyStateDeath(Enemy enemy) {
		super(enemy);
		this.enemy.stateIndex = Enemy.STATE_DEATH;
		this.enemy.bmpCurrent = this.enemy.bmpzu_death;
		this.enemy.frameCount = this.enemy.frameCount_death;
		this.enemy.bmpIndex = 0;
		// Same realignment as the other states: the bottom edge and anchor x stay put while the
		// sprite size changes.
		this.enemy.weizhiy = this.enemy.weizhiy + this.enemy.height - this.enemy.bmpCurrent.getHeight();
		// Example: an enemy 60 wide at x 100 with offsetPointX 0.5 has its anchor at 130. A
		// 320-wide death strip of 4 frames with offsetX_death 0.5 gives x = 100 + 30 - 40 = 90,
		// and the anchor stays at 90 + 40 = 130.
		this.enemy.weizhix = this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX - this.enemy.bmpCurrent.getWidth() / this.enemy.frameCount * this.enemy.offsetX_death;
		this.enemy.offsetPointX = this.enemy.offsetX_death;
		this.enemy.offsetPointY = this.enemy.offsetY_death;
		// The size is set after the positions, which still need the old size.
		this.enemy.width = this.enemy.bmpCurrent.getWidth() / this.enemy.frameCount;
		this.enemy.height = this.enemy.bmpCurrent.getHeight();
		this.enemy.gameView.playSound(GameView.id_sound_npc_s_death);//死亡音效
	}

	@Override
	public EnemyState toNextState() {
		// The last frame is held for 4 calls, so a one-frame death is still seen, then the enemy
		// drops its items once and is removed by GameViewLogic.
		if (this.enemy.bmpIndex >= this.enemy.frameCount - 1) {
			// The clamp keeps the index on the last frame for every holding call.
			this.enemy.bmpIndex = this.enemy.frameCount - 1;
			freezenTime--;
			// The test is for exactly zero, and later calls push the count below zero, so the drop
			// and the timer cannot run twice.
			if (freezenTime == 0) {
				this.enemy.dropRes();//掉落物品
				this.enemy.addRefreshTimer();//添加刷怪计时器
				this.enemy.islive = false;
			}
		} else {
			this.enemy.bmpIndex += 1;
		}
		return this;
	}
}
