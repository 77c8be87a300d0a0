/*
 * Holds one mutable x/y position as two public floats.
 */
package sr.saveprincess.element_gameView;

public class Locator {
	public float weizhiX;
	public float weizhiY;

	public Locator(float weizhiX, float weizhiY) {
		super();
		this.weizhiX = weizhiX;
		this.weizhiY = weizhiY;
	}

}
