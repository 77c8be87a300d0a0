/*
 * Builds a minimap in the top-right corner, below the shop button, from the level's tile grid.
 * Gems and the boss are red dots and the player is a blue dot. The constructor sizes the box and
 * creates the dots from tile codes. Each frame, logic moves the player and boss dots, deleteBaoshi
 * hides a collected gem, and myDraw paints the translucent box and then the dots.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import sr.saveprincess.enemy.Enemy;
import sr.wdxj.MainActivity;

/**
 * 名称:小地图
 * 所属UI：GameViewUI
 */
public class GameViewUIMap {
	public GameViewUI gameViewUI;
	public int[][] map;
	public float tile;
	
	public List<GameViewUIMapBaoshi> list_baoshi = new ArrayList<GameViewUIMapBaoshi>();
	public GameViewUIMapPlayer playerPoint;
	public GameViewUIMapBoss bossPoint;
	
	public float width,height;
	public float weizhix,weizhiy;
	public GameViewUIMap(GameViewUI gameViewUI){
		this.gameViewUI = gameViewUI;
		map = this.gameViewUI.gameView.map;
		width = MainActivity.screenW - this.gameViewUI.zanting.weizhix;
		height = MainActivity.screenH/2f - (this.gameViewUI.shop.weizhiy + this.gameViewUI.shop.height);
		// The tile side is a thirtieth of the larger free dimension. With 300 by 200 px free, tile
		// is 10, and a map of 20 columns and 15 rows then gives a 200 by 150 px box.
		if(width>height){
			tile = width/30f;
		}else{
			tile = height/30f;
		}
		width = tile*map[0].length;
		height = tile*map.length;
		
		weizhix = MainActivity.screenW - width;
		weizhiy = this.gameViewUI.shop.weizhiy + this.gameViewUI.shop.height;
		
		int i = 0;
		/**
		 *  50 宝石
		 *  100 人
		 *  20、24、28、31、34 boss
		 */
		for(int x = 0;x<map.length;x++){
			for(int y = 0;y<map[x].length;y++){
				if(map[x][y] == Props.TYPE_BAOSHI){
					list_baoshi.add(new GameViewUIMapBaoshi(this, weizhix + y*tile, weizhiy + x*tile,i));
					i++;
				}
			}
		}
		
		
		for(int x = 0;x<map.length;x++){
			for(int y = 0;y<map[x].length;y++){
				if(map[x][y] == 100){
					playerPoint = new GameViewUIMapPlayer(this, weizhix + y*tile, weizhiy + x*tile);
					break;
				}
			}
		}
		for(int x = 0;x<map.length;x++){
			for(int y = 0;y<map[x].length;y++){
				switch(map[x][y]){
				case Enemy.TYPE_01_BOSS: bossPoint = new GameViewUIMapBoss(this, weizhix + y*tile, weizhiy + x*tile);break;
				case Enemy.TYPE_02_BOSS: bossPoint = new GameViewUIMapBoss(this, weizhix + y*tile, weizhiy + x*tile);break;
				case Enemy.TYPE_03_BOSS: bossPoint = new GameViewUIMapBoss(this, weizhix + y*tile, weizhiy + x*tile);break;
				case Enemy.TYPE_04_BOSS: bossPoint = new GameViewUIMapBoss(this, weizhix + y*tile, weizhiy + x*tile);break;
				case Enemy.TYPE_05_BOSS: bossPoint = new GameViewUIMapBoss(this, weizhix + y*tile, weizhiy + x*tile);break;
				}
			}
		}
	}
	/**
	 * Gems are only flagged dead, never removed, so list positions and ids stay stable.
	 */
	public void deleteBaoshi(int i){
		for(int j = 0;j<list_baoshi.size();j++){
			if(list_baoshi.get(j).id == i){
				list_baoshi.get(j).islive = false;
			}
		}
	}
	/**
	 * playerPoint has no null check here or in myDraw, so the map must contain a cell of value
	 * 100.
	 */
	public void logic(){
		playerPoint.logic();
		if(bossPoint!=null){
			bossPoint.logic();
		}
	}
	public void myDraw(Canvas canvas,Paint paint){
		paint.setColor(Color.BLACK);
		paint.setAlpha(100);
		canvas.drawRect(weizhix, weizhiy, weizhix+width, weizhiy+height, paint);
		
		for(int i = 0;i<list_baoshi.size();i++){
			list_baoshi.get(i).myDraw(canvas, paint);
		}
		
		if(bossPoint!=null){
			bossPoint.myDraw(canvas, paint);
		}
		// The player dot is drawn last so it sits above the gems and the boss.
		playerPoint.myDraw(canvas, paint);
		paint.setAlpha(255);
	}
}
