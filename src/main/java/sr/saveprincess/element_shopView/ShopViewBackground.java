/*
 * Holds the shop's background bitmap and draws it. The constructor never sets the position, so it
 * starts at 0,0. The other shop elements lay themselves out as fractions of this background's
 * width and height, measured from that corner.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;

public class ShopViewBackground {

    public ShopView shopView;

    //image-----------------------
    public Bitmap bmp;

    //position-----------------------
    public float width;
    public float height;
    public float weizhix;
    public float weizhiy;

    //constructor and its related----------------------------
    public ShopViewBackground(ShopView shopView){
        this.shopView = shopView;
        bmp = this.shopView.bmp_background;
        width = bmp.getWidth();
        height = bmp.getHeight();
    }


    //----------------
    public void logic(){
        //目前背景没有逻辑只是静止放着
    }
    //-----------------
    public void myDraw(Canvas canvas,Paint paint){
        canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
    }
}
