/*
 * Builds and draws the scene screen's backdrop: a still background image and a map that plays its
 * frame sequence once. The constructor takes both bitmaps from the owning SceneView and works out
 * a scale and a centred position for each. logic steps the map frames until isFinish is set, and
 * myDraw paints the background and then the map. SceneViewClickPoint and SceneViewPlayer read
 * width_map, height_map and scale_map to place themselves on the map.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.SceneView;
import sr.wdxj.MainActivity;

/******************************
 * 场景界面用到的背景类
 * 包括地图背景和地图
 *
 *
 *******************************/
public class SceneViewBackground {

    SceneView sceneView;

    public boolean isFinish = false;//完成地图的加载动画
    //image------------------------------------------
    public Bitmap bmp_background;
    public Bitmap[] bmpzu_map;
    public Bitmap bmp_map;
    public int bmpIndex;//地图加载动画当前帧
    //position----------------------------------------
    public float width_background;
    public float height_background;
    public float scale_background;//背景缩放
    public float width_map;
    public float height_map;
    public float scale_map;//地图缩放
    public float weizhix_background;
    public float weizhiy_background;
    public float weizhix_map;
    public float weizhiy_map;
    //constructor and its related--------------------------

    public SceneViewBackground(SceneView sceneView) {
        this.sceneView = sceneView;
        bmp_background = this.sceneView.bmp_background;
        bmpzu_map = this.sceneView.bmp_map;
        // Starts on the first frame, so the array must hold at least one bitmap.
        bmp_map = bmpzu_map[0];
        bmpIndex = 0;
        width_background = bmp_background.getWidth();
        height_background = bmp_background.getHeight();
        width_map = bmp_map.getWidth();
        height_map = bmp_map.getHeight();
        float scaleW = MainActivity.screenW / width_background;
        float scaleH = MainActivity.screenH / height_background;
        // The larger ratio makes the background cover the whole screen and crops whichever side
        // overflows: a 400x300 image on an 800x480 screen gets max(2, 1.6) = 2 and is drawn
        // 800x600, losing 60 pixels at the top and at the bottom.
        if (scaleW > scaleH) {
            scale_background = scaleW;
        } else {
            scale_background = scaleH;
        }
        scaleW = MainActivity.screenW / width_map;
        scaleH = MainActivity.screenH / height_map;
        // The map takes the smaller ratio so it fits entirely on screen: the same 400x300 image on
        // 800x480 gets 1.6 and is drawn 640x480, with 80-pixel margins left and right.
        if (scaleW > scaleH) {
            scale_map = scaleH;
        } else {
            scale_map = scaleW;
        }
        // These centre the unscaled bitmaps on the screen. Because myDraw scales about the screen
        // centre, the scaled images stay centred.
        weizhix_background = MainActivity.screenW / 2f - width_background / 2;
        weizhiy_background = MainActivity.screenH / 2f - height_background / 2;
        weizhix_map = MainActivity.screenW / 2f - width_map / 2;
        weizhiy_map = MainActivity.screenH / 2f - height_map / 2;
    }






    //------------------------------
    public void logic(){
        // Each call shows the next frame. The call after the last frame clamps the index and sets
        // isFinish, and the last frame stays on screen. With three frames, calls one to three show
        // frames 0 to 2 and the fourth call finishes.
        if(bmpIndex >= bmpzu_map.length) {
            bmpIndex = bmpzu_map.length - 1;
            isFinish = true;
        }else{
            bmp_map=bmpzu_map[bmpIndex];
            bmpIndex++;
        }
    }
    //------------------------------
    public void myDraw(Canvas canvas, Paint paint) {
        // Each scale sits inside its own save and restore, so the map's scale does not compound
        // with the background's.
        canvas.save();
        canvas.scale(scale_background, scale_background, MainActivity.screenW / 2f, MainActivity.screenH / 2f);
        canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
        canvas.restore();
        canvas.save();
        canvas.scale(scale_map, scale_map,MainActivity.screenW / 2f, MainActivity.screenH / 2f);
        canvas.drawBitmap(bmp_map, weizhix_map, weizhiy_map, paint);
        canvas.restore();
    }
}
