/*
 * Is one of the shop's tab buttons. Its type picks the bitmap and the horizontal slot. myDraw lays
 * the selection image over the button when its type matches ShopView's static current type.
 * Positions are in the shop layout's unscaled space, so isBeTouch divides the touch coordinates by
 * ShopView's scale before it tests them.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;

public class ShopViewBiaoQianButton {

    ShopViewXuanXiangKa xuanxiangka;

    //image----------------------
    public Bitmap bmp;
    public Bitmap bmp_xuanzhong;//标签选中的图片

    //position-----------------------
    public float weizhix;
    public float weizhiy;
    public float width;
    public float height;

    //type-------------------
    public int type;

    //constructor and its related-----------------------
    public ShopViewBiaoQianButton(ShopViewXuanXiangKa xuanxiangka,int type){//type既决定位置和图片
        this.xuanxiangka = xuanxiangka;
        this.type = type;
        init();
    }
    //-----------------------
    public void init(){
        // Both tabs sit on the background's top edge, at 204/282 and 160/282 of its width. A type
        // that matches neither case leaves bmp null, and the size lookup below throws.
        switch(type){
            case ShopView.TYPE_hushenfu:
                bmp = this.xuanxiangka.shopView.bmp_button_hushenfu;
                weizhix = this.xuanxiangka.shopView.background.weizhix
                        + this.xuanxiangka.shopView.background.width*204/282;
                weizhiy = this.xuanxiangka.shopView.background.weizhiy;
                break;
            case ShopView.TYPE_wuqi:
                bmp = this.xuanxiangka.shopView.bmp_button_wuqi;
                weizhix = this.xuanxiangka.shopView.background.weizhix
                        + this.xuanxiangka.shopView.background.width*160/282;
                weizhiy = this.xuanxiangka.shopView.background.weizhiy;
        }
        bmp_xuanzhong = this.xuanxiangka.shopView.bmp_button_xuanze;
        width = bmp.getWidth();
        height = bmp.getHeight();
    }
    //----------------
    public boolean isBeTouch(float tx,float ty){
        boolean isBeTouched = false;
        // Converts a screen touch into layout coordinates: with scalex 2, a touch at x = 400 is
        // tested as x = 200.
        tx = tx/xuanxiangka.shopView.scalex;
        ty = ty/xuanxiangka.shopView.scaley;
        if(tx > weizhix && tx < weizhix + width && ty > weizhiy && ty < weizhiy + height){
            isBeTouched = true;
        }
        return isBeTouched;
    }
    //---------------
    public void myDraw(Canvas canvas,Paint paint){
        canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
        if(type == ShopView.type){
            canvas.drawBitmap(bmp_xuanzhong, weizhix, weizhiy, paint);
        }
    }
}
