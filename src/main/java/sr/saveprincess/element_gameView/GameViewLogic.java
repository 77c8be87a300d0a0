/*
 * Runs one game tick for GameView, dispatching on gameState. In the normal state it updates the
 * player, enemies, UI, door, obstacles, props and refresh timers in that order and drops dead
 * objects. It then opens the door when the level is cleared and runs the background, the tutorial
 * player and molibuzu. Other states only tick their own overlay object when it exists. The method
 * is synchronized, so calls on this instance cannot interleave a tick.
 */
package sr.saveprincess.element_gameView;

import java.util.ArrayList;
import java.util.List;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.view.GameView;

public class GameViewLogic {
	public GameView gameView;
	/**
	 * These are scratch lists that collect dead objects during a tick. Each is emptied right after
	 * its removeAll, so all of them are empty between ticks.
	 */
	public List<Obstacle> list_dete_obstacle = new ArrayList<Obstacle>();
	public List<Props> list_dete_props = new ArrayList<Props>();
	public List<GameViewRefreshTimer> list_dete_refresh = new ArrayList<GameViewRefreshTimer>();
	public List<Enemy> list_dete_enemy = new ArrayList<Enemy>();
	
	public GameViewLogic(GameView gameView) {
		this.gameView = gameView;
	}
	
	public synchronized void logic() {
		switch (this.gameView.gameState) {
		case GameView.STATE_NORMAL:
			try {
				if (this.gameView.player != null) {
					this.gameView.player.logic();
				}		
				// Dead enemies are collected and removed after the loop, so no removal shifts
				// indices while the loop is still walking the list.
				for (int i = 0; i < this.gameView.list_enemy.size(); i++) {
					this.gameView.list_enemy.get(i).logic();
					if (!this.gameView.list_enemy.get(i).islive) {
						list_dete_enemy.add(this.gameView.list_enemy.get(i));
					}
				}
				this.gameView.list_enemy.removeAll(list_dete_enemy);
				list_dete_enemy.clear();
				
				this.gameView.UI.logic();
				// The door updates before obstacles, so it settles against the obstacle list as it
				// was before this tick's removals.
				this.gameView.door.logic();
				
				for (int i = 0; i < this.gameView.list_obstacle.size(); i++) {
					this.gameView.list_obstacle.get(i).logic();
					if (!this.gameView.list_obstacle.get(i).islive) {
						list_dete_obstacle.add(this.gameView.list_obstacle.get(i));
					}
				}
				this.gameView.list_obstacle.removeAll(list_dete_obstacle);
				list_dete_obstacle.clear();
				
				for (int i = 0; i < this.gameView.list_props.size(); i++) {
					this.gameView.list_props.get(i).logic();
					if (!this.gameView.list_props.get(i).islive) {
						list_dete_props.add(this.gameView.list_props.get(i));
					}
				}
				this.gameView.list_props.removeAll(list_dete_props);
				list_dete_props.clear();
				
				for (int i = 0; i < this.gameView.list_refreshTimer.size(); i++) {
					this.gameView.list_refreshTimer.get(i).logic();
					if (!this.gameView.list_refreshTimer.get(i).islive) {
						list_dete_refresh.add(this.gameView.list_refreshTimer.get(i));
					}
				}
				this.gameView.list_refreshTimer.removeAll(list_dete_refresh);
				list_dete_refresh.clear();
				
				// the door opens once no type-50 prop and no boss remain
				boolean openDoor = true;
				// Props are checked after this tick's removals, so a prop that died this tick no
				// longer keeps the door shut.
				for (int i = 0; i < this.gameView.list_props.size(); i++) {
					if (this.gameView.list_props.get(i).type == Props.TYPE_BAOSHI) {
						openDoor = false;
						break;
					}
				}
				for (int i = 0; i < this.gameView.list_enemy.size(); i++) {
					if (this.gameView.list_enemy.get(i).isBoss) {
						openDoor = false;
						break;
					}
				}
				if (openDoor) {
					// This runs on every tick while the condition holds. Door.openDoor only sets a
					// flag, so repeated calls change nothing more.
					this.gameView.door.openDoor();
				}
				this.gameView.backGround.logic();
				if (this.gameView.newPlayer != null) {
					this.gameView.newPlayer.logic();
				}
				
				if (this.gameView.molibuzu != null) {
					this.gameView.molibuzu.logic();
					if (!this.gameView.molibuzu.isLive) {
						// Once molibuzu reports it is not live, the reference is cleared so later
						// ticks skip it.
						this.gameView.molibuzu = null;
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case GameView.STATE_WIN:
			if (this.gameView.gameWin != null) {
				this.gameView.gameWin.logic();
			}
			break;
		case GameView.STATE_LOSE:
			if (this.gameView.gameLose != null) {
				this.gameView.gameLose.logic();
			}
			break;
		case GameView.STATE_TONGGUAN:
			if (this.gameView.gameTongGuan != null) {
				this.gameView.gameTongGuan.logic();
			}
			break;
		case GameView.STATE_JIAOXUE:
			// In the tutorial state the player is held standing while only the tutorial object
			// advances.
			this.gameView.player.toStand();
			if (this.gameView.newPlayer != null) {
				this.gameView.newPlayer.logic();
			}
			break;
		case GameView.STATE_SHOP:
			if (this.gameView.shop != null) {
				this.gameView.shop.logic();
			}
			break;
		default:
			break;
		}
	}
}
