/*
 * Plays the digging animation, holds its last frame for three ticks, then strikes the ground under
 * the player and decides between falling and standing. The sprite is placed so its row at 5/6 of
 * the height sits on the old feet. That 5/6 offset is what lets PlayerStateStand put the feet back
 * in the same place.
 */
package sr.saveprincess.player;

public class PlayerStateWaDi extends PlayerState {
	int freezenTime = 3;
	public PlayerStateWaDi(final Player player) {
		super(player);
		this.player.playerAction = Player.ACTION_WADI;
		this.player.playerLastAction = Player.ACTION_WADI;
		this.player.bmpzu_current = this.player.bmpzu_wadi;
		this.player.bmpIndex = 0;
		this.player.offsetPointY = 5.0f/6.0f;
		this.player.offsetPointX = 0.5f;
		this.player.frameCount = this.player.frameCount_wadi;
		// The new sheet's 5/6 row lands on the old feet, so the lowest sixth of the sprite reaches
		// below them. The x line aligns the new frame's centre with the old sprite's centre.
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight()*this.player.offsetPointY;// Y坐标修改
		this.player.weizhiX = player.weizhiX + player.width/2-(this.player.bmpzu_current.getWidth()/this.player.frameCount)*this.player.offsetPointX;// X坐标修改
		this.player.width = this.player.bmpzu_current.getWidth()/this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.gameView.playSound(9);
	}
	
	/**
	 * Hits only the first on-screen obstacle whose vertical span holds the feet and horizontal
	 * span holds the centre. isCollision is not checked.
	 */
	public void digGround(){
		for (int i = 0; i < player.gameView.list_obstacle.size(); i++) {
			if (!player.gameView.list_obstacle.get(i).isInScreen()) {
				continue;
			}
			if (player.weizhiY +player.height>=player.gameView.list_obstacle.get(i).weizhiy &&
				player.weizhiY +player.height<=player.gameView.list_obstacle.get(i).weizhiy+player.gameView.list_obstacle.get(i).height&&
				player.weizhiX + player.width/2>=player.gameView.list_obstacle.get(i).weizhix&&
				player.weizhiX + player.width/2<=player.gameView.list_obstacle.get(i).weizhix+player.gameView.list_obstacle.get(i).width) {
				player.gameView.list_obstacle.get(i).toBeAttack();
				return;
			}
		}
	}

	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		// With frameCount 4, the index reaches 3 after three ticks, then freezenTime goes 3, 2, 1,
		// 0 over the next three, so the dig happens on the sixth tick.
		if (player.bmpIndex >= player.frameCount-1) {
			player.bmpIndex = player.frameCount-1;
			freezenTime--;
			if (freezenTime==0) {
				digGround();
				// Support is checked after digGround, so any change toBeAttack makes to the
				// obstacle under the feet is seen here. Unlike walking, the feet only need to lie
				// within an obstacle's vertical span, not exactly on its top.
				boolean isFall = true;
				  for (int i = 0; i < player.gameView.list_obstacle.size(); i++) {
					   if (!player.gameView.list_obstacle.get(i).isInScreen()) {
						continue;
					}
					   if ( !( player.weizhiX+player.width/2 < player.gameView.list_obstacle.get(i).weizhix ||
							   player.weizhiX+player.width/2 > player.gameView.list_obstacle.get(i).weizhix+player.gameView.list_obstacle.get(i).width ||
							   player.weizhiY+player.height < player.gameView.list_obstacle.get(i).weizhiy ||
							   player.weizhiY+player.height > player.gameView.list_obstacle.get(i).weizhiy+player.gameView.list_obstacle.get(i).height ||
							   !player.gameView.list_obstacle.get(i).isCollision)) {
							isFall = false;
							break;
						}
				}
					if (isFall) {
						 nextState = new PlayerStateDown(player);
						 return nextState; 
					}else{
						nextState = new PlayerStateStand(player);
						return nextState;
					}
			}
		}else{
			player.bmpIndex ++;
		}
		return nextState;
		}

	
}
