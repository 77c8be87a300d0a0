/*
 * Keeps an enemy idle. The constructor swaps in the stand animation with the same anchor and
 * bottom-edge rebase, and each toNextState call loops the frame and turns the enemy toward the
 * player. The next state is decided only while the player's playerAction is ACTION_MOVE or
 * ACTION_STAND; any other action keeps the enemy standing. A stateIndex with a case in the final
 * switch becomes a new state object; otherwise this instance is returned.
 */
package sr.saveprincess.enemy;

import sr.saveprincess.player.Player;

public class EnemyStateStand  extends EnemyState {//等待状态

    public  EnemyStateStand(Enemy enemy)//构造方法
    {
        super(enemy);
        this.enemy.stateIndex=Enemy.STATE_STAND;
        this.enemy.bmpCurrent=this.enemy.bmpzu_stand;
        this.enemy.frameCount=this.enemy.frameCount_stand;
        this.enemy.bmpIndex=0;
        // Both position updates read the old width, height and offsetPointX, so they stay before
        // the assignments below.
        this.enemy.weizhiy=this.enemy.weizhiy+this.enemy.height-this.enemy.bmpCurrent.getHeight();
        this.enemy.weizhix=this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX-this.enemy.bmpCurrent.getWidth()/this.enemy.frameCount*this.enemy.offsetX_stand;
        this.enemy.offsetPointX=this.enemy.offsetX_stand;
        this.enemy.offsetPointY=this.enemy.offsetY_stand;
        this.enemy.width=this.enemy.bmpCurrent.getWidth()/this.enemy.frameCount;
        this.enemy.height=this.enemy.bmpCurrent.getHeight();

    }
    @Override
    public EnemyState toNextState() {
        EnemyState nextState=this;
        if(this.enemy.bmpIndex>=this.enemy.frameCount-1){//当播放等待动画的最后一帧时
            this.enemy.bmpIndex=0;//从第一帧重新播放
        }else{
            this.enemy.bmpIndex++;//播放下一帧动画
        }

        //判断是否需要切换面向角度
        if(this.enemy.faceTo== Enemy.FACE_LEFT&&(this.enemy.weizhix+this.enemy.width/2<this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width/2)) {//面向左，转面向右
            this.enemy.faceTo= Enemy.FACE_RIGHT;
        } else if(this.enemy.faceTo== Enemy.FACE_RIGHT&&(this.enemy.weizhix+this.enemy.width/2>this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width/2)){//面向右，转面向左
            this.enemy.faceTo= Enemy.FACE_LEFT;
        }


        // During any other player action this whole block is skipped, so no attack, move or jineng
        // switch can start from standing.
        if(this.enemy.gameView.player.playerAction==Player.ACTION_MOVE||this.enemy.gameView.player.playerAction==Player.ACTION_STAND) {//玩家处于移动或站立状态时
            if(!this.enemy.isBoss){
                // Non-boss: the bottom edges (weizhiy + height) must be exactly equal, unlike the
                // foot-point test in the move state, and the anchors must be closer than
                // distance_gongji.
                if (this.enemy.weizhiy + this.enemy.height == this.enemy.gameView.player.weizhiY + this.enemy.gameView.player.height && Math.abs(this.enemy.weizhix + this.enemy.width * this.enemy.offsetPointX -
                        (this.enemy.gameView.player.weizhiX + this.enemy.gameView.player.width * this.enemy.gameView.player.offsetPointX)) < this.enemy.distance_gongji) {
                    //在攻击范围内且在同一平面
                    //判断角色横坐标是否玩家被攻击范围内且是否在同一层上
                    if (this.enemy.isableAtk) {//如果可以攻击
                        if (this.enemy.stateIndex == Enemy.STATE_MOVE || this.enemy.stateIndex == Enemy.STATE_STAND)//处于移动或者停留状态
                        {
                            // If attackRate is not exactly attackRateMax, the enemy stays standing
                            // until it is.
                            if (this.enemy.attackRate == this.enemy.attackRateMax) {
                                this.enemy.toAttackState();//切换到攻击状态
                            } else {
                                this.enemy.toStandState();//切换到等待状态
                            }
                        }
                    } else {//如果不可以攻击，则持续移动
                        this.enemy.toMoveState();//切换到移动状态
                    }
                } else {//当不在攻击范围内时，持续移动
                    this.enemy.toMoveState();//切换到移动状态
                }
            }else{
                //Boss模式
                //判断角色横坐标是否玩家被攻击范围内且是否在同一层上
                if((this.enemy.weizhiy+this.enemy.height>=this.enemy.gameView.player.weizhiY)&&(this.enemy.weizhiy<=this.enemy.gameView.player.weizhiY+this.enemy.gameView.player.height)){//在同一水平高度范围内
                    if(this.enemy.attackRate==this.enemy.attackRateMax){
                        if( Math.abs(this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX-
                                (this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width*this.enemy.gameView.player.offsetPointX))< this.enemy.distance_gongji)//在攻击范围内
                        {
                            //随机攻击
                            if(Math.random()>0.5){
                                this.enemy.toAttackState();
                            }else {
                                this.enemy.toJiNengState();
                            }

                        }else if(Math.abs(this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX-
                                (this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width*this.enemy.gameView.player.offsetPointX))< this.enemy.distance_jineng){//在技能范围内
                            this.enemy.toJiNengState();
                        }else {
                            this.enemy.toMoveState();//切换到移动状态
                        }
                    }else{
                        if( Math.abs(this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX-
                                (this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width*this.enemy.gameView.player.offsetPointX))> this.enemy.distance_gongji){//出攻击范围外，切换到移动状态
                            this.enemy.toMoveState();//切换到移动状态
                        }else{//在攻击范围内，切换到等待状态
                            this.enemy.toStandState();//切换到等待状态
                        }
                    }
                }else{//不在攻击范围内
                    this.enemy.toMoveState();//切换到移动状态
                }
            }

        }




        // STATE_STAND has no case, so staying idle returns this instance and its looping frame
        // index carries on.
        switch(this.enemy.stateIndex)//切换当前角色形态
        {
            case Enemy.STATE_MOVE:
                nextState=new EnemyStateMove(this.enemy);
                break;
            case Enemy.STATE_ATTACK:
                nextState=new EnemyStateAttack(this.enemy);

                break;
            case Enemy.STATE_JINENG:
                nextState=new EnemyStateJiNeng(this.enemy);
                break;
            case Enemy.STATE_HURT:
                nextState=new EnemyStateHurt(this.enemy);

                break;
            case Enemy.STATE_DEATH:
                nextState=new EnemyStateDeath(this.enemy);
                break;
        }


        return nextState;
    }
}
