/*
 * Holds the layout and pressed state of one of the three main-screen buttons (start, options,
 * exit), chosen by id, and takes its bitmaps from the MainView. The constructor sizes the
 * background by scale = screenW/800 and places it according to the id. isBeTouched tests screen
 * taps against that scaled box, buttonDown and buttonUp swap the background bitmap, and myDraw
 * paints the background with the label centered on it.
 */
package sr.saveprincess.element_mainView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.MainView;
import sr.wdxj.MainActivity;

/**
 * 界面上的三个选择按钮的绘制和相关数据
 */
public class MainViewButton
{
    //三个按钮的编号
    public static final int KAI_SHI = 0,XUAN_XIANG = 1, TUI_CHU = 2;

    //三个按钮出现的延迟
    public static final int DelayTime_KaiShi = 5,DelayTime_XuanXiang = 8,DelayTime_TuiChu = 11;

    public static final float speed = 50;
    public float startTime;    //按钮开始出现的延迟
    public MainView mainView;
    public float weizhix_background, weizhiy_background; //按钮背景图的位置
    public float weizhix_start, weizhix_end;//按钮（根据三个位置）开始和结束的x位置
    public float width_background, height_background; //按钮背景图的宽高
    public Bitmap bmp_back = null, bmp_back_false, bmp_back_true;//背景图
    public Bitmap bmp_wenzi;
    public float width_wenzi, height_wenzi;//文字的宽高
    public float scale;    //按比例适配画图


    //生成 开始/选项/退出 三个按钮
    public MainViewButton(MainView mainView, int id)
    {
        this.mainView = mainView;
        bmp_back_false = this.mainView.bmp_button_false;
        bmp_back_true = this.mainView.bmp_button_true;
        bmp_back = bmp_back_false;
        width_background = bmp_back.getWidth();
        height_background = bmp_back.getHeight();

        // Bitmaps are laid out for an 800-wide screen: on a 1600-wide screen scale is 2, so a
        // 200-pixel-wide background counts as 400 for layout and hit testing.
        scale = MainActivity.screenW/800f;

        width_background *= scale;
        height_background *= scale;
        width_wenzi *= scale;
        height_wenzi *= scale;

        switch (id)
        {
            case KAI_SHI:   //生成“开始”按钮的数据
                bmp_wenzi = this.mainView.bmp_wenzi_kaishi; //定位bitmap
                startTime = DelayTime_KaiShi;

                weizhiy_background = MainActivity.screenH/2f;    //定位y轴坐标
                // Subtracting half the scaled width centers the button on its x; start has its top
                // edge at mid-height, while the other two sit lower, at the right and left
                // quarters of the width.
                weizhix_background = MainActivity.screenW/2f - width_background/2;   //定位x轴坐标

                break;
            case XUAN_XIANG:
                bmp_wenzi = this.mainView.bmp_wenzi_xuanxiang;
                startTime = DelayTime_XuanXiang;

                weizhiy_background = MainActivity.screenH * 2f/3;
                weizhix_background = MainActivity.screenW * 3f/4 - width_background/2;
                break;
            case TUI_CHU:
                bmp_wenzi = this.mainView.bmp_wenzi_tuichu;
                startTime = DelayTime_TuiChu;

                weizhiy_background = MainActivity.screenH * 2f/3;
                weizhix_background = MainActivity.screenW/4f - width_background/2;
                break;
        }
        // The label size stays in unscaled bitmap pixels, which is what myDraw expects because it
        // draws inside a scaled canvas.
        width_wenzi = bmp_wenzi.getWidth();
        height_wenzi = bmp_wenzi.getHeight();
    }


    //按钮按下时切换背景
    public void buttonDown()
    {
        bmp_back = bmp_back_true;
    }

    public void buttonUp()
    {
        bmp_back = bmp_back_false;
    }

    //是否被点击
    public boolean isBeTouched(float touchX, float touchY)
    {
        // Bounds are strict, so a touch exactly on the border misses, and the raw screen
        // coordinates are compared against the scaled box.
        if (touchX > weizhix_background
                && touchX < weizhix_background + width_background
                && touchY > weizhiy_background
                && touchY < weizhiy_background + height_background)
            return true;
        else
            return false;
    }

    public void logic()
    {
    }

    //绘制
    public void myDraw(Canvas canvas, Paint paint)
    {
        canvas.save();
        // Scaling about the top-left corner keeps that corner in place while bitmaps drawn at
        // their own size grow by scale, so the painted area matches the box isBeTouched checks.
        canvas.scale(scale,scale,weizhix_background,weizhiy_background);
        canvas.drawBitmap(bmp_back, weizhix_background, weizhiy_background, paint);
        // width_background/scale recovers the unscaled background width, so the label is centered
        // in bitmap units: with scale 2 and a scaled width of 400, the x offset is 100 minus half
        // the label width.
        canvas.drawBitmap(bmp_wenzi,
                weizhix_background + width_background/scale/2 - width_wenzi / 2,
                weizhiy_background + height_background/scale/2 - height_wenzi / 2, paint);
        canvas.restore();
    }
}
