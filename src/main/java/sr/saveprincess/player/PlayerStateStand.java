/*
 * Runs the standing state, one toNextState call per tick. The constructor swaps in the standing
 * sheet around the previous state's anchor, then resets the anchor to 17/39 across and the bottom
 * edge. Each tick loops the animation, snaps the feet onto an obstacle just below, and checks
 * lava, enemy contact and the open door of scene 5. It then turns the playerAction set elsewhere
 * into the next state, delaying walking by a tick and entering climbing only when a ladder lines
 * up.
 */
package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.enemy.Enemy;
import sr.wdxj.MainActivity;

public class PlayerStateStand extends PlayerState {
	public int freezenTime = 1;
	public PlayerStateStand(final Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_STAND;
		this.player.bmpzu_current = this.player.bmpzu_stand;
		this.player.bmpIndex = 0;
		this.player.frameCount = this.player.frameCount_stand;
		// These two lines read the previous state's offsetPoint values, which is why the new ones
		// are assigned only at the end. Coming from PlayerStateWaDi with offsetPointY 5/6 and a
		// 60-high sprite at y 150, the feet come out at 200, where the dig started.
		this.player.weizhiY = this.player.weizhiY + this.player.height*player.offsetPointY - this.player.bmpzu_current.getHeight();// Y坐标修改
		this.player.weizhiX = player.weizhiX + player.width*player.offsetPointX-(this.player.bmpzu_current.getWidth()/this.player.frameCount)*17.0f/39.0f;// X坐标修改
		this.player.width = this.player.bmpzu_current.getWidth()/this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.offsetPointX = 17.0f/39.0f;
		this.player.offsetPointY = 1.0f;
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		if (player.bmpIndex >= player.frameCount-1) {
			player.bmpIndex = 0;
		}else{
			player.bmpIndex ++;
		}
		// Probes one gravity step down. If the feet would land inside a collidable obstacle's
		// vertical span under the centre, they snap to its top. With no match, weizhiY stays as it
		// is and no fall state is chosen here.
		float nextY = player.weizhiY + player.gravity;
		 for (int i = 0; i < player.gameView.list_obstacle.size(); i++) {
			 if (!player.gameView.list_obstacle.get(i).isInScreen()) {
					continue;
				}
			 if ( !( nextY + player.height < player.gameView.list_obstacle.get(i).weizhiy ||
					 nextY + player.height > player.gameView.list_obstacle.get(i).weizhiy+player.gameView.list_obstacle.get(i).height ||
					 player.weizhiX+player.width/2 < player.gameView.list_obstacle.get(i).weizhix ||
					 player.weizhiX+player.width/2 > player.gameView.list_obstacle.get(i).weizhix+player.gameView.list_obstacle.get(i).width ||
					 !player.gameView.list_obstacle.get(i).isCollision
					 )
					 ) {
				player.weizhiY = player.gameView.list_obstacle.get(i).weizhiy - player.height;
				// Lava returns PlayerStateDeath at once, skipping the enemy, door and action
				// checks.
				if (player.gameView.list_obstacle.get(i).type == Obstacle.TYPE_rongyan) {
					player.toDeath();
					nextState = new PlayerStateDeath(player);
					return nextState;
				}
				break;
			}
		}
		// This is the same contact test as walking: the centre x at 80% of the height must lie in
		// the enemy box. Only the first standing or moving enemy hit counts.
		for (int i = 0; i < player.gameView.list_enemy.size(); i++) {
			if (!(player.weizhiY + player.height*0.8f >= player.gameView.list_enemy.get(i).weizhiy &&
					player.weizhiY + player.height*0.8f<= player.gameView.list_enemy.get(i).weizhiy+player.gameView.list_enemy.get(i).height&&
					player.weizhiX + player.width/2>player.gameView.list_enemy.get(i).weizhix	&&
					player.weizhiX + player.width/2<player.gameView.list_enemy.get(i).weizhix + player.gameView.list_enemy.get(i).width)) {
				continue;
			}
			if ((player.gameView.list_enemy.get(i).stateIndex == Enemy.STATE_STAND || player.gameView.list_enemy.get(i).stateIndex == Enemy.STATE_MOVE)) {
				player.toBeAttacked(player.gameView.list_enemy.get(i).collisionAtk,player.gameView.list_enemy.get(i).faceTo);				 
				break;
			}
		}
		
		// Standing in the open door counts only in scene 5. The switch below reads playerAction
		// after toGuoGuan has run.
		if (MainActivity.current_scene == 5 && 
				player.gameView.door.isOpen &&
				player.weizhiY + player.height/2 < player.gameView.door.weizhiy + player.gameView.door.height &&
				player.weizhiY + player.height/2 > player.gameView.door.weizhiy &&
				player.weizhiX + player.width/2 > player.gameView.door.weizhix &&
				player.weizhiX + player.width/2 < player.gameView.door.weizhix + player.gameView.door.width ) {
			player.toGuoGuan();
		}
				switch (player.playerAction) {
				case Player.ACTION_MOVE:
					// Delays Move by one tick. With freezenTime 1, the second tick with ACTION_MOVE
					// creates it.
					if (freezenTime>0) {
						freezenTime--;
					}else{
						nextState = new PlayerStateMove(player);
					}
					break;
			case Player.ACTION_ATTACK:
				nextState = new PlayerStateAttack(player);
				break;
			case Player.ACTION_GUOGUAN:
				nextState = new PlayerStateJinMen(player);
				break;
			case Player.ACTION_DEATH:
				nextState = new PlayerStateDeath(player);
				break;
			case Player.ACTION_JINENG1:
				nextState = new PlayerStateJiNeng1(player);
				break;
			case Player.ACTION_JINENG2:
				nextState = new PlayerStateJiNeng2(player);
				break;
			case Player.ACTION_JINENG3:
				nextState = new PlayerStateJiNeng3(player);
				break;
			case Player.ACTION_JINENG4:
				nextState = new PlayerStateJiNeng4(player);
				break;
			case Player.ACTION_PUTLADDER:
				nextState = new PlayerStatePutLadder(player);
				break;
			case Player.ACTION_WADI:
				nextState = new PlayerStateWaDi(player);
				break;
			case Player.ACTION_CLIMB:
				// ACTION_CLIMB looks for a collidable TYPE_TIZI ladder overlapping the player with the
				// centre inside it. No on-screen filter applies here.
				for (int i = 0; i < player.gameView.list_obstacle.size(); i++) {
					if (player.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI) {
						continue;
					}
					if (! (player.weizhiY + player.height >= player.gameView.list_obstacle.get(i).weizhiy &&
							player.weizhiY <= player.gameView.list_obstacle.get(i).weizhiy + player.gameView.list_obstacle.get(i).height &&
							player.weizhiX + player.width/2>player.gameView.list_obstacle.get(i).weizhix &&
							player.weizhiX + player.width/2<player.gameView.list_obstacle.get(i).weizhix+player.gameView.list_obstacle.get(i).width   &&
							 player.gameView.list_obstacle.get(i).isCollision
							)){
						continue;
					}
					// Going down needs the feet at or below the ladder top while the 4/5 point is
					// still above it. With height 50 and top 100, y must lie in [50, 60).
					if ((player.weizhiY +player.height >= player.gameView.list_obstacle.get(i).weizhiy &&
							player.weizhiY + player.height*4.0f/5.0f < player.gameView.list_obstacle.get(i).weizhiy) && player.climbto==Player.CLIMB_DOWN) {
							player.weizhiX = player.gameView.list_obstacle.get(i).weizhix + player.gameView.list_obstacle.get(i).width/2 - player.width/2;
						 nextState = new PlayerStateClimb(player);
						return nextState;
					}
					// Going up needs the 4/5 point inside the ladder's vertical span. In either
					// direction the player is centred on the ladder before PlayerStateClimb is
					// built.
					if ((player.weizhiY + player.height*4.0f/5.0f <= player.gameView.list_obstacle.get(i).weizhiy+player.gameView.list_obstacle.get(i).height &&
							player.weizhiY + player.height*4.0f/5.0f >= player.gameView.list_obstacle.get(i).weizhiy) && player.climbto==Player.CLIMB_UP) {
						player.weizhiX = player.gameView.list_obstacle.get(i).weizhix + player.gameView.list_obstacle.get(i).width/2 - player.width/2;
						 nextState = new PlayerStateClimb(player);
						return nextState;
					}
				}
				// When no ladder matched, climbing up at an open door passes the level in any
				// scene, unlike the scene 5 check above.
				if (player.climbto==Player.CLIMB_UP && 
						player.gameView.door.isOpen &&
						player.weizhiY + player.height/2 < player.gameView.door.weizhiy + player.gameView.door.height &&
						player.weizhiY + player.height/2 > player.gameView.door.weizhiy &&
						player.weizhiX + player.width/2 > player.gameView.door.weizhix &&
						player.weizhiX + player.width/2 < player.gameView.door.weizhix + player.gameView.door.width) {
					player.toGuoGuan();
					// ACTION_GUOGUAN is set before PlayerStateJinMen is constructed.
					player.playerAction = Player.ACTION_GUOGUAN;
					nextState = new PlayerStateJinMen(player);
					break;
				}
				// If nothing matched, playerAction stays CLIMB, so the search repeats on later
				// ticks until the action changes.
				break;
			case Player.ACTION_HURT:
				nextState = new PlayerStateHurt(player);
				break;
			}
		return nextState;
	}

}
