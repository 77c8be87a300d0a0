/*
 * Spawns one enemy after a delay. Each logic call lowers time from 400, and on the 401st call, the
 * first where it is below zero, an Enemy of the given type is added at the stored position. islive
 * then turns false, so no more enemies spawn.
 */
package sr.saveprincess.element_gameView;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.view.GameView;

/** 游戏内刷怪定时类 */
public class GameViewRefreshTimer
{
	public int time=400;
	public float weizhix;
	public float weizhiy;
	public int type;
	public GameView gameView;
	public boolean islive=true;
	public GameViewRefreshTimer(GameView gameView,float weizhix,float weizhiy,int type)
	{
		this.weizhix=weizhix;
		this.weizhiy=weizhiy;
		this.type=type;
		this.gameView=gameView;
	}
	public void addNpc()
	{
		gameView.list_enemy.add(new Enemy(gameView,weizhix,weizhiy,type));
	}
	public void logic()
	{
		time--;
		if(time<0&&islive)
		{
			addNpc();
			islive=false;
		}
	}
	
}
