package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class GameViewUIMapPlayer {
	public GameViewUIMap gameViewMap;
	public float weizhix,weizhiy;
	public GameViewUIMapPlayer(GameViewUIMap gameViewMap, float x,float y){
		this.gameViewMap = gameViewMap;
		weizhix = x + this.gameViewMap.tile/2;
		weizhiy = y + this.gameViewMap.tile/2;
	}
	/**
	 * Maps the player's anchor point from world space onto the minimap. The offset from the
	 * locator origin is divided by the world size (columns x TileW) and then scaled to the box.
	 * For example, 500 of a 1000 px world puts the dot halfway across.
	 */
	public void logic(){
		weizhix  = (gameViewMap.gameViewUI.gameView.player.weizhiX + gameViewMap.gameViewUI.gameView.player.width * gameViewMap.gameViewUI.gameView.player.offsetPointX - gameViewMap.gameViewUI.gameView.locator.weizhiX)/(gameViewMap.gameViewUI.gameView.map[0].length * gameViewMap.gameViewUI.gameView.TileW) * gameViewMap.width + gameViewMap.weizhix;
		// Subtracting half a cell raises the dot by that much.
		weizhiy  = (gameViewMap.gameViewUI.gameView.player.weizhiY + gameViewMap.gameViewUI.gameView.player.height * gameViewMap.gameViewUI.gameView.player.offsetPointY - gameViewMap.gameViewUI.gameView.locator.weizhiY)/(gameViewMap.gameViewUI.gameView.map.length * gameViewMap.gameViewUI.gameView.TileH) * gameViewMap.height + gameViewMap.weizhiy - gameViewMap.tile/2;
	}
	public void myDraw(Canvas canvas,Paint paint){
		paint.setColor(Color.BLUE);
		canvas.drawCircle(weizhix, weizhiy,gameViewMap.tile/2, paint);
	}
}
