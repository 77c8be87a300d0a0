/*
 * Runs the walking state, one toNextState call per tick. The constructor swaps in the walking
 * sheet while keeping the feet and the point 17/39 across the sprite fixed. Each tick advances the
 * animation, then either moves the player or scrolls the map, pushes the player out of walls and
 * looks for ground under its centre. With no ground it hands over to PlayerStateDown, and lava
 * hands over to PlayerStateDeath. Otherwise enemy contact is checked and the playerAction set
 * elsewhere picks the next state.
 */
package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.enemy.Enemy;
import sr.wdxj.MainActivity;

public class PlayerStateMove extends PlayerState {
	/**
	 * With frequencyMax 1 the counter runs 1, 0, then the frame steps and the counter refills, so
	 * each frame shows for two ticks. The last frame wraps to 0 without waiting.
	 */
	public int frequencyMax = 1;
	public int frequency = 1;
	public PlayerStateMove(Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_MOVE;
		this.player.bmpzu_current = this.player.bmpzu_move;
		this.player.bmpIndex = 0;
		this.player.offsetPointX = 17.0f/39.0f;
		this.player.offsetPointY = 1.0f;
		this.player.frameCount = this.player.frameCount_move;
		// These two lines read the old width and height, so they must stay above the two lines
		// that overwrite them. offsetPointY is already 1.0, so the bottom edge is kept: a 60-high
		// sprite at y 100 swapped for a 50-high sheet lands at y 110.
		this.player.weizhiY = this.player.weizhiY + this.player.height*player.offsetPointY - this.player.bmpzu_current.getHeight();// Y坐标修改
		this.player.weizhiX = player.weizhiX + player.width*17.0f/39.0f-(this.player.bmpzu_current.getWidth()/this.player.frameCount)*player.offsetPointX;// X坐标修改
		this.player.width = this.player.bmpzu_current.getWidth()/this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
	}

	public void setPosition() {
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		if (player.bmpIndex >= player.frameCount-1) {
			player.bmpIndex = 0;
		}else{
			if (frequency>0) {
				frequency--;
			}else{
				player.bmpIndex ++;
				frequency=frequencyMax;
			}
		}
		switch (player.faceTo) {
		case Player.FACE_LEFT:
			 // The player walks itself while right of the centred spot, or while the map's left
			 // edge is at or past the screen's left edge. Otherwise the player stays put and the
			 // map scrolls by moveSpeed. The right-facing case mirrors this.
			 if (player.weizhiX > MainActivity.screenW/2-player.width/2 || player.gameView.locator.weizhiX >=0) {
				player.weizhiX -= player.moveSpeed;
			}else {
				player.gameView.screenMoveX(player.faceTo, player.moveSpeed);
			}
			break;
		case Player.FACE_RIGHT:
			if (player.weizhiX < MainActivity.screenW/2-player.width/2 || player.gameView.locator.weizhiX + player.gameView.mapW<=MainActivity.screenW) {
				player.weizhiX += player.moveSpeed;
			}else {
				player.gameView.screenMoveX(player.faceTo, player.moveSpeed);
			}
			break;
		}
		if (player.weizhiX <= 0) {
			player.weizhiX = 0;
		}else if (player.weizhiX + player.width >= MainActivity.screenW) {
			player.weizhiX = MainActivity.screenW - player.width;
		}
		for (int i = 0; i < player.gameView.list_obstacle.size(); i++) {
		
			if (!player.gameView.list_obstacle.get(i).isInScreen()) {
				continue;
			}
			// An obstacle blocks sideways only when it overlaps the sprite horizontally and
			// strictly spans the sprite's middle row. Ladders and non-colliding obstacles never
			// block.
			if (player.weizhiX+player.width<player.gameView.list_obstacle.get(i).weizhix ||
					player.weizhiX>player.gameView.list_obstacle.get(i).weizhix+player.gameView.list_obstacle.get(i).width||
					player.weizhiY+player.height/2<=player.gameView.list_obstacle.get(i).weizhiy||
					player.weizhiY+player.height/2>=player.gameView.list_obstacle.get(i).weizhiy+player.gameView.list_obstacle.get(i).height||
					player.gameView.list_obstacle.get(i).type == Obstacle.TYPE_TIZI||
					!player.gameView.list_obstacle.get(i).isCollision) {
				continue;
			}
			switch (player.faceTo) {
			case Player.FACE_LEFT:
				// Facing left, the player is set flush against the obstacle's right side unless
				// its centre is already left of the obstacle's left edge. The right-facing case
				// mirrors this.
				if (player.weizhiX+player.width/2>player.gameView.list_obstacle.get(i).weizhix) {
					player.weizhiX = player.gameView.list_obstacle.get(i).weizhix + player.gameView.list_obstacle.get(i).width;
				}
				break;
			case Player.FACE_RIGHT:
				if (player.weizhiX+player.width/2<player.gameView.list_obstacle.get(i).weizhix+player.gameView.list_obstacle.get(i).width) {
					player.weizhiX = player.gameView.list_obstacle.get(i).weizhix - player.width;
				}
				break;
			}
			
		}
	  boolean isFall = true;
	  for (int i = 0; i < player.gameView.list_obstacle.size(); i++) {
		   if (!player.gameView.list_obstacle.get(i).isInScreen()) {
			continue;
		}
		   // Ground needs the centre strictly inside the obstacle's span and the feet exactly on
		   // its top. This is a float equality, so it relies on the feet having been snapped
		   // there, as PlayerStateStand does.
		   if ( !( player.weizhiX+player.width/2 <= player.gameView.list_obstacle.get(i).weizhix ||
				   player.weizhiX+player.width/2 >= player.gameView.list_obstacle.get(i).weizhix+player.gameView.list_obstacle.get(i).width ||
				   player.weizhiY+player.height != player.gameView.list_obstacle.get(i).weizhiy ||
				   !player.gameView.list_obstacle.get(i).isCollision)) {
			
				isFall = false;
				if (player.gameView.list_obstacle.get(i).type == Obstacle.TYPE_rongyan) {
					player.toDeath();
					nextState = new PlayerStateDeath(player);
					return nextState;
				}
				break;
			}
	}
	 if (isFall) {
			switch (player.faceTo) {
			case Player.FACE_LEFT:
				// Steps 5 further in the facing direction before PlayerStateDown takes over,
				// moving the centre further past the edge.
				player.weizhiX -= 5;
				break;
			case Player.FACE_RIGHT:
				player.weizhiX += 5;
				break;
			}
			nextState = new PlayerStateDown(player);
			return nextState; 
		}else{
			for (int i = 0; i < player.gameView.list_enemy.size(); i++) {
				// Contact uses one point, the centre x at 80% of the height, which must lie inside
				// the enemy box. Only standing or moving enemies hurt, and the loop stops at the
				// first such hit.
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
		
			// ACTION_MOVE has no case, so the state stays Move while walking continues.
			switch (player.playerAction) {
			case Player.ACTION_STAND:
				nextState = new PlayerStateStand(player);
				break;
				case Player.ACTION_ATTACK:
				nextState = new PlayerStateAttack(player);
				break;
			case Player.ACTION_DEATH:
				nextState = new PlayerStateDeath(player);
				break;
			case Player.ACTION_HURT:
				nextState = new PlayerStateHurt(player);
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
			case Player.ACTION_GUOGUAN:
				nextState = new PlayerStateJinMen(player);
				break;
			case Player.ACTION_WADI:
				nextState = new PlayerStateWaDi(player);
				break;
			}
			return nextState; 
		}
		
	}

}
