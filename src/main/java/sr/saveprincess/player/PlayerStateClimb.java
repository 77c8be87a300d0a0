/*
 * Player state for climbing on obstacles of TYPE_TIZI. The constructor switches to the climb
 * strip, keeping the old bottom edge and centring on 17/39 of the old width. While playerAction is
 * ACTION_CLIMB, each toNextState call animates, then moves the player or scrolls the screen by
 * downSpeed in the climbto direction. It returns PlayerStateStand once isFinished finds no
 * colliding TYPE_TIZI obstacle at the next position. If playerAction is ACTION_MOVE instead, the
 * player steps sideways into PlayerStateDown unless an obstacle blocks that side.
 */
package sr.saveprincess.player;

import sr.saveprincess.element_gameView.Obstacle;
import sr.wdxj.MainActivity;

public class PlayerStateClimb extends PlayerState {

	public PlayerStateClimb(Player player) {
		super(player);
		
		player.bmpzu_current = player.bmpzu_patizi;
		player.bmpIndex = 0;
		player.offsetPointX = 1f/2f;
		player.offsetPointY = 1f/1f;
		player.frameCount = player.frameCount_climb;

		player.weizhiY = player.weizhiY + player.height - player.bmpzu_current.getHeight();
		player.weizhiX = player.weizhiX + player.width*17f/39f - player.bmpzu_current.getWidth()/player.frameCount/2;
		
		player.width = player.bmpzu_current.getWidth()/player.frameCount;
		player.height = player.bmpzu_current.getHeight();
	}
	/**
	 * Looks one downSpeed step ahead and returns false while the feet fall within the vertical
	 * span of some TYPE_TIZI obstacle with isCollision set, and the centre x lies strictly inside
	 * its width. Otherwise it returns true, which ends the climb. For example, an obstacle at y
	 * 100 with height 200 holds the climb while the feet stay within 100 to 300.
	 */
	public boolean isFinished(){
		float climbTo_Y;
		if(player.climbto == Player.CLIMB_DOWN){
			climbTo_Y = player.weizhiY + player.downSpeed;
		}else{
			climbTo_Y = player.weizhiY - player.downSpeed;
		}			
		for(int i =0;i<player.gameView.list_obstacle.size();i++){
			if(player.gameView.list_obstacle.get(i).type!=Obstacle.TYPE_TIZI){
				continue;
			}else{
				if(climbTo_Y+player.height<player.gameView.list_obstacle.get(i).weizhiy){
					continue;
				}else{
					if(climbTo_Y+player.height>player.gameView.list_obstacle.get(i).weizhiy+player.gameView.list_obstacle.get(i).height){
						continue;
					}else{
						if(player.weizhiX+player.width/2 <= player.gameView.list_obstacle.get(i).weizhix){
							continue;
						}else{
							if(player.weizhiX+player.width/2 >= player.gameView.list_obstacle.get(i).weizhix + player.gameView.list_obstacle.get(i).width){
								continue;
							}else{
								if(player.gameView.list_obstacle.get(i).isCollision==true){
									return false;
								}
							}
						}
					}
				}
			}
		}
		return true;
	}
	@Override
	public PlayerState toNextState() {
		//到达动画最后一帧则重置为0帧
		if(player.bmpIndex>=player.frameCount-1){
			player.bmpIndex = 0;
		}else
		//如果为 爬出状态则 改变帧数
		if(player.playerAction == Player.ACTION_CLIMB){
			player.bmpIndex++;
		}
		//判断玩家 是否到达了某点  成功爬出或者爬入
		if(player.playerAction==Player.ACTION_CLIMB){
			switch(player.climbto){
			case Player.CLIMB_UP://出口
				boolean istongxing = true;
				// Climbing up proceeds only if the point at the centre x and two thirds down the
				// frame is not strictly inside any non-TYPE_TIZI obstacle; if it is, the player
				// stays put this call.
				for(int i=0;i<player.gameView.list_obstacle.size();i++){
					if(player.gameView.list_obstacle.get(i).type==Obstacle.TYPE_TIZI){
						continue;
					}else{
						if(player.weizhiX+player.width/2>player.gameView.list_obstacle.get(i).weizhix&&player.weizhiX+player.width/2<player.gameView.list_obstacle.get(i).weizhix+player.gameView.list_obstacle.get(i).width){
							if(player.weizhiY+player.height*2/3>player.gameView.list_obstacle.get(i).weizhiy&&player.weizhiY+player.height*2/3<player.gameView.list_obstacle.get(i).weizhiy+player.gameView.list_obstacle.get(i).height){
								istongxing = false;
								break;
							}	
						}
					}
				}
				if(istongxing){
					// The player moves while it is below screen centre or the map's top is already
					// at the screen edge; otherwise the map scrolls. isFinished is checked before
					// the player moves but after a scroll.
					if(player.weizhiY > MainActivity.screenH/2.0f - player.height/2 || player.gameView.locator.weizhiY >= 0){
						if(isFinished()){
							return new PlayerStateStand(player);
						}
						player.weizhiY -= player.downSpeed;
					}else{
						player.gameView.screenMoveY(player.climbto, player.downSpeed);
						if(isFinished()){
							return new PlayerStateStand(player);
						}
					}
				}
				break;
			case Player.CLIMB_DOWN://进口
				// Going down mirrors this: the player moves while its next position stays above
				// centre or the map's bottom would reach the screen bottom; otherwise the map
				// scrolls.
				if(player.weizhiY+player.downSpeed < MainActivity.screenH/2.0f - player.height/2 || player.gameView.locator.weizhiY+player.gameView.mapH-player.downSpeed <= MainActivity.screenH){
					if(isFinished()){
						return new PlayerStateStand(player);
					}
					player.weizhiY += player.downSpeed;
				}else{
					player.gameView.screenMoveY(player.climbto, player.downSpeed);					
					if(isFinished()){
						return new PlayerStateStand(player);
					}
				}
				
				break;
			}
		}
		switch(player.playerAction){
		case Player.ACTION_MOVE:
			// isDown is cleared by an on-screen non-TYPE_TIZI obstacle that overlaps the player
			// horizontally, reaches from its feet to its midline, and lies on the facing side.
			boolean isDown = true;
			for(int i =0;i<player.gameView.list_obstacle.size();i++){
				if(player.gameView.list_obstacle.get(i).isInScreen()==false || player.gameView.list_obstacle.get(i).type==Obstacle.TYPE_TIZI){
					continue;
				}else{
					if(player.weizhiX+player.width>=player.gameView.list_obstacle.get(i).weizhix && player.weizhiX <= player.gameView.list_obstacle.get(i).weizhix+ player.gameView.list_obstacle.get(i).width){
						if(player.weizhiY+player.height>=player.gameView.list_obstacle.get(i).weizhiy && player.weizhiY+player.height/2 <= player.gameView.list_obstacle.get(i).weizhiy+player.gameView.list_obstacle.get(i).height){
							switch(player.faceTo){
							case Player.FACE_LEFT:
								if(player.gameView.list_obstacle.get(i).weizhix<player.weizhiX){
									isDown = false;
								}
								break;
								case Player.FACE_RIGHT:
									if(player.gameView.list_obstacle.get(i).weizhix>player.weizhiX){
										isDown = false;
									}
									break;
							}
						}	
					}
				}
				if(isDown==false){
					break;
				}
			}
			if(isDown){
				switch(player.faceTo){
				case Player.FACE_LEFT:
					// The player shifts half a frame plus one unit toward the facing side before
					// PlayerStateDown takes over.
					player.weizhiX -= player.width/2+1;
					break;
				case Player.FACE_RIGHT:
					player.weizhiX += player.width/2+1;
					break;				
				}
				return new PlayerStateDown(player);
			}
			break;
		}
		return this;
	}
}
