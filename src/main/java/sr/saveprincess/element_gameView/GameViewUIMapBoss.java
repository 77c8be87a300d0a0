/*
 * Tracks the boss as a red dot on the minimap, following the last enemy in list_enemy flagged
 * isBoss, and hides the dot when that enemy dies.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sr.saveprincess.enemy.Enemy;

public class GameViewUIMapBoss {
	public GameViewUIMap gameViewMap;
	public float weizhix,weizhiy;
	public boolean islive;
	public Enemy boss;
	public GameViewUIMapBoss(GameViewUIMap gameViewMap,float x, float y){
		this.gameViewMap = gameViewMap;
		weizhix = x + this.gameViewMap.tile/2;
		weizhiy = y + this.gameViewMap.tile/2;
		for(int i =0;i<this.gameViewMap.gameViewUI.gameView.list_enemy.size();i++){
			if(this.gameViewMap.gameViewUI.gameView.list_enemy.get(i).isBoss){
				boss = this.gameViewMap.gameViewUI.gameView.list_enemy.get(i);
			}
		}
	}
	public void logic(){
		// Scales the boss anchor's offset from the locator origin by the ratio of minimap size to
		// world size. An anchor 250 px into a 1000 px world on a 200 px box puts the dot 50 px
		// right of the box edge. boss is dereferenced here, so an isBoss enemy must exist.
		weizhix  = (boss.weizhix + boss.width*boss.offsetPointX - gameViewMap.gameViewUI.gameView.locator.weizhiX)/(gameViewMap.gameViewUI.gameView.map[0].length * gameViewMap.gameViewUI.gameView.TileW) * gameViewMap.width + gameViewMap.weizhix;
		weizhiy  = (boss.weizhiy + boss.height*boss.offsetPointY - gameViewMap.gameViewUI.gameView.locator.weizhiY)/(gameViewMap.gameViewUI.gameView.map.length * gameViewMap.gameViewUI.gameView.TileH) * gameViewMap.height + gameViewMap.weizhiy - gameViewMap.tile/2;
		islive = boss.islive;
		
	}
	public void myDraw(Canvas canvas,Paint paint){
		if(islive){
			paint.setColor(Color.RED);
			canvas.drawCircle(weizhix, weizhiy,gameViewMap.tile/2, paint);
		}
	}
}
