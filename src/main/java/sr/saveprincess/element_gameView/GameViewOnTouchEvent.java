/*
 * Routes each touch event by gameView.gameState. In normal play it maps touches on the direction
 * pad and buttons to Player actions and releases them on lift. In pause it plays a sound on press
 * and acts on release. In the tutorial state it only watches the GameViewNewPlayer confirm button.
 * In the shop it hands the event on. Nothing is handled while gameView.isAbleTouch is false.
 */
package sr.saveprincess.element_gameView;

import android.view.MotionEvent;

import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;
import sr.wdxj.MainActivity;

public class GameViewOnTouchEvent {
GameView gameView;
public GameViewOnTouchEvent(GameView gv){
	gameView=gv;
}
    /**
     * @param nEvent
     * 按键参数
     * 处理按键事件
     */
    public void onTouchEvent(MotionEvent nEvent){
    	if(!gameView.isAbleTouch){
    		return ;
    	}
        // x and y are the first pointer's coordinates, and only ACTION_POINTER_DOWN reads the
        // pointer that just went down.
        float x = nEvent.getX();
        float y = nEvent.getY();
        //可以点击处理事件开始
        switch(gameView.gameState){
        	//正常游戏状态
        	case GameView.STATE_NORMAL:
        		
        		//处理4个方向按键点击事件
        		if(gameView.UI.dir_up.isBeTouch(x, y)){
        			// The pad is tested on every event in normal play, moves and lifts included,
        			// but only at the first finger's position. Holding it keeps calling the move
        			// method, and a lift over the pad moves once before ACTION_UP stands the
        			// player.
        			gameView.player.toMoveUp();
        		}else if(gameView.UI.dir_down.isBeTouch(x, y)){
        			gameView.player.toMoveDown();
        		}else if(gameView.UI.dir_left.isBeTouch(x, y)){
        			gameView.player.toMoveLeft();
        		}else if(gameView.UI.dir_right.isBeTouch(x, y)){
        			gameView.player.toMoveRight();
        		}
        		
        		
	        	// The action is masked, so a further finger at any index comes as ACTION_POINTER_DOWN
	        	// and its lift as ACTION_POINTER_UP; getActionIndex() names that finger.
	        	switch(nEvent.getActionMasked()){
	            	//单点点击事件
	            	case MotionEvent.ACTION_DOWN:
	            		// Action buttons fire once per press. The else-if chain means only the
	            		// first matching button acts, so attack takes priority.
	            		if(gameView.UI.button_jineng_gongji.isBeTouch(x, y)){
	            			gameView.player.toAttack();
	            		}else if(gameView.UI.button_jineng_01.isBeTouch(x, y)){
	            			gameView.player.toJiNeng1();
	            		}else if(gameView.UI.button_jineng_02.isBeTouch(x, y)){
	            			gameView.player.toJiNeng2();
	            		}else if(gameView.UI.button_jineng_03.isBeTouch(x, y)){
	            			gameView.player.toJiNeng3();
	            		}else if(gameView.UI.button_jineng_04.isBeTouch(x, y)){
	            			gameView.player.toJiNeng4();
	            		}else if(gameView.UI.button_tizi.isBeTouch(x, y)){
	            			gameView.player.toPutLadder();
	            		}else if(gameView.UI.button_wadi.isBeTouch(x, y)){
	            			gameView.player.toDig();
	            		}else if(gameView.UI.hongButton.isBeTouched(x, y)){
	            			gameView.player.useXueping();
	            		}else if(gameView.UI.lanButton.isBeTouched(x, y)){
	            			gameView.player.useLanping();
	            		}
	            		
	            		break;
	            		
		            case MotionEvent.ACTION_UP:
			         	// When the last finger lifts, every button is released and the player
			         	// stands, whatever it was doing.
			         	gameView.UI.button_jineng_gongji.notBeTouch();
			         	gameView.UI.button_jineng_01.notBeTouch();
			         	gameView.UI.button_jineng_02.notBeTouch();
			         	gameView.UI.button_jineng_03.notBeTouch();
			         	gameView.UI.button_jineng_04.notBeTouch();
			         	gameView.UI.dir_up.notBeTouch();
			         	gameView.UI.dir_down.notBeTouch();
			         	gameView.UI.dir_left.notBeTouch();
			         	gameView.UI.dir_right.notBeTouch();
			         	gameView.UI.button_tizi.notBeTouch();
			         	gameView.UI.button_wadi.notBeTouch();
			         	gameView.player.toStand();
			         	
			         	// Pause and shop act on where the finger lifts, not where it went down.
			         	if(gameView.UI.zanting.isBeTouch(x, y)){
			         		gameView.playSound(GameView.id_sound_touch);
		    				gameView.gotoPause();
			         	}
			         	
			         	if(gameView.UI.shop.isBeTouch(x, y)){
				         	gameView.playSound(GameView.id_sound_touch);
		    				gameView.gotoShopView();
			         	}
			         	
    					break;
	          	//多点点击事件
	          	case MotionEvent.ACTION_POINTER_DOWN:
	              	// A second finger can press a skill while the first holds the pad. Here the
	              	// pad is checked too, after all action buttons.
	              	float x2 = nEvent.getX(nEvent.getActionIndex());
	            	float y2 = nEvent.getY(nEvent.getActionIndex());
	            	if(gameView.UI.button_jineng_gongji.isBeTouch(x2, y2)){
	            		gameView.player.toAttack();
	            	}else if(gameView.UI.button_jineng_01.isBeTouch(x2, y2)){
	            		gameView.player.toJiNeng1();
	            	}else if(gameView.UI.button_jineng_02.isBeTouch(x2, y2)){
	            		gameView.player.toJiNeng2();
	            	}else if(gameView.UI.button_jineng_03.isBeTouch(x2, y2)){
	            		gameView.player.toJiNeng3();
	            	}else if(gameView.UI.button_jineng_04.isBeTouch(x2, y2)){
	            		gameView.player.toJiNeng4();
	            	}else if(gameView.UI.button_tizi.isBeTouch(x2, y2)){
	            		gameView.player.toPutLadder();
	            	}else if(gameView.UI.button_wadi.isBeTouch(x2, y2)){
	            		gameView.player.toDig();
	            	}else if(gameView.UI.hongButton.isBeTouched(x2, y2)){
	            		gameView.player.useXueping();
	            	}else if(gameView.UI.lanButton.isBeTouched(x2, y2)){
	            		gameView.player.useLanping();
	            	}else if(gameView.UI.dir_up.isBeTouch(x2, y2)){
	        			gameView.player.toMoveUp();
	        		}else if(gameView.UI.dir_down.isBeTouch(x2, y2)){
	        			gameView.player.toMoveDown();
	        		}else if(gameView.UI.dir_left.isBeTouch(x2, y2)){
	        			gameView.player.toMoveLeft();
	        		}else if(gameView.UI.dir_right.isBeTouch(x2, y2)){
	        			gameView.player.toMoveRight();
	        		}
	            	break;
	          	//多点按键离开
	          	case MotionEvent.ACTION_POINTER_UP:
	          		// Lifting one of several fingers releases all buttons and stands the player, even
	          		// if another finger still holds a direction.
	          		gameView.UI.button_jineng_gongji.notBeTouch();
	            	gameView.UI.button_jineng_01.notBeTouch();
	            	gameView.UI.button_jineng_02.notBeTouch();
	            	gameView.UI.button_jineng_03.notBeTouch();
	            	gameView.UI.button_jineng_04.notBeTouch();
	            	gameView.UI.dir_up.notBeTouch();
	            	gameView.UI.dir_down.notBeTouch();
	            	gameView.UI.dir_left.notBeTouch();
	            	gameView.UI.dir_right.notBeTouch();
	            	gameView.UI.button_tizi.notBeTouch();
	            	gameView.UI.button_wadi.notBeTouch();
                    gameView.player.toStand();
        		break;
       		}
	
        break;
        
        //暂停视图状态的按键事件处理
         case GameView.STATE_PAUSE:
        	 
        	 // getAction is compared whole, so events from a second finger match neither branch. A
        	 // press only plays the sound; the choice takes effect on release over a button.
        	 if(nEvent.getAction()==nEvent.ACTION_DOWN){
        		 if(gameView.gamePause.isChongWanDown(x, y)){
        			 gameView.playSound(GameView.id_sound_touch);
        		 }else if(gameView.gamePause.isJiXuDown(x, y)){
        			 gameView.playSound(GameView.id_sound_touch);
        		 }else if(gameView.gamePause.isXuanGuanDown(x, y)){
        			 gameView.playSound(GameView.id_sound_touch);
        		 }
        	 }else if(nEvent.getAction()==nEvent.ACTION_UP){
        		 if(gameView.gamePause.isChongWanDown(x, y)){
        			 // Restart re-initialises the level in place.
        			 gameView.init();
				}else if(gameView.gamePause.isJiXuDown(x, y)){
					gameView.gotoNormal();
				}else if(gameView.gamePause.isXuanGuanDown(x, y)){
					// Level select saves the ladder data first. It then goes to the scene view
					// when current_scene is 5 and to the checkpoint view otherwise.
					gameView.player.saveDataTizi();
					if(MainActivity.current_scene==5){
						gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
					}else{
						gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
					}
				}
        		 if(gameView!=null&&gameView.gamePause!=null){
        			 // Button highlights are cleared on every release, whichever button was hit.
        			 gameView.gamePause.allButtonUp();
        		 }
        	 }
        	 break;
        	 
         	//新手引导状态
         	case GameView.STATE_JIAOXUE:
         		// Every game button is released on any tutorial event, so no control stays held
         		// while a tip is up.
         		gameView.UI.button_jineng_gongji.notBeTouch();
	         	gameView.UI.button_jineng_01.notBeTouch();
	         	gameView.UI.button_jineng_02.notBeTouch();
	         	gameView.UI.button_jineng_03.notBeTouch();
	         	gameView.UI.button_jineng_04.notBeTouch();
	         	gameView.UI.dir_up.notBeTouch();
	         	gameView.UI.dir_down.notBeTouch();
	         	gameView.UI.dir_left.notBeTouch();
	         	gameView.UI.dir_right.notBeTouch();
	         	gameView.UI.button_tizi.notBeTouch();
	         	gameView.UI.button_wadi.notBeTouch();
	         	
	         	if(nEvent.getAction()==nEvent.ACTION_UP){
	         		// The confirm hit test uses the release position with inclusive edges; where
	         		// the finger went down is not checked.
	         		if(x>=gameView.newPlayer.weizhix_button
	         				&&x<=gameView.newPlayer.weizhix_button+gameView.newPlayer.width_button
	         				&&y>=gameView.newPlayer.weizhiy_button
	         				&&y<=gameView.newPlayer.weizhiy_button+gameView.newPlayer.height_button){
	         			gameView.playSound(GameView.id_sound_touch);
	         			// Confirming step 2 moves straight to step 3 and stays in STATE_JIAOXUE with
	         			// isDraw still true, so tip 3 shows next. The other steps hide the tip and
	         			// resume play, waiting for logic's condition.
	         			switch(gameView.newPlayer.currentIndex){
	         			case 1:
	         				gameView.newPlayer.isDraw=false;
	         				gameView.gameState=GameView.STATE_NORMAL;
	         				break;
	         			case 2:
	         				gameView.newPlayer.currentIndex++;
	         				break;
	         			case 3:
	         				gameView.newPlayer.isDraw=false;
	         				gameView.gameState=GameView.STATE_NORMAL;
	         				break;
	         			case 4:
	         				gameView.newPlayer.isDraw=false;
	         				gameView.gameState=GameView.STATE_NORMAL;
	         				break;
	         			case 5:
	         				gameView.newPlayer.isDraw=false;
	         				gameView.gameState=GameView.STATE_NORMAL;
	         				break;
	         			}
	         		}
	         	}
        	break;
        	
        	//商店状态
        	case GameView.STATE_SHOP:
        		// The shop gets the raw event, and if gameView.shop is null the touch is dropped.
        		if(gameView.shop!=null){
        			gameView.shop.onTouchEvent(nEvent);
        		}
        		break;
        	
        	// Touches in any other state are ignored.
        	default:
        		break;
        }
    }
    
}
