/*
 * Shows the player's gold as a row of digit bitmaps. The total comes from the "playergold"
 * preference, which defaults to 1000000 when unset. It is split into digits, and each digit
 * indexes the digit bitmap array, so entry i must show digit i. logic re-reads the preference
 * every tick, so a change shows on the next frame.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;
import sr.wdxj.MainActivity;

public class ShopViewGold {

    public ShopView shopView;

    //image---------------------
    public Bitmap[] bmp;

    //position----------------
    public float width;
    public float height;
    public float weizhix;
    public float weizhiy;

    //数字遍历信息----------
    public int[] everyNumber;

    //constructor and its related--------------------------
    public ShopViewGold(ShopView shopView){
        this.shopView = shopView;
        bmp = this.shopView.bmp_shuzi;
        width = bmp[0].getWidth();
        height = bmp[0].getHeight();
        weizhix = this.shopView.background.weizhix
                +this.shopView.background.width*11/28.2f;
        weizhiy = this.shopView.background.weizhiy
                + this.shopView.background.height*4.27f/16.45f - height/2;
        everyNumber = splitNumer(""+ MainActivity.preferences.getInt("playergold",1000000));
    }
    //-------------------
    public void logic(){
        upData();
    }
    //---------------------逐位绘制数字
    public void myDraw(Canvas canvas,Paint paint){
        for(int i=0;i<everyNumber.length;i++){
            // Digits are spaced by the width of the digit 0 bitmap, so all digit bitmaps are
            // treated as the same width.
            canvas.drawBitmap(bmp[everyNumber[i]], weizhix + i * width, weizhiy, paint);
        }
    }
    //--------------------
    public int[] splitNumer(String st_number){//把金币数字逐位提取出来，方便显示   传入参数必须为非负数
        int number1 = 1,length;
        int[] number_every;
        length = st_number.length();
        number_every = new int[length];
        // number1 becomes 10^(length-1), the place value of the first digit. For "1024" it is
        // 1000, and the loop below yields 1, 0, 2, 4. An int holds at most ten digits, which gives
        // 10^9, and that still fits.
        for(int i=0;i<length-1;i++){
            number1 = number1*10;
        }
        int number2 = Integer.parseInt(st_number);
        for(int i=0;i<length;i++){
            number_every[i] = number2/number1;
            number2 = number2%number1;
            number1 = number1/10;
        }
        return number_every;
    }
    //------------------
    public void upData(){
        everyNumber = splitNumer(""+MainActivity.preferences.getInt("playergold",1000000));
    }
}
