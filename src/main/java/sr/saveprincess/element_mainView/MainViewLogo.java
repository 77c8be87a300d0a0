/*
 * Animates the main-screen logo sliding down from just above the top edge until it rests at y = 0,
 * horizontally centered and drawn at the screen-width scale. Each logic call advances it one step,
 * and myDraw paints its current position.
 */
package sr.saveprincess.element_mainView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.MainView;
import sr.wdxj.MainActivity;

/**
 * 主界面上的logo
 */
public class MainViewLogo {
    public float speed = 30;
    public int startTime = 0;

    public MainView mainView;
    public Bitmap bmp;
    public float width, height;
    public float weizhix;
    public float weizhiy, weizhiy_start, weizhiy_end;
    public float scale;
    public MainViewLogo(MainView mainView)     //生成logo
    {
        this.mainView = mainView;
        bmp = this.mainView.bmp_logo;
        width = bmp.getWidth();
        height = bmp.getHeight();

        scale = MainActivity.screenW/800f;

        width *= scale;
        height *= scale;

        weizhix = MainActivity.screenW/2f-width/2;
        // Starting one scaled height above zero hides the logo: with a height of 300 and speed 30,
        // it takes ten logic calls to land, since startTime is already 0.
        weizhiy_start = -1*height;
        weizhiy_end = 0;

        weizhiy = weizhiy_start;
    }

    public void logic()     //判断逻辑
    {
        startTime--;
        if(startTime <= 0)
        {
            startTime =0;

            weizhiy += speed;
            if(weizhiy >= weizhiy_end)
                weizhiy = weizhiy_end;
        }
    }

    public void myDraw(Canvas canvas, Paint paint)    //绘制
    {
        canvas.save();
        canvas.scale(scale,scale,weizhix,weizhiy);
        canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
        canvas.restore();
    }
}
