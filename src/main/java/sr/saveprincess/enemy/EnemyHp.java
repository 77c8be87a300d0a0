/*
 * Red health bar kept above an enemy. logic recomputes its position from the enemy every frame and
 * sets the filled end pointX from HP/HPmax. logic must run before myDraw, since pointX starts at
 * 0.
 */
package sr.saveprincess.enemy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class EnemyHp {
	public Enemy enemy;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;
	public float pointX;

	/**
	 * Bar is 0.9 TileW wide and centred on the enemy's anchor point.
	 */
	public EnemyHp(Enemy enemy) {
		this.enemy = enemy;
		width = this.enemy.gameView.TileW * 0.9f;
		height = this.enemy.gameView.TileW * 0.1f;
		weizhix = this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX - width / 2;
		weizhiy = this.enemy.weizhiy - height * 2;
	}

	public void logic() {
		weizhix = this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX - width / 2;
		// Follows the enemy's current anchor every frame, 2.5 bar heights above its top.
		weizhiy = this.enemy.weizhiy - height * 2.5f;
		// Filled length is proportional to remaining health: a width of 90 with HP 40 of HPmax 100
		// gives pointX = weizhix + 36. At HP 0 the rectangle has zero width.
		pointX = weizhix + width * ((float) this.enemy.HP / (float) this.enemy.HPmax);
	}

	public void myDraw(Canvas canvas, Paint paint) {
		paint.setColor(Color.RED);
		canvas.drawRect(weizhix, weizhiy, pointX, weizhiy + height, paint);
	}
}
