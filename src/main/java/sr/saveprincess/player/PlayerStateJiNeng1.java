/*
 * Plays the first skill's attack animation once, hits enemies in reach on the side the player
 * faces on the last frame, and then returns to PlayerStateStand. The constructor sets the action
 * codes, fixes the damage for this use of the skill, and re-anchors the position to the larger
 * skill sprite.
 */
package sr.saveprincess.player;

public class PlayerStateJiNeng1 extends PlayerState{

	public PlayerStateJiNeng1(Player player) {
		super(player);
		// Stored as the raw value 8 in both action fields, rather than through a named constant as
		// the other skill states do.
		this.player.playerAction = 8;
		this.player.playerLastAction = 8;
		this.player.bmpzu_current = this.player.bmpzu_jineng1;
		this.player.bmpIndex = 0;
		this.player.AttackType = Player.AttackType_normal;		//攻击方式
		//一级技能攻击力为2倍基本攻击力加10
		this.player.atk = player.setAtk(player.atk_normal, player.atk_normal_fudong)*2 + 10;
		this.player.offsetPointX = 0.4f;
		this.player.offsetPointY = 0.9425287f;
		this.player.frameCount = this.player.frameCount_jineng1;
		// Aligns the point at offsetPointY of the new sprite's height with the old bottom edge,
		// using the old height before it is replaced below.
		this.player.weizhiY = this.player.weizhiY + this.player.height - this.player.bmpzu_current.getHeight() * this.player.offsetPointY;
		// Aligns the point at 17/39 of the old width with the new frame's anchor at offsetPointX.
		this.player.weizhiX = this.player.weizhiX + this.player.width * 17f/39f - this.player.bmpzu_current.getWidth() / this.player.frameCount * this.player.offsetPointX;
		this.player.width = this.player.bmpzu_current.getWidth() / this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
		this.player.gameView.playSound(10);

	}	
	@Override
	public PlayerState toNextState() {
		PlayerState nextState = this;
		// The hit test runs on the tick that reaches the last frame, and the next tick returns
		// Stand, so each use hits at most once. With frameCount 1 the first tick goes straight to
		// Stand and nothing is hit.
		if(this.player.bmpIndex >= this.player.frameCount - 1){
			this.player.bmpIndex = this.player.frameCount - 1;
			nextState = new PlayerStateStand(this.player);
		}else{
			this.player.bmpIndex ++;
			/*攻击判定（1）碰撞判定(x,y)（2）朝向判定(faceTo)*/
			if(this.player.bmpIndex == this.player.frameCount - 1){
				for(int i = 0;i < this.player.gameView.list_enemy.size(); i++){
					if(this.player.gameView.list_enemy.get(i).isInScreen()){
						// The enemy counts as level with the player when their vertical spans are
						// not disjoint; touching edges count as apart.
						if(!(this.player.weizhiY + this.player.height <= this.player.gameView.list_enemy.get(i).weizhiy
							|| this.player.weizhiY >= this.player.gameView.list_enemy.get(i).weizhiy + this.player.gameView.list_enemy.get(i).height)){
							//这个说明至少人物和敌人在相同的高度
						if(Math.abs(this.player.gameView.list_enemy.get(i).weizhix + this.player.gameView.list_enemy.get(i).width * this.player.gameView.list_enemy.get(i).offsetPointX - (this.player.weizhiX + this.player.width * this.player.offsetPointX)) <= this.player.width * (1 - this.player.offsetPointX)){
							//这个说明至少人物和敌人在相同的远近
							switch(this.player.faceTo){
							// The reach is width * (1 - offsetPointX), measured between anchor
							// points. A frame 100 wide gives a reach of 60. An enemy whose anchor
							// equals the player's is hit whichever way the player faces.
							case Player.FACE_LEFT:
								if(this.player.weizhiX + this.player.width * this.player.offsetPointX >= this.player.gameView.list_enemy.get(i).weizhix + this.player.gameView.list_enemy.get(i).width * this.player.gameView.list_enemy.get(i).offsetPointX){
									this.player.gameView.list_enemy.get(i).toBeAttacked(this.player.atk, this.player.faceTo,this.player.AttackType);
								}
								break;
							case Player.FACE_RIGHT:
								if(this.player.weizhiX + this.player.width * this.player.offsetPointX <= this.player.gameView.list_enemy.get(i).weizhix + this.player.gameView.list_enemy.get(i).width * this.player.gameView.list_enemy.get(i).offsetPointX){
									this.player.gameView.list_enemy.get(i).toBeAttacked(this.player.atk, this.player.faceTo,this.player.AttackType);
								}
								break;
							}
							
						}
					}
						
					}
				}
				
			}
			
		}
		return nextState;
	}

}
