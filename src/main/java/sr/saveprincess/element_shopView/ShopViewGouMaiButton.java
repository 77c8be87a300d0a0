/*
 * Is a purchase button for one item slot in the shop. type selects the item line (0 or 1), and ID
 * selects the slot from 1 to 5. Together they fix the button's position, the purchase method that
 * buy calls and the preference keys that decide its state. init reads that state once into bmp and
 * isAbleUse, so it reflects the preferences as of the last init call, and only a purchasable
 * button answers touches. touchDown and touchUp swell and restore the drawn size. The two goto
 * methods open an overlay by setting ShopView's state.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;
import sr.wdxj.MainActivity;

public class ShopViewGouMaiButton {

    public ShopView shopView;

    //image------------------
    public Bitmap bmp;
    public Bitmap bmp_goumai;
    public Bitmap bmp_bunenggoumai;
    public Bitmap bmp_yijing;

    //position---------------------
    public float weizhix;
    public float weizhiy;
    public float width;
    public float height;

    //ID------------------------
    public int ID;

    //type---------------------------
    public int type;

    //data---------------------
    public boolean isAbleUse = false;//是否能使用

    /**
     * touchDown applies this scale. It enlarges only the drawn image, not the hit area.
     */
    public float touchScale = 1.5f;//触摸膨胀大小
    public float currentScale = 1;//当前缩放大小

    /**
     * These are the values isableBuy returns. init's switch uses the same numbers 0, 1 and 2 as
     * literals, so a change here needs the same change there.
     */
    public int state_keyi = 0;//可以
    public int state_buxing= 1;//不可以购买
    public int state_yijing = 2;//已经购买


    //constructor and its related----------------------------
    public ShopViewGouMaiButton(ShopView shopView,int type,int ID){
        this.shopView = shopView;
        this.ID = ID;
        this.type = type;
        // init must run after type and ID are set, because both drive its layout and its state
        // lookup.
        init();
    }
    //---------------------
    public void buy(){
        // Maps type and ID to one MainActivity purchase call. Any other combination does nothing.
        switch(type){
            case 0:
                switch(ID){
                    case 1:
                        this.shopView.mainSurfaceView.mainActivity.buyBuJia();
                        break;
                    case 2:
                        this.shopView.mainSurfaceView.mainActivity.buyJinLouYi();
                        break;
                    case 3:
                        this.shopView.mainSurfaceView.mainActivity.buyQingGangDun();
                        break;
                    case 4:
                        this.shopView.mainSurfaceView.mainActivity.buyHanYanDun();
                        break;
                    case 5:
                        this.shopView.mainSurfaceView.mainActivity.buyShenLongHuShenFu();
                        break;
                }
                break;
            case 1:
                switch(ID){
                    case 1:
                        this.shopView.mainSurfaceView.mainActivity.buyQingTongJian();
                        break;
                    case 2:
                        this.shopView.mainSurfaceView.mainActivity.buyDuanHunJian();
                        break;
                    case 3:
                        this.shopView.mainSurfaceView.mainActivity.buyWanDao();
                        break;
                    case 4:
                        this.shopView.mainSurfaceView.mainActivity.buyXingYueWanDao();
                        break;
                    case 5:
                        this.shopView.mainSurfaceView.mainActivity.buyYongZheZhiJian();
                        break;
                }
                break;
        }
    }
    //----------------
    public void gotoJinBiBuZu(){
        // The dialog is created before the state changes, so whatever handles STATE_JINBIBUZU already
        // finds a fresh one.
        shopView.jinbibuzu = new ShopViewJinBiBuZu(shopView);
        shopView.currentState = ShopView.STATE_JINBIBUZU;
    }
    //----------------
    public void gotoTiShiGouMai(){
        // As above, the prompt carries this button's type and ID and exists before STATE_TISHI is
        // entered.
        shopView.tishiGouMai = new ShopViewTiShiGouMai(shopView,type,ID);
        shopView.currentState = ShopView.STATE_TISHI;
    }
    //------------------
    public void init(){
        bmp_goumai = this.shopView.bmp_goumai;
        bmp_bunenggoumai = this.shopView.bmp_bunenggoumai;
        bmp_yijing = this.shopView.bmp_button_yijing;
        // The layout and the hit area use the size of bmp_goumai, whichever of the three images is
        // shown.
        width = bmp_goumai.getWidth();
        height = bmp_goumai.getHeight();
        // The slots form a grid on the background. IDs 1 and 3 sit in the left column at 134/282
        // of its width, and IDs 2, 4 and 5 sit in the right column at 246/282. The rows are at
        // 68/170, 104/170 and 144/170 of its height, and each button is centred on its spot. Any
        // other ID leaves the position at 0,0.
        switch(ID){
            case 1:
                weizhix = this.shopView.background.weizhix
                        + this.shopView.background.width*134/282 - width/2;
                weizhiy = this.shopView.background.weizhiy
                        + this.shopView.background.height*68/170 - height/2;
                break;
            case 2:
                weizhix = this.shopView.background.weizhix
                        + this.shopView.background.width*246/282 - width/2;
                weizhiy = this.shopView.background.weizhiy
                        + this.shopView.background.height*68/170 - height/2;
                break;
            case 3:
                weizhix = this.shopView.background.weizhix
                        + this.shopView.background.width*134/282 - width/2;
                weizhiy = this.shopView.background.weizhiy
                        + this.shopView.background.height*104/170 - height/2;
                break;
            case 4:
                weizhix = this.shopView.background.weizhix
                        + this.shopView.background.width*246/282 - width/2;
                weizhiy = this.shopView.background.weizhiy
                        + this.shopView.background.height*104/170 - height/2;
                break;
            case 5:
                weizhix = this.shopView.background.weizhix
                        + this.shopView.background.width*246/282 - width/2;
                weizhiy = this.shopView.background.weizhiy
                        + this.shopView.background.height*144/170 - height/2;
                break;
        }
        // 0 means the item can be bought, 1 means it cannot and 2 means it is already bought. Only
        // the first allows touches.
        switch(isableBuy()){
            case 0:
                this.isAbleUse = true;
                bmp = bmp_goumai;
                break;
            case 1:
                bmp = bmp_bunenggoumai;
                this.isAbleUse = false;
                break;
            case 2:
                bmp = bmp_yijing;
                this.isAbleUse = false;
                break;
        }
    }
    //--------------------
    public boolean isBeTouch(float tx,float ty){
        boolean isBeTouched = false;
        // A button that cannot be bought never reports a touch. Touch coordinates are divided by
        // ShopView's scale to reach layout space.
        if(isAbleUse){
            tx = tx/shopView.scalex;
            ty = ty/shopView.scaley;
            if(tx > weizhix && tx < weizhix + width && ty > weizhiy && ty < weizhiy + height){
                isBeTouched = true;
            }
        }
        return isBeTouched;
    }
    //用于设置可以购买与否的状态
    public int isableBuy(){
        // Starts as cannot-buy, which is also what any unmatched type or ID returns.
        int isable = state_buxing;
        switch(type){
            // Each line is a chain of five preference flags, and a slot opens only when the flag
            // of the slot before it is nonzero. For type 0 the keys run xingyun, heian, shouhu,
            // moli, shenlong. With xingyun 1 and heian 0, ID 2 can be bought and ID 3 cannot.
            case 0://神符
                switch (ID){
                    case 1://幸运神符
                        // The first slot has no slot before it: flag 0 means buyable, 1 means
                        // bought, and any other value blocks it.
                        if(MainActivity.preferences.getInt("xingyun",0) == 0) isable = state_keyi;
                        else if(MainActivity.preferences.getInt("xingyun",0) == 1)isable = state_yijing;
                        else isable = state_buxing;
                        break;
                    case 2://黑暗神符
                        if(MainActivity.preferences.getInt("xingyun",0) == 0) isable = state_buxing;
                        else{
                            // From the second slot on, any nonzero value in the slot's own flag
                            // counts as bought.
                            if(MainActivity.preferences.getInt("heian",0) == 0) isable = state_keyi;
                            else isable = state_yijing;
                        }
                        break;
                    case 3://守护神符
                        if(MainActivity.preferences.getInt("heian",0) == 0) isable = state_buxing;
                        else{
                            if(MainActivity.preferences.getInt("shouhu",0) == 0) isable = state_keyi;
                            else isable = state_yijing;
                        }
                        break;
                    case 4://魔力神符
                        if(MainActivity.preferences.getInt("shouhu",0) == 0) isable = state_buxing;
                        else{
                            if(MainActivity.preferences.getInt("moli",0) == 0) isable = state_keyi;
                            else isable = state_yijing;
                        }
                        break;
                    case 5://神龙护身神符
                        if(MainActivity.preferences.getInt("moli",0) == 0) isable = state_buxing;
                        else{
                            if(MainActivity.preferences.getInt("shenlong",0) == 0) isable = state_keyi;
                            else isable = state_yijing;
                        }
                        break;
                }
                break;
            case 1://武器
                switch (ID){
                    // Weapons follow the same chain, with the keys dadi, jingling, zhuoyue,
                    // zhanhun, yongzhe.
                    case 1://大地
                    {
                        if(MainActivity.preferences.getInt("dadi",0) == 0) isable = state_keyi;
                        else if(MainActivity.preferences.getInt("dadi",0) == 1)isable = state_yijing;
                        else isable = state_buxing;
                    }
                    break;
                    case 2://精灵
                    {
                        if(MainActivity.preferences.getInt("dadi",0) == 0) isable = state_buxing;
                        else{
                            if(MainActivity.preferences.getInt("jingling",0) == 0) isable = state_keyi;
                            else isable = state_yijing;
                        }
                    }
                    break;
                    case 3://卓越
                    {
                        if(MainActivity.preferences.getInt("jingling",0) == 0) isable = state_buxing;
                        else{
                            if(MainActivity.preferences.getInt("zhuoyue",0) == 0) isable = state_keyi;
                            else isable = state_yijing;
                        }
                    }
                    break;
                    case 4://战魂
                    {
                        if(MainActivity.preferences.getInt("zhuoyue",0) == 0) isable = state_buxing;
                        else{
                            if(MainActivity.preferences.getInt("zhanhun",0) == 0) isable = state_keyi;
                            else isable = state_yijing;
                        }
                    }
                    break;
                    case 5://勇者
                    {
                        if(MainActivity.preferences.getInt("zhanhun",0) == 0) isable = state_buxing;
                        else{
                            if(MainActivity.preferences.getInt("yongzhe",0) == 0) isable = state_keyi;
                            else isable = state_yijing;
                        }
                    }
                    break;
                }
                break;
        }
        return isable;
    }
    //----------------
    public void myDraw(Canvas canvas,Paint paint){
        canvas.save();//保存画布状态
        // Scales about the button's centre, so the touch swell grows in place.
        canvas.scale(currentScale, currentScale, weizhix+width/2, weizhiy+height/2);
        //按当前缩放绘图
        canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
        canvas.restore(); // 恢复缩放前的画布状态
    }
    //------------
    public void touchDown(){
        // Only the drawn image grows; isBeTouch still tests the unscaled box.
        currentScale = touchScale;
    }
    //------------------
    public void touchUp(){
        currentScale = 1;
    }
}
