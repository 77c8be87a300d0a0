/*
 * Floating damage number shown over an enemy. The constructor splits atk into decimal digits and
 * centres the row of digit bitmaps on the enemy's anchor. logic moves it up and clears islive
 * after five calls.
 */
package sr.saveprincess.enemy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class EnemyHurtNumber {
	public Enemy enemy;
	public Bitmap bmp_ge, bmp_shi;
	public Bitmap[] bmp_shanghai;
	public float width, height;
	public float weizhix, weizhiy;

	public boolean islive = true;

	public int atk;

	public int[] everyNumber;

	public float speed;
	public int lifeSpan;

	public EnemyHurtNumber(Enemy enemy, int atk) {
		this.enemy = enemy;
		bmp_shanghai = this.enemy.gameView.bmp_enemy_hurt_number;
		// Every digit is laid out with the size of bitmap 0, so all digit images are assumed to
		// share one size.
		width = bmp_shanghai[0].getWidth();
		height = bmp_shanghai[0].getHeight();
		weizhix = this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX;
		weizhiy = this.enemy.weizhiy;

		speed = this.enemy.gameView.TileW * 0.3f;
		lifeSpan = 5;
		this.atk = atk;

		// Each digit indexes bmp_shanghai, so atk is expected to be non-negative.
		everyNumber = splitNumer(this.atk + "");
		// Shifts left by (n - 0.5) digit widths. For 3 digits the row starts 2.5 widths left of
		// the anchor.
		weizhix -= width * (everyNumber.length - 0.5f);
	}

	public void logic() {
		weizhiy -= speed;
		// Rises for 5 frames, halving each step: 0.3, 0.15, 0.075 and so on, about 0.58 TileW in
		// total.
		speed *= 0.5f;

		lifeSpan--;
		if (lifeSpan <= 0) {
			// Owners check islive to drop the number; it is cleared on the fifth logic call.
			islive = false;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		for (int i = 0; i < everyNumber.length; i++) {
			canvas.drawBitmap(bmp_shanghai[everyNumber[i]], weizhix + i * width, weizhiy, paint);
		}
	}

	/**
	 * Starts k at 10^(length-1), then takes num / k and keeps num % k for each digit. For "305":
	 * k=100 gives 3, leaving 5; k=10 gives 0; k=1 gives 5, so the result is {3,0,5}.
	 */
	public int[] splitNumer(String number) {
		int numberLength = number.length();
		int[] result = new int[numberLength];
		int k = 1;
		for (int i = 0; i < numberLength - 1; i++) {
			k *= 10;
		}
		int num = Integer.parseInt(number);
		for (int i = 0; i < numberLength; i++) {
			result[i] = num / k;
			num %= k;
			k /= 10;
		}
		return result;
	}
}
