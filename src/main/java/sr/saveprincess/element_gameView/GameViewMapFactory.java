package sr.saveprincess.element_gameView;

import sr.saveprincess.enemy.Enemy;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;

/**
 * Builds one map element from a cell code: obstacles are 1–10, 15 and 16, enemies are 20–35, props
 * are 50 and 51, the player is 100 and the door is 110. Any other code falls to default and
 * creates nothing.
 */
public class GameViewMapFactory {
	/**
	 * 创建游戏地图元素（障碍物、敌人、道具、玩家、门）
	 * @param gameView
	 * @param m
	 * @param n
	 * @param type 元素类型
	 */
	public static void createMap(GameView gameView,int m,int n,int type){
		// Obstacle, Enemy and Props receive the code itself, so a single class serves every code
		// in its group.
		switch(type){
		//============== 障碍物 ===============
		case 1:
			//障碍物1
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 2:
			//障碍物2
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 3:
			//障碍物3
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 4:
			//障碍物4
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 5:
			//障碍物5
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 6:
			//障碍物6
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 7:
			//障碍物7
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 8:
			//障碍物8
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 9:
			//障碍物9
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 10:
			//障碍物10
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 15:
			//障碍物15
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		case 16:
			//障碍物16
			gameView.list_obstacle.add(new Obstacle(gameView,m,n,type));
			break;
		
		//============== 敌人 ===============
		case 20:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 21:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 22:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 23:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 24:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 25:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 26:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 27:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 28:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 29:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 30:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 31:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 32:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 33:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 34:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		case 35:
			gameView.list_enemy.add(new Enemy(gameView,m,n,type));
			break;
		
		//================ 宝石 ===============
		case 50:
			// Each type-50 gem takes the current baoshiMax as its id, and then the counter is
			// bumped. For example, three gem cells read while baoshiMax is 0 get ids 0, 1 and 2,
			// and baoshiMax is left at 3.
			Props p=new Props(gameView,m,n,type);
			p.id=gameView.baoshiMax;
			gameView.list_props.add(p);
			gameView.baoshiMax++;
			break;
		
		case 51:
			gameView.list_props.add(new Props(gameView,m,n,type));
			break;
		
		//================== 玩家 ================
		case 100:
			// Player and door are single fields, so a second 100 or 110 cell replaces the earlier
			// object instead of adding another.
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
