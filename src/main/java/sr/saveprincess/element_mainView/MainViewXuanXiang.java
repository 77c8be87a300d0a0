/*
 * Shows the options panel over the main screen: a background with a title, two round toggles for
 * sound effects and music, and two long buttons leading to the about and help views. All positions
 * are computed in unscaled bitmap pixels around the screen center, and myDraw scales the whole
 * canvas about that center by screenW/800. Each logic call widens a clip band outward from
 * mid-screen, so the panel unfolds vertically. onTouchEvent maps taps back into panel coordinates
 * and dispatches them, and the toggles write the static mute flags in MainActivity.
 */
package sr.saveprincess.element_mainView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.view.MainSurfaceView;
import sr.saveprincess.view.MainView;
import sr.wdxj.MainActivity;

/**
 * 主界面上的选项页
 */
public class MainViewXuanXiang
{
    public float speed = 30;
    MainView mainView;
    public Bitmap bmp_background;//背景图
    public Bitmap bmp_button_guanyu;
    public Bitmap bmp_button_bangzhu;
    public Bitmap bmp_button_yinyue;
    public Bitmap bmp_button_yinxiao;
    public Bitmap bmp_wenzi_bangzhu;
    public Bitmap bmp_wenzi_guanyu;
    public Bitmap bmp_yinxiao_false;
    public Bitmap bmp_yinxiao_true;
    public Bitmap bmp_yinyue_false;
    public Bitmap bmp_yinyue_true;
    public Bitmap bmp_yinxiao;
    public Bitmap bmp_yinyue;
    public Bitmap bmp_wenzi_youxixuanxiang;
    public float width_background, height_background;
    public float width_button_chang, height_button_chang;
    public float width_button_yuan, height_button_yuan;
    public float width_wenzi, height_wenzi;
    public float width_yinyue, height_yinyue;
    public float width_youxixuanxiang, height_youxixuanxiang;
    public float weizhix_background, weizhiy_background;
    public float weizhix_guanyu, weizhiy_guanyu;
    public float weizhix_bangzhu, weizhiy_bangzhu;
    public float weizhix_yinxiao, weizhiy_yinxiao;
    public float weizhix_yinyue, weizhiy_yinyue;
    public float weizhix_youxixuanxiang, weizhiy_youxixuanxiang;
    public float startPositionUp, startPositionDown;
    public float scale;
    public MainViewXuanXiang(MainView mainView)
    {
        this.mainView = mainView;

        bmp_background = this.mainView.bmp_xuanxiang_background;
        bmp_button_guanyu = this.mainView.bmp_xuanxiang_button_chang;
        bmp_button_bangzhu = this.mainView.bmp_xuanxiang_button_chang;
        bmp_button_yinxiao = this.mainView.bmp_xuanxiang_button_yuan;
        bmp_button_yinyue = this.mainView.bmp_xuanxiang_button_yuan;
        bmp_wenzi_bangzhu = this.mainView.bmp_xuanxiang_wenzi_bangzhu;
        bmp_wenzi_guanyu = this.mainView.bmp_xuanxiang_wenzi_guanyu;
        bmp_yinxiao_false = this.mainView.bmp_xuanxiang_yinxiao_false;
        bmp_yinxiao_true = this.mainView.bmp_xuanxiang_yinxiao_true;
        bmp_yinyue_false = this.mainView.bmp_xuanxiang_yinyue_false;
        bmp_yinyue_true = this.mainView.bmp_xuanxiang_yinyue_true;
        // Icons start from the static mute flags, so reopening the panel shows the last chosen
        // state; the false bitmaps mark a muted channel.
        if(MainActivity.isMuteYinXiao)
            bmp_yinxiao = bmp_yinxiao_false;
        else
            bmp_yinxiao = bmp_yinxiao_true;
        if(MainActivity.isMuteYinYue)
            bmp_yinyue = bmp_yinyue_false;
        else
            bmp_yinyue = bmp_yinyue_true;
        bmp_wenzi_youxixuanxiang = this.mainView.bmp_xuanxiang_youxixuanxiang;

        width_background = bmp_background.getWidth();
        height_background = bmp_background.getHeight();
        width_button_chang = bmp_button_bangzhu.getWidth();
        height_button_chang = bmp_button_bangzhu.getHeight();
        width_button_yuan = bmp_button_yinxiao.getWidth();
        height_button_yuan = bmp_button_yinxiao.getHeight();
        width_wenzi = bmp_wenzi_bangzhu.getWidth();
        height_wenzi = bmp_wenzi_bangzhu.getHeight();
        width_yinyue = bmp_yinxiao_false.getWidth();
        height_yinyue = bmp_yinyue_false.getHeight();
        width_youxixuanxiang = bmp_wenzi_youxixuanxiang.getWidth();
        height_youxixuanxiang = bmp_wenzi_youxixuanxiang.getHeight();

        // The panel is centered using unscaled sizes, which lands at screen center only because
        // myDraw scales about that same center.
        weizhix_background = MainActivity.screenW/2f - width_background/2;
        weizhiy_background = MainActivity.screenH/2f - height_background/2;

        weizhix_guanyu = MainActivity.screenW/2f - width_button_chang/2;
        weizhix_bangzhu = MainActivity.screenW/2f - width_button_chang/2;
        // Button top edges sit at fixed fractions of the panel height, and both long buttons share
        // one x centered on the screen.
        weizhiy_guanyu = weizhiy_background + height_background * 5/8;
        weizhiy_bangzhu = weizhiy_background + height_background * 7/8;

        weizhiy_yinyue = weizhiy_background + height_background/4;
        weizhiy_yinxiao = weizhiy_background + height_background/4;
        // Round buttons are centered on the panel's left and right quarters, with sound effects on
        // the left and music on the right.
        weizhix_yinyue = weizhix_background + width_background * 3/4 - width_button_yuan/2;
        weizhix_yinxiao = weizhix_background + width_background/4 - width_button_yuan/2;

        weizhix_youxixuanxiang = weizhix_background + width_background/2 - width_youxixuanxiang/2;
        // The title is centered horizontally and pushed down from the panel top by half its own
        // height.
        weizhiy_youxixuanxiang = weizhiy_background + height_youxixuanxiang/2;

        // Both clip edges start at mid-screen, giving an empty band that logic then opens.
        startPositionUp = MainActivity.screenH/2f;
        startPositionDown = MainActivity.screenH/2f;

        scale = MainActivity.screenW/800f;
    }

    public void gotoAboutView()
    {
        mainView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_ABOUT);
    }
    public void gotoHelpView()
    {
        mainView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_HELP);
    }
    public void gotoYinXiao()
    {
        // The icon follows the flipped static flag, so the panel always shows the current choice.
        MainActivity.isMuteYinXiao = !MainActivity.isMuteYinXiao;
        if(MainActivity.isMuteYinXiao)
        {
            bmp_yinxiao = bmp_yinxiao_false;
        }
        else
        {
            bmp_yinxiao = bmp_yinxiao_true;
        }
    }
    public void gotoYinYue()
    {
        // Unlike sound effects, the music toggle also pauses or resumes MainView's sound at once.
        MainActivity.isMuteYinYue = !MainActivity.isMuteYinYue;
        if(MainActivity.isMuteYinYue)
        {
            mainView.pauseSound();
            bmp_yinyue = bmp_yinyue_false;
        }
        else
        {
            mainView.startSound();
            bmp_yinyue = bmp_yinyue_true;
        }
    }

    public void logic()
    {
        // Each call moves the top edge up and the bottom edge down by speed, then clamps to the
        // panel. With screenH 480 and a 300-high panel, the top goes from 240 to 90 in five calls.
        if(startPositionUp > weizhiy_background)
            startPositionUp -= speed;
        else
            startPositionUp = weizhiy_background;

        if(startPositionDown < weizhiy_background +height_background)
            startPositionDown += speed;
        else
            startPositionDown = weizhiy_background +height_background;
    }

    public void myDraw(Canvas canvas, Paint paint)
    {
        canvas.save();
        canvas.scale(scale, scale, MainActivity.screenW/2f, MainActivity.screenH/2f);
        // Clipping to the current band hides the part not yet unfolded; the rectangle uses the
        // same pre-scale coordinates as the bitmaps.
        canvas.clipRect(weizhix_background, startPositionUp, weizhix_background + width_background, startPositionDown);
        canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);

        canvas.drawBitmap(bmp_wenzi_youxixuanxiang, weizhix_youxixuanxiang, weizhiy_youxixuanxiang, paint);

        canvas.drawBitmap(bmp_button_bangzhu, weizhix_bangzhu, weizhiy_bangzhu, paint);
        canvas.drawBitmap(bmp_button_guanyu, weizhix_guanyu, weizhiy_guanyu, paint);

        // Each round base is drawn before its icon at the same origin, and each long base before
        // its text, so this order decides which bitmap shows on top.
        canvas.drawBitmap(bmp_button_yinxiao, weizhix_yinxiao, weizhiy_yinxiao, paint);
        canvas.drawBitmap(bmp_button_yinyue, weizhix_yinyue, weizhiy_yinyue, paint);

        canvas.drawBitmap(bmp_yinxiao, weizhix_yinxiao, weizhiy_yinxiao, paint);
        canvas.drawBitmap(bmp_yinyue, weizhix_yinyue, weizhiy_yinyue, paint);

        canvas.drawBitmap(bmp_wenzi_bangzhu, weizhix_bangzhu, weizhiy_bangzhu, paint);
        canvas.drawBitmap(bmp_wenzi_guanyu, weizhix_guanyu, weizhiy_guanyu, paint);
        canvas.restore();
    }

    /**
     * 处理触屏事件
     */
    public void onTouchEvent(MotionEvent event)
    {

        //获取相对坐标
        float touchX = event.getX();
        float touchY = event.getY();

        // These offsets are where the panel's top-left corner appears on screen after scaling
        // about the center; subtracting them and dividing by scale undoes the transform. With
        // screenW 1600, scale 2 and a panel width of 400, weizhix_background is 600 and offsetX is
        // 400, so a tap at x 500 maps to 650.
        float offsetX = MainActivity.screenW/2f - width_background *scale / 2;
        float offsetY = MainActivity.screenH/2f - height_background*scale / 2;
        touchX = weizhix_background + (touchX - offsetX)/ scale;
        touchY = weizhiy_background + (touchY - offsetY)/ scale;

        // Only the finger lifting is handled; down and move events fall through.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:

                // Hit tests run in order and the first box containing the point wins; bounds are
                // strict and measured in unscaled panel pixels.
                if (touchX > weizhix_yinxiao && touchX < weizhix_yinxiao + width_button_yuan
                        && touchY > weizhiy_yinxiao && touchY < weizhiy_yinxiao + height_button_yuan)
                {
                    gotoYinXiao();
                    mainView.playTouchSound();
                }
                else if(touchX > weizhix_yinyue && touchX < weizhix_yinyue + width_button_yuan
                        && touchY > weizhiy_yinyue && touchY < weizhiy_yinyue + height_button_yuan)
                {
                    gotoYinYue();
                    mainView.playTouchSound();
                }
                else if(touchX > weizhix_guanyu && touchX < weizhix_guanyu + width_button_chang
                        && touchY > weizhiy_guanyu && touchY < weizhiy_guanyu + height_button_chang)
                {
                    gotoAboutView();
                    mainView.playTouchSound();
                }
                else if(touchX > weizhix_bangzhu && touchX < weizhix_bangzhu + width_button_chang
                        && touchY > weizhiy_bangzhu && touchY < weizhiy_bangzhu + height_button_chang)
                {
                    gotoHelpView();
                    mainView.playTouchSound();
                }
                else
                {
                    // A tap outside every button, including outside the panel, hands control back
                    // to MainView.
                    mainView.gotoNormalState();
                }
                break;
        }
    }
}
