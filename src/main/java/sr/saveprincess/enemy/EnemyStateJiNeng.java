/*
 * Puts an enemy into its STATE_JINENG animation and plays it through. The constructor picks the
 * animation (one of two at random for TYPE_05_BOSS), rebases position and size so the anchor and
 * bottom edge stay put, and turns the enemy toward the player. Each toNextState call zeroes
 * attackRate, advances one frame and may call player.toBeAttacked on the middle frame. On the last
 * frame it calls toStandState, and a STATE_STAND index is turned into a new EnemyStateStand.
 */
package sr.saveprincess.enemy;

public class EnemyStateJiNeng  extends EnemyState {
    public EnemyStateJiNeng(Enemy enemy)//构造方法
    {
        super(enemy);
        this.enemy.stateIndex=Enemy.STATE_JINENG;
        if (this.enemy.type==Enemy.TYPE_05_BOSS){//该类型敌人随机使用两种技能动画之一
            if (Math.random() > 0.5) {
                this.enemy.bmpCurrent = this.enemy.bmpzu_jineng1;
                this.enemy.frameCount = this.enemy.frameCount_jineng1;
            } else {
                this.enemy.bmpCurrent = this.enemy.bmpzu_jineng2;
                this.enemy.frameCount = this.enemy.frameCount_jineng2;
            }
        }else {
            this.enemy.bmpCurrent = this.enemy.bmpzu_jineng1;
            this.enemy.frameCount = this.enemy.frameCount_jineng1;
        }
        this.enemy.bmpIndex=0;
        // Keeps the bottom edge fixed. With weizhiy 200, old height 80 and a bitmap 100 high,
        // weizhiy becomes 180 and the bottom stays at 280. Both position lines read the old width,
        // height and offsetPointX, so they must come before those are overwritten.
        this.enemy.weizhiy=this.enemy.weizhiy+this.enemy.height-this.enemy.bmpCurrent.getHeight();
        // Keeps the anchor x (weizhix + width*offsetPointX) unchanged. With weizhix 100, width 40
        // and offset 0.5 the anchor is 120. A 480-wide strip of 8 frames with offsetX_jineng 0.5
        // gives weizhix 120 - 60*0.5 = 90, and 90 + 30 is 120 again.
        this.enemy.weizhix=this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX-this.enemy.bmpCurrent.getWidth()/this.enemy.frameCount*this.enemy.offsetX_jineng;
        this.enemy.offsetPointX=this.enemy.offsetX_jineng;
        this.enemy.offsetPointY= this.enemy.offsetY_jineng;
        this.enemy.width=this.enemy.bmpCurrent.getWidth()/this.enemy.frameCount;
        this.enemy.height=this.enemy.bmpCurrent.getHeight();
        if(this.enemy.faceTo== Enemy.FACE_LEFT&&(this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX<this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width*this.enemy.gameView.player.offsetPointX)) {//面向左，转面向右
            this.enemy.faceTo= Enemy.FACE_RIGHT;
        } else if(this.enemy.faceTo== Enemy.FACE_RIGHT&&(this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX>this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width*this.enemy.gameView.player.offsetPointX)){//面向右，转面向左
            this.enemy.faceTo= Enemy.FACE_LEFT;
        }
    }
    @Override
    public EnemyState toNextState() {
        EnemyState nextState=this;
        // Zeroed on every frame, so this state always hands over with attackRate at 0.
        this.enemy.attackRate=0;


        // The last frame is held, not wrapped.
        if(this.enemy.bmpIndex>=this.enemy.frameCount-1){//移至等待状态
            this.enemy.bmpIndex=this.enemy.frameCount-1;
            this.enemy.toStandState();
        }else{
            this.enemy.bmpIndex++;//播放下一帧动画
        }
        // This runs after the frame advance, so it fires when the new index equals frameCount/2,
        // for example index 4 of 8. The enemy and player must overlap vertically, and their
        // anchors must be at most distance_jineng apart. The switch below then requires the player
        // to be on the side the enemy faces.
        if(this.enemy.bmpIndex==this.enemy.frameCount/2&&
                (this.enemy.weizhiy+this.enemy.height>=this.enemy.gameView.player.weizhiY)
                &&(this.enemy.weizhiy<=this.enemy.gameView.player.weizhiY+this.enemy.gameView.player.height)&&
                Math.abs(this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX-
                        (this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width*this.enemy.gameView.player.offsetPointX))<=this.enemy.distance_jineng
        ){//在技能动画的中间一帧判定伤害
            //判断角色横坐标是否玩家被攻击范围内且是否在同一层上

            //根据敌人的朝向判断玩家是否处于技能方向上
            switch (this.enemy.faceTo) {
                case Enemy.FACE_LEFT:
                    //面向左，玩家需要在敌人的左侧
                    if (this.enemy.gameView.player.weizhiX + this.enemy.gameView.player.width * this.enemy.gameView.player.offsetPointX <= this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX) {
                        //执行攻击效果
                        this.enemy.gameView.player.toBeAttacked(this.enemy.atk,this.enemy.faceTo);
                    }
                    break;
                case Enemy.FACE_RIGHT:
                    //面向右，玩家需要在敌人的右侧
                    if (this.enemy.gameView.player.weizhiX + this.enemy.gameView.player.width * this.enemy.gameView.player.offsetPointX >= this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX) {
                        //执行攻击效果
                        this.enemy.gameView.player.toBeAttacked(this.enemy.atk, this.enemy.faceTo);
                    }
                    break;
            }
        }


        switch(this.enemy.stateIndex)//切换当前角色形态
        {
            case Enemy.STATE_STAND:
                nextState=new EnemyStateStand(this.enemy);
                break;
        }
        return nextState;
    }
}
