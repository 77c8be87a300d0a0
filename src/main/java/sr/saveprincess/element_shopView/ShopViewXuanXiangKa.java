/*
 * One shop tab. myDraw always draws the tab's label, and draws the panel and buttons only for the
 * tab that the static ShopView.type selects. A press marks the touched buttons of the shown tab. A
 * release unmarks every button, then compares the player's gold with jiage to choose the button's
 * prompt. A release on the label makes this tab the shown one. All tabs share ShopView.type, so
 * switching tabs needs no other state.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.view.ShopView;

/**
 * One shop tab: its label, its panel picture and its five purchase buttons. The panel and the
 * buttons are only drawn and touched while ShopView.type is this tab's type.
 */
public class ShopViewXuanXiangKa {

    public ShopView shopView;

    //type---------------------------
    public int type;

    //标签-------------------------
    public ShopViewBiaoQianButton biaoqian;

    //购买按钮---------------------
    public ShopViewGouMaiButton button01;
    public ShopViewGouMaiButton button02;
    public ShopViewGouMaiButton button03;
    public ShopViewGouMaiButton button04;
    public ShopViewGouMaiButton button05;
    /**
     * Button i in this array is ID i + 1, so jiage[type][i] is that button's price.
     */
    public ShopViewGouMaiButton[] buttons;

    //价格，与ShopView的get*方法所扣金币一致（行为type，列为ID-1）
    public int[][] jiage = {{50,100,300,500,200000},{100,300,500,800,2000000}};

    //constructor and its related----------------------------
    public ShopViewXuanXiangKa(ShopView shopView,int type){
        this.shopView = shopView;
        this.type = type;
        // The label is built once. The buttons are rebuilt by every init call.
        biaoqian = new ShopViewBiaoQianButton(this,type);
        init();
    }
    //---------------------
    public void init(){
        // Rebuilt after every purchase so each button rereads its state from the saved keys.
        button01 = new ShopViewGouMaiButton(shopView,type,1);
        button02 = new ShopViewGouMaiButton(shopView,type,2);
        button03 = new ShopViewGouMaiButton(shopView,type,3);
        button04 = new ShopViewGouMaiButton(shopView,type,4);
        button05 = new ShopViewGouMaiButton(shopView,type,5);
        buttons = new ShopViewGouMaiButton[]{button01,button02,button03,button04,button05};
    }
    //----------------
    public void myDraw(Canvas canvas,Paint paint){
        if(ShopView.type == type){
            // The tab of type TYPE_hushenfu draws the hushenfu panel; any other type draws the
            // weapon panel, both at the background's position.
            canvas.drawBitmap(type == ShopView.TYPE_hushenfu ? shopView.bmp_hushenfu : shopView.bmp_wuqi,
                    shopView.background.weizhix, shopView.background.weizhiy, paint);
            for(int i=0;i<buttons.length;i++){
                buttons[i].myDraw(canvas, paint);
            }
        }
        //标签总是绘制，选中标记由标签自己绘制
        biaoqian.myDraw(canvas, paint);
    }
    //----------------
    public void onTouchEvent(MotionEvent e){
        float x = e.getX(), y = e.getY();
        // Only a press on the shown tab marks a button, so buttons hidden under another tab ignore
        // presses.
        switch(e.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(ShopView.type == type){
                    for(int i=0;i<buttons.length;i++){
                        if(buttons[i].isBeTouch(x, y)) buttons[i].touchDown();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Every button is released on any release, even on a hidden tab, so no button
                // stays marked after the finger lifts elsewhere.
                for(int i=0;i<buttons.length;i++){
                    buttons[i].touchUp();
                    // isBeTouch is only true for a buyable button.
                    if(ShopView.type == type && buttons[i].isBeTouch(x, y)){
                        // Example: for row 0, button03 (i = 2) costs 300. With 300 gold or more
                        // the purchase prompt opens; with 250 gold the other branch runs.
                        if(shopView.checkPlayerGold() >= jiage[type][i]){
                            buttons[i].gotoTiShiGouMai();
                        }else{
                            buttons[i].gotoJinBiBuZu();
                            buttons[i].buy();
                        }
                    }
                }
                // The label test runs after the buttons, so a release on this label switches the
                // tab only after the buttons have had this release.
                if(biaoqian.isBeTouch(x, y)){
                    // ShopView.type is static, so every tab reads the new choice on its next draw
                    // or touch.
                    ShopView.type = type;
                }
                break;
        }
    }
}
