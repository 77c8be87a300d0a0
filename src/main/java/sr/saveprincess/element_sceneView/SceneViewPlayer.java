/*
 * Moves the player marker along SceneView's position path, one waypoint per tick, once
 * startAnimation has been called. The constructor places it on a map column and row with the same
 * formula the click points use. While the move flag is set, logic calls moveToNext; after the last
 * waypoint the move ends and SceneView.toNextView is called. positionId on SceneView is the shared
 * cursor into the path.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.SceneView;
import sr.wdxj.MainActivity;

/******************************
 * 场景界面中地图上可前进的人物类
 * 只有触摸能控制，否则就等待
 *
 *
 *
 *****************************/
public class SceneViewPlayer {

    public SceneView sceneView;
    //image------------------------
    public Bitmap bmp;//人物图片
    //position-----------------------
    public float weizhix;
    public float weizhiy;
    public float width;
    public float height;
    //其他数据
    public boolean isStartAnim = false;//开始角色移动标志位
    public boolean isEndAnim = false;//角色移动完全标志位
    //contructor and its related--------------------------
    public SceneViewPlayer(SceneView sceneView, int col, int row){
        this.sceneView = sceneView;
        bmp = this.sceneView.bmp_player;
        width = bmp.getWidth();
        height = bmp.getHeight();
        weizhix = col * this.sceneView.tileW - width/2 + MainActivity.screenW/2f
                - this.sceneView.background.width_map*this.sceneView.background.scale_map/2;
        weizhiy = row * this.sceneView.tileH - height/2 + MainActivity.screenH/2f
                - this.sceneView.background.height_map * this.sceneView.background.scale_map/2;
    }

    //----------------------
    private void moveToNext(){
        // Jumps straight to the waypoint at positionId, with no steps in between, and then
        // advances the cursor.
        weizhix = this.sceneView.position[sceneView.positionId][0]*sceneView.tileW - width/2 + MainActivity.screenW/2f
                - sceneView.background.width_map*sceneView.background.scale_map/2;
        weizhiy = this.sceneView.position[sceneView.positionId][1]*this.sceneView.tileH - height/2 + MainActivity.screenH/2f
                - this.sceneView.background.height_map * this.sceneView.background.scale_map/2;
        //修改positionId来反映当前角色位置
        sceneView.positionId +=1;
        // Starting at 0 with three waypoints, calls one to three visit waypoints 0, 1 and 2. The
        // third call leaves positionId at 3, which is clamped back to 2; that call also ends the
        // move and calls toNextView.
        if(sceneView.positionId >= sceneView.position.length){
            sceneView.positionId = sceneView.position.length - 1;//防止越界
            this.isStartAnim = false;
            this.isEndAnim = true;
            this.sceneView.toNextView();
        }
    }
    //----------------------
    public void logic(){
        if(this.isStartAnim){
            moveToNext();
        }
    }
    //-----------------------
    public void myDraw(Canvas canvas,Paint paint){
        canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
    }
    //---------------------------
    public void startAnimation(){
        // Once the move has ended, later calls are ignored, so this object reaches toNextView only
        // once.
        if(!this.isEndAnim){
            this.isStartAnim = true;//开启移动标志位
        }
    }
}
