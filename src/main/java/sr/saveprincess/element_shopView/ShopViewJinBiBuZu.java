/*
 * Is a shop overlay image drawn in the middle of the screen. gotoJinBiBuZu in ShopViewGouMaiButton
 * creates a fresh one each time it switches ShopView to STATE_JINBIBUZU.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;
import sr.wdxj.MainActivity;

public class ShopViewJinBiBuZu {

    public ShopView shopView;

    //image----------------------
    public Bitmap bmp;

    //position--------
    public float width;
    public float height;
    public float weizhix;
    public float weizhiy;

    //constructor and its related----------------------------
    public ShopViewJinBiBuZu(ShopView shopView){
        this.shopView = shopView;
        bmp = this.shopView.bmp_jinbibuzu;
        width = bmp.getWidth();
        height = bmp.getHeight();
        // Centred in screen coordinates, unlike the other shop elements, which are placed relative
        // to the background.
        weizhix = MainActivity.screenW/2f - width/2;
        weizhiy = MainActivity.screenH/2f - height/2;
    }

    //-----------------
    public void myDraw(Canvas canvas,Paint paint){
        canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
    }
}
