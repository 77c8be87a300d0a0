/*
 * Models one marker on the scene map, tied to a scene number, that the player can tap. New markers
 * pulse by growing and fading on a loop, and finished markers cycle through their frame array. The
 * constructor turns a map column and row into a screen position using SceneView's tile size and
 * the map scale. logic advances the animation each tick, and myDraw applies the current scale and
 * alpha around the marker's centre.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.SceneView;
import sr.wdxj.MainActivity;

/**********************************************
 * 场景界面中地图上用到的点类
 * 包括新对话点 与已经通过的路径点
 * 拥有触摸区域和动画
 *
 *
 *
 **********************************************/
public class SceneViewClickPoint {

    public SceneView sceneView;
    //image----------------------------------------
    public Bitmap[] bmpzu; //图片数组
    public Bitmap bmp_current;//当前图片
    public int bmpIndex=0;//记录动画状态
    //attribute---------------------------------------
    public int sceneViewId;//该点对应的场景编号
    //position-----------------------------------
    public float width;
    public float height;
    public float weizhix;
    public float weizhiy;
    //animation----------------------------------
    public float scaleMax=2;//动画最大缩放大小
    public float scaleCurrent=1;//当前缩放大小
    public float scaleSpeed=0.04f;
    public int alphaMax=255;//最大透明度
    public int alphaCurrent=255;
    public int alphaSpeed=10;
    //type-------------------------------------------
    public static final int TYPE_NEW = 0;//新点类型
    public static final int TYPE_FINISH = 1;//完成点类型
    public int type;
    //constructor and its related----------------------------
    public SceneViewClickPoint(SceneView sceneView,float col,float row,int type,int sceneViewId){
        this.sceneView = sceneView;
        this.sceneViewId = sceneViewId;
        this.type = type;
        // Only the two type constants choose a frame array. Any other type leaves bmpzu null, and
        // the frame lookup below throws.
        switch(this.type){
            case TYPE_NEW:
                bmpzu = this.sceneView.bmp_newPoint;
                break;
            case TYPE_FINISH:
                bmpzu = this.sceneView.bmp_finishPoint;
                break;

        }
        bmpIndex = (int)(Math.random()*bmpzu.length-1);
        bmp_current = bmpzu[bmpIndex];
        width = bmp_current.getWidth();
        height = bmp_current.getHeight();
        // The scaled map's left edge is screen centre minus half the scaled map width. col
        // tiles of tileW are measured from there, and the point is centred on that spot.
        weizhix = col * this.sceneView.tileW - width/2 +MainActivity.screenW/2f
                - this.sceneView.background.width_map*this.sceneView.background.scale_map/2;
        // Rows work the same way as columns, measured from the scaled map's top edge.
        weizhiy = row * this.sceneView.tileH - height/2 + MainActivity.screenH/2f
                - this.sceneView.background.height_map*this.sceneView.background.scale_map/2;
    }

    //----------------------
    public boolean isTouched(float tx,float ty){
        boolean isTouch = false;
        // The bounds are strict and use the unscaled bitmap, so the hit area does not grow with
        // the pulse. A hit also plays the touch sound.
        if(tx > weizhix && tx < weizhix + width && ty > weizhiy && ty < weizhiy + height){
            isTouch = true;
            sceneView.playTouchSound();//播放触摸声音
        }
        return  isTouch;
    }
    //----------------------
    public void logic(){
        if(type == TYPE_NEW){
            // With scaleSpeed 0.04 the scale climbs from 1 to 2 in about 25 calls. Over the same
            // calls alpha falls by 10 each time, from 255 down to 5, and it stops there instead of
            // going below zero. Then both values reset and the pulse repeats.
            if(scaleCurrent >= scaleMax){
                scaleCurrent = 1;
                alphaCurrent = alphaMax;
            }else{
                scaleCurrent = scaleCurrent + scaleSpeed;
                if(alphaCurrent - alphaSpeed >= 0){
                    alphaCurrent = alphaCurrent - alphaSpeed;
                }
            }
        }else{//完成点，逐帧播放动画
            // When the index passes the end it resets to 0 without changing bmp_current, so the
            // last frame is shown for one extra tick.
            if(bmpIndex >= bmpzu.length){
                bmpIndex = 0;
            }else{
                bmp_current = bmpzu[bmpIndex];
                bmpIndex++;
            }
        }

    }
    //----------------------
    public void myDraw(Canvas canvas,Paint paint){
        // The paint is shared, so alpha is put back to alphaMax afterwards; otherwise later
        // drawing would inherit this marker's fade.
        paint.setAlpha(alphaCurrent);//控制该点的透明度
        canvas.save(); //保存画布状态
        // Scaling about the bitmap's centre makes the marker grow outward in place instead of
        // drifting.
        canvas.scale(scaleCurrent, scaleCurrent, weizhix+width/2, weizhiy+height/2);
        canvas.drawBitmap(bmp_current, weizhix, weizhiy, paint);
        canvas.restore(); // 恢复缩放前的画布状态
        paint.setAlpha(alphaMax);
    }
}
