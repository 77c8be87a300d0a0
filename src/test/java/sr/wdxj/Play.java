/*
 * Replays a text script against the host's surface holder one line at a time and prints what the
 * game shows after each, so a run can be followed on the console. The holder is created before the
 * first line and destroyed after the last. Blank lines and unknown commands are skipped without
 * output.
 */
package sr.wdxj;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/**
 * Starts the game as a device does and follows the script named by -Dplay: lines "down X Y",
 * "up X Y", "tap X Y", "wait MS" and "shot NAME" (target/play/NAME.png). After each line it prints
 * the current view and, inside a level, the game state.
 */
public class Play extends GameHost {
	@Test
	public void play() throws Exception {
		holder().create();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "down":
				down(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "up":
				up(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "tap":
				tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "wait":
				// Wait runs on the wall clock. It idles the main looper every 10 ms until MS
				// milliseconds pass, so what happens depends on real time, not on counted steps.
				long end = System.currentTimeMillis() + Long.parseLong(word[1]);
				while (System.currentTimeMillis() < end) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(10);
				}
				break;
			case "shot":
				new File("target/play").mkdirs();
				try (FileOutputStream out = new FileOutputStream("target/play/" + word[1] + ".png")) {
					// Compressing inside a synchronized block on the frame keeps out other code
					// that locks the same bitmap until the PNG is written.
					synchronized (holder().frame) {
						holder().frame.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
				}
				break;
			default:
				// Continue skips the print; an empty line splits to one empty word and lands here
				// too.
				continue;
			}
			System.out.println(line + " -> " + describe());
		}
		holder().destroy();
	}

	private String describe() {
		String text = "view " + surface.view_current;
		GameView game = surface.gameView;
		// Level details are added only in the game view with a game and player present; otherwise
		// just the view number prints.
		if (surface.view_current == MainSurfaceView.VIEW_GAME && game != null && game.player != null) {
			text += String.format(" scene %d checkpoint %d state %d player (%.0f,%.0f) hp %.0f ladders %d gems %d gold %d",
					MainActivity.current_scene, MainActivity.current_chickPoint, game.gameState,
					game.player.weizhiX, game.player.weizhiY, game.player.HP, game.player.TiZiCount,
					game.player.BaoShiCount, game.player.JinBiCount);
		}
		return text;
	}
}
