/*
 * Draws the scene screen's back button at a fixed spot near the top-right corner and reports
 * whether a touch falls on it.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.SceneView;
import sr.wdxj.MainActivity;

/***********
 *场景界面用到的按钮类
 *
 *
 *
 **********/
public class SceneViewButton {

    public SceneView sceneView;
    //image-----------------------------
    public Bitmap bmp;

    //position----------------------------
    public float width;
    public float height;
    public float weizhix;
    public float weizhiy;
    //const method and than----------------------
    public SceneViewButton(SceneView sceneView){
        this.sceneView = sceneView;
        bmp = this.sceneView.bmp_back_button;
        width = bmp.getWidth();
        height = bmp.getHeight();
        // Centres the button at 254/282 of the screen width and 16/169 of the screen height, so it
        // follows the screen size. On an 846-wide screen the centre is at x = 762.
        weizhix = MainActivity.screenW * 254f / 282f - width / 2;
        weizhiy = MainActivity.screenH * 16f / 169f - height / 2;
    }
    //----------------------
    public boolean isBeTouch(float tx,float ty){
        // Touches on the edges count as hits. The test uses screen coordinates and the bitmap's
        // own size, because the button is drawn unscaled.
        if(tx >= weizhix && tx <= weizhix + width && ty >= weizhiy && ty <= weizhiy + height){
            return  true;
        }else{
            return false;
        }
    }
    //----------------------
    public void myDraw(Canvas canvas,Paint paint) {
        canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
    }
}
