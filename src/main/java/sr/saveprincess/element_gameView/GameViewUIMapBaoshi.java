/*
 * A red gem dot on the minimap, fixed at the centre of its tile, that is hidden once
 * GameViewUIMap.deleteBaoshi clears islive; its id follows the row-major order in which gems were
 * found.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class GameViewUIMapBaoshi {
	public GameViewUIMap gameViewMap;
	public float weizhix,weizhiy;
	public int id = -1;
	public boolean islive = true;
	public GameViewUIMapBaoshi(GameViewUIMap gameViewMap, float x,float y,int id){
		this.gameViewMap = gameViewMap;
		weizhix = x + this.gameViewMap.tile/2;
		weizhiy = y + this.gameViewMap.tile/2;
		this.id = id;
	}
	public void logic(){
		
	}
	public void myDraw(Canvas canvas,Paint paint){
		if(islive){
			paint.setColor(Color.RED);
			canvas.drawCircle(weizhix, weizhiy,gameViewMap.tile/2, paint);
		}
	}
}
