/*
 * Draws the player's health and mana bars beside the portrait. Each bar is a full bar image,
 * clipped on the right to the current fraction of its maximum. The constructor places both bars
 * from the portrait's position and size, so UI.touxiang must already exist when it runs. logic
 * recomputes the clip edges from the player each frame, and myDraw uses them.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;

/**
 * 名称：血条蓝条
 * 所属UI：GameViewUI
 */
public class GameViewUIHP {
	GameViewUI UI;
	GameView gameView;
	
	public Bitmap bmp_hp,bmp_mp;//血图和蓝条图片
	
	public float width,height;//血条蓝条的宽高
	
	public float weizhix;//血条血图x位置
	public float weizhiy_hp;//血条y位置
	public float weizhiy_mp;//蓝条y位置
	
	public float lengthHp;//buff血图长度
	public float startHp;//buff血图开始位置
	public float positionHp;//buff血图结束位置
	
	public float lengthMp;//buff蓝图长度
	public float startMp;//buff蓝图开始位置
	public float positionMp;//buff蓝图结束位置
	public GameViewUIHP(GameView gameView, GameViewUI UI){
		this.UI = UI;
		this.gameView = gameView;
		
		bmp_hp = this.gameView.bmp_ui_hp;
		bmp_mp = this.gameView.bmp_ui_mp;
		width = bmp_hp.getWidth();
		height = bmp_hp.getHeight();
		
		
		weizhix = UI.touxiang.weizhix_touxiang + UI.touxiang.width_touxiang*5.3f/7.3f - width/2;
		weizhiy_hp = UI.touxiang.weizhiy_touxiang + UI.touxiang.height_touxiang*1.1f/3.6f - height;
		weizhiy_mp = UI.touxiang.weizhiy_touxiang + UI.touxiang.height_touxiang*1.1f/3.6f;
		
		lengthHp = width;
		startHp = weizhix;
		positionHp = startHp + lengthHp;
		
		lengthMp = width;
		startMp = weizhix;
		positionMp = startMp + lengthMp;
	}
	public void logic(){
		// The right clip edge is the start plus the bar length scaled by HP over HPmax. Full
		// health gives startHp + width, and zero health gives startHp, a zero-width clip that
		// draws nothing.
		positionHp = startHp + lengthHp* (gameView.player.HP/gameView.player.HPmax);
		positionMp = startMp + lengthMp* (gameView.player.MP/gameView.player.MPmax);
		
	}
	public void myDraw(Canvas canvas,Paint paint){
		// save and restore keep this bar's clip from limiting the mana bar drawn next.
		canvas.save();
		canvas.clipRect(weizhix, weizhiy_hp, positionHp, weizhiy_hp+height);
		canvas.drawBitmap(bmp_hp, weizhix, weizhiy_hp,paint);
		canvas.restore();
		
		canvas.save();
		canvas.clipRect(weizhix, weizhiy_mp, positionMp, weizhiy_mp+height);
		canvas.drawBitmap(bmp_mp, weizhix, weizhiy_mp,paint);
		canvas.restore();
	}
}
