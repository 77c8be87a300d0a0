/*
 * Checks the main menu with taps at fixed screen points. It covers the first view and its music,
 * frame pixels of the logo and buttons, and the options panel's sound and music switches. It also
 * covers the about and help views, the exit button and top-left corner, and the menu's pause when
 * the activity pauses.
 */
package sr.wdxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import org.junit.Test;

import moregame.MoreGames;
import sr.saveprincess.view.MainSurfaceView;
import sr.saveprincess.view.MainView;

public class MenuTest extends GameHost {
	@Test
	public void startsOnTheMainMenuWithItsMusic() {
		assertEquals(MainSurfaceView.VIEW_MAIN, surface.view_current);
		assertTrue(surface.mainView.mediaPlayer.isPlaying());
		assertEquals(R.raw.sound_01, shadowOf(surface.mainView.mediaPlayer).getSourceResId());
		steps(5);
		Bitmap frame = frame();
		assertEquals(0xFFFFD54F, frame.getPixel(400, 100)); // logo
		assertEquals(0xFF6D4C41, frame.getPixel(325, 245)); // start button
		assertEquals(0xFF6D4C41, frame.getPixel(125, 325)); // exit button
		assertEquals(0xFF6D4C41, frame.getPixel(525, 325)); // options button
	}

	@Test
	public void optionsFlipSoundAndMusicAndCloseOnARelease() {
		// (600, 350) opens options. Then (300, 180) toggles the sound-effect mute and (500, 180)
		// the music mute, and each second tap turns its switch back.
		tap(600, 350);
		assertEquals(MainView.STATE_XUANXIANG, surface.mainView.currentState);
		tap(300, 180);
		assertTrue(MainActivity.isMuteYinXiao);
		tap(500, 180);
		assertTrue(MainActivity.isMuteYinYue);
		assertFalse(surface.mainView.mediaPlayer.isPlaying());
		tap(500, 180);
		assertFalse(MainActivity.isMuteYinYue);
		assertTrue(surface.mainView.mediaPlayer.isPlaying());
		tap(300, 180);
		assertFalse(MainActivity.isMuteYinXiao);
		// A tap at (700, 460) closes the panel back to the normal state.
		tap(700, 460);
		assertEquals(MainView.STATE_NORMAL, surface.mainView.currentState);
	}

	@Test
	public void aboutAndHelpReturnToTheMenu() {
		tap(600, 350);
		tap(400, 312);
		assertEquals(MainSurfaceView.VIEW_ABOUT, surface.view_current);
		frame();
		tap(100, 100);
		assertEquals(MainSurfaceView.VIEW_MAIN, surface.view_current);
		tap(600, 350);
		tap(400, 412);
		assertEquals(MainSurfaceView.VIEW_HELP, surface.view_current);
		tap(100, 100);
		assertEquals(MainSurfaceView.VIEW_MAIN, surface.view_current);
	}

	@Test
	public void exitFinishesAndTheCornerAsksForMoreGames() {
		int asked = MoreGames.requests;
		// The top-left corner raises MoreGames.requests by one and leaves the activity running;
		// (200, 350) then finishes it.
		tap(50, 50);
		assertEquals(asked + 1, MoreGames.requests);
		assertFalse(activity.isFinishing());
		tap(200, 350);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingTheAppPausesTheMenuUntilATouch() {
		// Pausing through the activity controller puts the menu in its pause state and stops the
		// music; a touch restores both.
		controller.pause();
		assertEquals(MainView.STATE_PAUSE, surface.mainView.currentState);
		assertFalse(surface.mainView.mediaPlayer.isPlaying());
		assertEquals(0xFF000000, frame().getPixel(400, 200)); // "touch to go on" band
		tap(400, 240);
		assertEquals(MainView.STATE_NORMAL, surface.mainView.currentState);
		assertTrue(surface.mainView.mediaPlayer.isPlaying());
	}
}
