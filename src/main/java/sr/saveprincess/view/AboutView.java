/*
 * Shows a full-screen "about" background and returns to the main view on any touch release. The
 * constructor loads the bitmap, then init centres it and works out a uniform scale to fit the
 * screen. myDraw applies that scale around the screen centre for each frame, and onTouchEvent
 * hands control back through mainSurfaceView.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.wdxj.MainActivity;
import sr.wdxj.R;

public class AboutView {

	public MainSurfaceView mainSurfaceView;
	
	public Bitmap bmp_background;//背景图片
	
	public float scale;//屏幕合适的缩放
	
	      public float width_background;
	      public float height_background;
	      public float weizhix_background;
	      public float weizhiy_background;
		  
	
	public AboutView(MainSurfaceView mainSurfaceView) {
	  this.mainSurfaceView=mainSurfaceView;
	  loadRes();
	  // init reads the bitmap's size, so loadRes must run first.
	  init();
	}
	// 初始化
	public void init() {
		width_background=bmp_background.getWidth();
		height_background=bmp_background.getHeight();
		weizhix_background=MainActivity.screenW / 2.0F - width_background / 2.0F;
		weizhiy_background=MainActivity.screenH / 2.0F - height_background / 2.0F;
		float canshuA=MainActivity.screenW/width_background;
		float canshuB=MainActivity.screenH/height_background;
		// The smaller ratio keeps the whole image on screen: for a 1080x1920 screen and a 540x1200
		// image, A=2 and B=1.6, so scale=1.6.
		if(canshuA<canshuB){
			scale=canshuA;
		}else{
			scale=canshuB;
		}
	}
	
    //加载图片
	public void loadRes() {
		bmp_background=BitmapFactory.decodeResource(mainSurfaceView.getResources(),R.drawable.aboutview_background);
	}
	
	public void myDraw(Canvas canvas,Paint paint) {
		canvas.save();
		// Scaling about the screen centre keeps the already centred bitmap centred after
		// enlargement.
		canvas.scale(scale, scale,MainActivity.screenW / 2.0F ,MainActivity.screenH / 2.0F );
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
		canvas.restore();
	}

   public boolean onTouchEvent(MotionEvent event) {
	   switch(event.getAction()){
		   case MotionEvent.ACTION_DOWN:
			   break;
		   case MotionEvent.ACTION_MOVE:
			   break;
		   case MotionEvent.ACTION_UP:			   
			   // Any release leaves this view through gotoNextView(VIEW_MAIN).
			   mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_MAIN);

			   break;
	   }
	  return true;
   }
}
