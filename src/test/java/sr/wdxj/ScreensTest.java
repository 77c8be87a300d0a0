/*
 * Walks the screens that MainSurfaceView switches between (story, scene map, checkpoint map and
 * level) by tapping points and stepping frames. Results are read from view_current,
 * MainActivity.current_scene and current_chickPoint, and the media players. Progress is preset
 * with save(scene, checkpoint) before openSceneMap. SCENE_POINTS, tapCheckpoint and checkpoint
 * come from GameHost. The last test pauses and resumes the activity controller on each screen to
 * check which states stop and restart music.
 */
package sr.wdxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;
import sr.saveprincess.view.SceneView;

public class ScreensTest extends GameHost {
	@Test
	public void theStoryRunsThroughItsPicturesToTheSceneMap() {
		// The first tap, on the opening screen, starts the story and its sound_03 music.
		tap(400, 270);
		assertEquals(MainSurfaceView.VIEW_STORY, surface.view_current);
		assertTrue(surface.storyView.mediaPlayer.isPlaying());
		assertEquals(R.raw.sound_03, shadowOf(surface.storyView.mediaPlayer).getSourceResId());
		steps(60);
		assertEquals(0xFF3E2723, frame().getPixel(20, 20));
		// Each release moves the picture index from 1 to 2 to 3. The release after the third
		// leaves for the scene map, and storyView is set to null.
		for (int picture = 1; picture <= 3; picture++) {
			assertEquals(picture, surface.storyView.background.index);
			up(400, 240);
			steps(8);
		}
		assertEquals(MainSurfaceView.VIEW_SCENE, surface.view_current);
		assertNull(surface.storyView);
	}

	@Test
	public void theFirstSceneOpensItsPathAndBackReturnsToTheMenu() {
		openSceneMap();
		// With no scene finished, the map shows no finish points.
		assertEquals(0, surface.sceneView.list_finish_point.size());
		tap(SCENE_POINTS[0][0], SCENE_POINTS[0][1]);
		assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, surface.view_current);
		assertEquals(1, MainActivity.current_scene);
		// A release at (720,45) is the back control: from the checkpoints it returns to the scene
		// map, and from the scene map to the menu.
		up(720, 45);
		assertEquals(MainSurfaceView.VIEW_SCENE, surface.view_current);
		up(720, 45);
		assertEquals(MainSurfaceView.VIEW_MAIN, surface.view_current);
	}

	@Test
	public void theHeroWalksToANewSceneAndAFinishedSceneOpensAtOnce() {
		// After save(3, 0), two scenes show as finished. Scene 3 is new, so the hero first walks
		// there for a few steps, while finished scene 2 opens at once.
		save(3, 0);
		openSceneMap();
		assertEquals(2, surface.sceneView.list_finish_point.size());
		tap(SCENE_POINTS[2][0], SCENE_POINTS[2][1]);
		assertEquals(MainSurfaceView.VIEW_SCENE, surface.view_current);
		steps(3);
		assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, surface.view_current);
		assertEquals(3, MainActivity.current_scene);
		up(720, 45);
		tap(SCENE_POINTS[1][0], SCENE_POINTS[1][1]);
		assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, surface.view_current);
		assertEquals(2, MainActivity.current_scene);
	}

	@Test
	public void thePathWalksToTheNextCheckpointAndOpensItsLevel() {
		save(4, 2);
		openSceneMap();
		tap(SCENE_POINTS[3][0], SCENE_POINTS[3][1]);
		steps(3);
		tapCheckpoint(3);
		assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, surface.view_current);
		// The hero steps from cell to cell along the path, at most three 8-px cells at a time.
		float y = surface.checkPointsView.player.weizhiy;
		// The loop is capped at 20 steps. checkPointsView becomes null once the level opens, which
		// is why it is null-checked before reading the hero's position.
		for (int i = 0; i < 20 && surface.view_current == MainSurfaceView.VIEW_CHECKPOINTS; i++) {
			steps(1);
			if (surface.checkPointsView != null) {
				assertEquals(y, surface.checkPointsView.player.weizhiy, 3 * 8);
				y = surface.checkPointsView.player.weizhiy;
			}
		}
		assertEquals(MainSurfaceView.VIEW_GAME, surface.view_current);
		assertEquals(3, MainActivity.current_chickPoint);
	}

	@Test
	public void aReachedCheckpointOpensAtOnceAndOneNotReachedDoesNothing() {
		save(2, 2);
		openSceneMap();
		tap(SCENE_POINTS[1][0], SCENE_POINTS[1][1]);
		steps(3);
		// After save(2, 2), checkpoint 4 has no button. Tapping the last cell of its path (cells
		// are 8 px) leaves the view unchanged even after 20 steps.
		assertNull(checkpoint(4));
		int[] fourth = surface.checkPointsView.position_checkPoint02_03[surface.checkPointsView.position_checkPoint02_03.length - 1];
		tap(fourth[0] * 8, fourth[1] * 8);
		steps(20);
		assertEquals(MainSurfaceView.VIEW_CHECKPOINTS, surface.view_current);
		// Checkpoint 1 is already reached, so the level opens on the tap itself, without a walk.
		tapCheckpoint(1);
		assertEquals(MainSurfaceView.VIEW_GAME, surface.view_current);
		assertEquals(1, MainActivity.current_chickPoint);
	}

	@Test
	public void leavingTheAppPausesTheStoryTheSceneMapAndATutorialLevelOrItsShop() {
		tap(400, 270);
		controller.pause();
		assertFalse(surface.storyView.mediaPlayer.isPlaying());
		controller.resume();
		assertTrue(surface.storyView.mediaPlayer.isPlaying());
		for (int i = 0; i < 3; i++) {
			up(400, 240);
			steps(8);
		}
		controller.pause();
		assertEquals(SceneView.STATE_PAUSE, surface.sceneView.state_current);
		assertFalse(surface.sceneView.mediaPlayer.isPlaying());
		// The scene map is resumed by a tap on its pause screen, even before the controller
		// resumes.
		tap(100, 400);
		assertEquals(SceneView.STATE_NORMAL, surface.sceneView.state_current);
		assertTrue(surface.sceneView.mediaPlayer.isPlaying());

		controller.resume();
		up(720, 45);
		openLevel(1, 1);
		GameView game = surface.gameView;
		assertEquals(GameView.STATE_JIAOXUE, game.gameState);
		controller.pause();
		assertEquals(GameView.STATE_PAUSE, game.gameState);
		assertFalse(game.backgroundMedia.isPlaying());
		controller.resume();
		// A tutorial level stays paused after resume, so the music comes back only with the Go on
		// tap.
		assertFalse(game.backgroundMedia.isPlaying());
		tap(364, 252); // Go on
		assertTrue(game.backgroundMedia.isPlaying());

		tap(game.UI.shop.weizhix + game.UI.shop.width / 2, game.UI.shop.weizhiy + game.UI.shop.height / 2);
		// Pausing inside the shop keeps STATE_SHOP and only stops the music, which resume
		// restarts.
		controller.pause();
		assertEquals(GameView.STATE_SHOP, game.gameState);
		assertFalse(game.backgroundMedia.isPlaying());
		controller.resume();
		assertTrue(game.backgroundMedia.isPlaying());
	}
}
