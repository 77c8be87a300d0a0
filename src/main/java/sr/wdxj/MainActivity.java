/*
 * Opens the saved data and screen size as statics that the whole game reads, then shows one
 * MainSurfaceView. Pausing pauses the current screen or its music; resuming restarts music only
 * where no pause panel waits. Revives, ladders, potions and shop items go through Billing.pay.
 * Each callback looks up the hero of the running level and changes him only when the payment
 * succeeded and a level is open.
 */
package sr.wdxj;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import billing.Billing;
import moregame.MoreGames;
import sr.saveprincess.player.Player;
import sr.saveprincess.player.PlayerStateDeath;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/**
 * Starts the game: opens the saved data, measures the screen and shows one MainSurfaceView. Paid
 * items go through the billing service.
 */
public class MainActivity extends Activity {
	/**
	 * Shared by every screen through these statics. Both are set in onCreate, before any screen is
	 * built.
	 */
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	public static float screenW;
	public static float screenH;
	public static int current_scene;
	public static int current_chickPoint;
	/**
	 * Checkpoints per scene. A scene saved with this value counts as finished.
	 */
	public static final int MAX_CHICKPOINT = 6;
	/**
	 * Read by the screens' startSound methods. When a flag is true, that kind of sound does not
	 * start.
	 */
	public static boolean isMuteYinYue = false;
	public static boolean isMuteYinXiao = false;

	public MainSurfaceView mainSurfaceView;

	/**
	 * Message 1: the hero's HP reached 0, the revive is offered.
	 */
	public Handler myHandle = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The revive request is answered in the Billing callback, so the hero stays as he is
			// until the answer comes.
			if (msg.what == 1) {
				Billing.pay(MainActivity.this, "fuhuo", new Billing.Callback() {
					public void onResult(boolean paid) {
						Player player = runningPlayer();
						if (player == null) {
							return;
						}
						if (paid) {
							// Paid: HP is refilled, and the revive-sent flag is cleared for later
							// messages.
							player.HP = player.HPmax;
							player.isSendFuHuoMassage = false;
						} else {
							// Only the stand and move states read the death action: start the death whatever he is doing.
							player.toDeath();
							player.state = new PlayerStateDeath(player);
						}
					}
				});
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file name and key names are shared with every screen and with the tests, which read
		// "scene" + n and "playerlv".
		preferences = getSharedPreferences("saveprincess", MODE_PRIVATE);
		editor = preferences.edit();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Sizes are in physical pixels.
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;
		// The surface is built after preferences and screen size are set, so the screens it
		// creates can read them.
		mainSurfaceView = new MainSurfaceView(this);
		setContentView(mainSurfaceView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The game screen pauses through its own panel only in normal play or the tutorial. In any
		// other game state only its music is paused.
		switch (mainSurfaceView.view_current) {
		case MainSurfaceView.VIEW_MAIN:
			mainSurfaceView.mainView.gotoPause();
			break;
		case MainSurfaceView.VIEW_STORY:
			mainSurfaceView.storyView.mediaPlayer.pause();
			break;
		case MainSurfaceView.VIEW_SCENE:
			mainSurfaceView.sceneView.gotoPause();
			break;
		case MainSurfaceView.VIEW_GAME:
			GameView gameView = mainSurfaceView.gameView;
			// In normal play and the tutorial, the pause panel holds the game until the player
			// taps Go on.
			if (gameView.gameState == GameView.STATE_NORMAL || gameView.gameState == GameView.STATE_JIAOXUE) {
				gameView.gotoPause();
			} else if (gameView.backgroundMedia != null) {
				gameView.backgroundMedia.pause();
			}
			break;
		}
	}

	/**
	 * Screens with no pause panel play their music again; the others wait for Go on.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The story has no pause panel, so its music restarts at once. A game that is not on its
		// pause panel restarts its sound.
		if (mainSurfaceView.view_current == MainSurfaceView.VIEW_STORY) {
			mainSurfaceView.storyView.startSound();
		} else if (mainSurfaceView.view_current == MainSurfaceView.VIEW_GAME
				&& mainSurfaceView.gameView.gameState != GameView.STATE_PAUSE) {
			mainSurfaceView.gameView.startSound();
		}
	}

	public void tuiChuYouXi() {
		finish();
	}

	public static void MoreGame() {
		MoreGames.show();
	}

	/**
	 * The hero of the level being played, or null.
	 */
	private Player runningPlayer() {
		GameView gameView = mainSurfaceView.gameView;
		// There is no hero when no level is open. The callbacks then change nothing.
		return gameView == null ? null : gameView.player;
	}

	public void buyTiZi() {
		Billing.pay(this, "tizi", new Billing.Callback() {
			public void onResult(boolean paid) {
				Player player = runningPlayer();
				// A purchase that fails, or arrives when no level is open, changes nothing.
				if (paid && player != null) {
					player.TiZiCount++;
					player.isBuyTizi = true;
					player.setPlayerTiZi();
				}
			}
		});
	}

	public void buyHongYaoShui() {
		Billing.pay(this, "hongyaoshui", new Billing.Callback() {
			public void onResult(boolean paid) {
				Player player = runningPlayer();
				if (paid && player != null) {
					player.hongyaoshuiCount++;
					player.setPlayerHongData();
				}
			}
		});
	}

	public void buyLanYaoShui() {
		Billing.pay(this, "lanyaoshui", new Billing.Callback() {
			public void onResult(boolean paid) {
				Player player = runningPlayer();
				if (paid && player != null) {
					player.lanyaoshuiCount++;
					player.setPlayerLanData();
				}
			}
		});
	}

	/**
	 * A paid shop item is saved under its key and the open shop shows it bought.
	 */
	private void buyShopItem(final String key) {
		Billing.pay(this, key, new Billing.Callback() {
			public void onResult(boolean paid) {
				if (paid) {
					// The key is saved as 1 whether or not a shop is open, so the item counts as
					// bought from then on.
					editor.putInt(key, 1).commit();
					GameView gameView = mainSurfaceView.gameView;
					// The shop's buttons are refreshed only when a level with an open shop exists.
					if (gameView != null && gameView.shop != null) {
						gameView.shop.updata_button();
					}
				}
			}
		});
	}

	public void buyBuJia() {
		buyShopItem("xingyun");
	}

	public void buyJinLouYi() {
		buyShopItem("heian");
	}

	public void buyQingGangDun() {
		buyShopItem("shouhu");
	}

	public void buyHanYanDun() {
		buyShopItem("moli");
	}

	public void buyShenLongHuShenFu() {
		buyShopItem("shenlong");
	}

	public void buyQingTongJian() {
		buyShopItem("dadi");
	}

	public void buyDuanHunJian() {
		buyShopItem("jingling");
	}

	public void buyWanDao() {
		buyShopItem("zhuoyue");
	}

	public void buyXingYueWanDao() {
		buyShopItem("zhanhun");
	}

	public void buyYongZheZhiJian() {
		buyShopItem("yongzhe");
	}
}
