/*
 * Walks an enemy across obstacles and decides when it stops, attacks or starts its jineng
 * animation. The constructor swaps in the move animation with the same anchor and bottom-edge
 * rebase as the other states. Each toNextState call runs in a fixed order. It loops the frame,
 * snaps the foot onto a surface just below, steps moveSpeed along faceTo, undoes the step and
 * turns on hitting an obstacle, and turns when no ground lies under the leading edge. Then the
 * non-boss or boss decision runs. Any stateIndex with a case in the final switch yields a new
 * state object; otherwise this instance is returned.
 */
package sr.saveprincess.enemy;

import sr.saveprincess.element_gameView.Obstacle;

public class EnemyStateMove extends EnemyState {//移动状态

    public  EnemyStateMove(Enemy enemy)//构造方法
    {
        super(enemy);
        this.enemy.stateIndex=Enemy.STATE_MOVE;
        this.enemy.bmpCurrent=this.enemy.bmpzu_move;
        this.enemy.frameCount=this.enemy.frameCount_move;
        this.enemy.bmpIndex=0;
        // Both position updates read the old width, height and offsetPointX, so they must precede
        // the assignments that follow.
        this.enemy.weizhiy=this.enemy.weizhiy+this.enemy.height-this.enemy.bmpCurrent.getHeight();
        this.enemy.weizhix=this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX-this.enemy.bmpCurrent.getWidth()/this.enemy.frameCount*this.enemy.offsetX_move;
        this.enemy.offsetPointX=this.enemy.offsetX_move;
        this.enemy.offsetPointY=this.enemy.offsetY_move;
        this.enemy.width=this.enemy.bmpCurrent.getWidth()/this.enemy.frameCount;
        this.enemy.height=this.enemy.bmpCurrent.getHeight();

    }
    @Override
    public EnemyState toNextState() {
        EnemyState nextState=this;
        if(this.enemy.bmpIndex>=this.enemy.frameCount-1){//当播放移动动画的最后一帧时
            this.enemy.bmpIndex=0;//从第一帧重新播放
        }else{
            this.enemy.bmpIndex++;//播放下一帧动画
        }
        //当敌人在平地上时检测
        float temWeizhiy=this.enemy.weizhiy+10;
        for (int i=0;i<this.enemy.gameView.list_obstacle.size();i++)
        {
            // TYPE_TIZI obstacles and those whose isCollision is false are never snapped onto.
            if(this.enemy.gameView.list_obstacle.get(i).type!= Obstacle.TYPE_TIZI &&this.enemy.gameView.list_obstacle.get(i).isCollision){
                //在上下方向接触的两个临界点，对敌人位置进行修正
                if(this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX >=this.enemy.gameView.list_obstacle.get(i).weizhix&&this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX<=this.enemy.gameView.list_obstacle.get(i).weizhix+this.enemy.gameView.list_obstacle.get(i).width&&temWeizhiy+this.enemy.height*this.enemy.offsetPointY>=this.enemy.gameView.list_obstacle.get(i).weizhiy&&temWeizhiy+this.enemy.height/2<=this.enemy.gameView.list_obstacle.get(i).weizhiy+this.enemy.gameView.list_obstacle.get(i).height)//处于障碍物的上表面
                {
                    // Puts the foot point exactly on the obstacle top. Because of the break, the
                    // first matching obstacle in list order wins when several overlap.
                    this.enemy.weizhiy=this.enemy.gameView.list_obstacle.get(i).weizhiy-this.enemy.height*this.enemy.offsetPointY;
                    break;
                }
            }
        }
        if(this.enemy.faceTo== Enemy.FACE_LEFT){//面向左，向左移动
            this.enemy.weizhix=this.enemy.weizhix-this.enemy.moveSpeed;
        } else if(this.enemy.faceTo== Enemy.FACE_RIGHT){//面向右，向右移动
            this.enemy.weizhix=this.enemy.weizhix+this.enemy.moveSpeed;
        }




        for(int i=0;i<this.enemy.gameView.list_obstacle.size();i++) {//循环考查每个障碍物
            if (this.enemy.gameView.list_obstacle.get(i).type!= Obstacle.TYPE_TIZI &&this.enemy.gameView.list_obstacle.get(i).isCollision)//只检测可交互的障碍物
            {
                // The wall test uses the point at three quarters of the sprite height rather than
                // the foot point, so an obstacle counts only if its vertical range reaches that
                // point.
                if (this.enemy.weizhiy + this.enemy.height * 3 / 4 >= this.enemy.gameView.list_obstacle.get(i).weizhiy && this.enemy.weizhiy + this.enemy.height * 3 / 4 <= this.enemy.gameView.list_obstacle.get(i).weizhiy + this.enemy.gameView.list_obstacle.get(i).height)//处于障碍物的高度范围内
                {

                    // No break follows a hit. Each matching obstacle undoes a step and flips
                    // faceTo again, starting from the facing the previous match left behind.
                    if (this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX >= this.enemy.gameView.list_obstacle.get(i).weizhix && this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX<= this.enemy.gameView.list_obstacle.get(i).weizhix + this.enemy.gameView.list_obstacle.get(i).width) {//与障碍物在水平方向重叠


                        //撞到障碍物后退回原位置并转向
                        if (this.enemy.faceTo == Enemy.FACE_LEFT) {//面向左，退回并转向右
                            this.enemy.weizhix=this.enemy.weizhix+this.enemy.moveSpeed;
                            this.enemy.faceTo= Enemy.FACE_RIGHT;
                        } else if (this.enemy.faceTo == Enemy.FACE_RIGHT) {//面向右，退回并转向左
                            this.enemy.weizhix=this.enemy.weizhix-this.enemy.moveSpeed;
                            this.enemy.faceTo= Enemy.FACE_LEFT;
                        }
                    }
                }
            }
        }


        //检查前侧是否平台

        boolean isGroundAhead=false;

        // Ledge test after the step: look for an obstacle whose vertical range holds the foot
        // point and whose span covers the leading edge (weizhix facing left, weizhix + width
        // facing right). isCollision is not checked here. Facing left skips types 15 and 16; facing
        // right skips only 15.
        if (this.enemy.faceTo == Enemy.FACE_LEFT) {
            for (int i = 0; i < this.enemy.gameView.list_obstacle.size(); i++) {
                if (this.enemy.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI &&this.enemy.gameView.list_obstacle.get(i).type != Obstacle.TYPE_rongyan) {
                    // After the snap, the foot point sits exactly on an obstacle top, which the >=
                    // top test accepts. The strict < bottom keeps a foot resting on an obstacle's
                    // bottom edge from matching.
                    if (this.enemy.weizhiy + this.enemy.height * this.enemy.offsetPointY >= this.enemy.gameView.list_obstacle.get(i).weizhiy && this.enemy.weizhiy + this.enemy.height * this.enemy.offsetPointY < this.enemy.gameView.list_obstacle.get(i).weizhiy + this.enemy.gameView.list_obstacle.get(i).height ) { //处于障碍物的上表面
                        if (this.enemy.weizhix >= this.enemy.gameView.list_obstacle.get(i).weizhix && this.enemy.weizhix <= this.enemy.gameView.list_obstacle.get(i).weizhix + this.enemy.gameView.list_obstacle.get(i).width) {//左侧边缘下方有障碍物


                          isGroundAhead=true;
                           break;

                        }
                    }
                }
            }
        } else if (this.enemy.faceTo == Enemy.FACE_RIGHT) {
            for (int i = 0; i < this.enemy.gameView.list_obstacle.size(); i++) {
                if (this.enemy.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI ) {
                    if (this.enemy.weizhiy + this.enemy.height * this.enemy.offsetPointY >= this.enemy.gameView.list_obstacle.get(i).weizhiy && this.enemy.weizhiy + this.enemy.height * this.enemy.offsetPointY < this.enemy.gameView.list_obstacle.get(i).weizhiy + this.enemy.gameView.list_obstacle.get(i).height) { //处于障碍物的上表面

                        if (this.enemy.weizhix+this.enemy.width >= this.enemy.gameView.list_obstacle.get(i).weizhix && this.enemy.weizhix +this.enemy.width<= this.enemy.gameView.list_obstacle.get(i).weizhix + this.enemy.gameView.list_obstacle.get(i).width) {//右侧边缘下方有障碍物


                           isGroundAhead=true;
                           break;


                        }
                    }
                }
            }
        }

        //边坡转向
        if(!isGroundAhead){
            // Only faceTo flips and the step just taken is kept, so the enemy walks the other way
            // from the next tick.
            if(this.enemy.faceTo==Enemy.FACE_LEFT){
                this.enemy.faceTo=Enemy.FACE_RIGHT;
            }else if(this.enemy.faceTo==Enemy.FACE_RIGHT){
                this.enemy.faceTo=Enemy.FACE_LEFT;
            }
        }






        // Non-boss: the two foot points must be exactly equal, so enemy and player must report the
        // same foot y, and their anchors must be closer than distance_gongji. Outside that,
        // nothing is called and the enemy keeps walking.
        if(!this.enemy.isBoss){
            //判断角色横坐标是否玩家被攻击范围内且是否在同一层上
            if(this.enemy.weizhiy+this.enemy.height*this.enemy.offsetPointY==this.enemy.gameView.player.weizhiY+this.enemy.gameView.player.height*this.enemy.gameView.player.offsetPointY&&Math.abs(this.enemy.weizhix+this.enemy.width*this.enemy.offsetPointX-
                    (this.enemy.gameView.player.weizhiX+this.enemy.gameView.player.width*this.enemy.gameView.player.offsetPointX))< this.enemy.distance_gongji){
                //在攻击范围内
                if(this.enemy.isableAtk){//如果可以攻击
                    if(this.enemy.stateIndex== Enemy.STATE_MOVE||this.enemy.stateIndex== Enemy.STATE_STAND)//处于移动或者停留状态
                    {
                        // Attacks only when attackRate equals attackRateMax exactly; below that it
                        // stops and stands.
                        if(this.enemy.attackRate==this.enemy.attackRateMax){
                            this.enemy.toAttackState();//切换到攻击状态
                        }else{
                            this.enemy.toStandState();//切换到等待状态
                        }
                    }

                }else{//如果不可以攻击，则持续移动
                    this.enemy.toMoveState();//切换到移动状态
                }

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
            }
        }

        // STATE_MOVE has no case, so staying in the move state returns this same object and its
        // frame index keeps looping.
        switch(this.enemy.stateIndex)//切换当前角色形态
        {
            case Enemy.STATE_STAND:
                nextState=new EnemyStateStand(this.enemy);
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
