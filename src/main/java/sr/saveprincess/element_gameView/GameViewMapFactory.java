/*
 * Turns one map cell code into a game object on the given GameView. createMap switches on type and
 * appends obstacles, enemies and props to the view's lists, or assigns the view's single player or
 * door. m and n are passed unchanged to each constructor. Gems also consume the view's baoshiMax
 * counter, so the order of calls decides their ids.
 */
package sr.saveprincess.element_gameView;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;

public class GameViewMapFactory {
	/**
	 * 创建游戏地图元素（障碍物、敌人、道具、玩家、门）
	 * @param gameView
	 * @param m
	 * @param n
	 * @param type 元素类型
	 */
	public static void createMap(GameView gameView,int m,int n,int type){
		// Every case label must be a distinct compile-time constant, so the Obstacle, Enemy and
		// Props codes and the literals 100 and 110 cannot share a value; a code matching none
		// falls to default and creates nothing.
		switch(type){
		//============== 障碍物 ===============
		case Obstacle.TYPE_01:
			//障碍物1
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_02:
			//障碍物2
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_03:
			//障碍物3
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_04:
			//障碍物4
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_05:
			//障碍物5
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_06:
			//障碍物6
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_07:
			//障碍物7
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_08:
			//障碍物8
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_09:
			//障碍物9
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_10:
			//障碍物10
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_TIZI:
			//障碍物15
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case Obstacle.TYPE_rongyan:
			//障碍物16
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		
		//============== 敌人 ===============
		case Enemy.TYPE_01_BOSS:
			// Every enemy code, boss or not, builds an Enemy that keeps the code as its kind, and
			// all of them share list_enemy.
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_01_a:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_01_b:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_01_c:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_02_BOSS:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_02_a:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_02_b:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_02_c:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_03_BOSS:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_03_a:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_03_b:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_04_BOSS:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_04_a:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_04_b:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_05_BOSS:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case Enemy.TYPE_05_a:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		
		//================ 宝石 ===============
		case Props.TYPE_BAOSHI:
			Props p=new Props(gameView,m,n,type);
			// Gems are numbered in creation order: if baoshiMax is 0, this gem gets id 0 and the
			// counter becomes 1 for the next gem.
			p.id=gameView.baoshiMax;
			gameView.list_props.add(p);
			gameView.baoshiMax++;
			break;
		
		case Props.TYPE_TIZI:
			// Ladder props are added without setting id.
			gameView.list_props.add(new Props(gameView,m,n,type));
			break;
		
		//================== 玩家 ================
		case 100:
			// A second cell with code 100 replaces the earlier player instead of adding one; code
			// 110 does the same for the door.
			gameView.player=new Player(gameView,m,n);
			break;
		
		//============= 门 ===================
		case 110:
			gameView.door=new Door(gameView,m,n);
			break;
		default:break;
		}
	}
}
