/*
 * Only counts and logs requests.
 */
package moregame;

import android.util.Log;

/**
 * Stand-in for the more-games ad service, which is not rebuilt here: it only logs and counts the
 * requests.
 */
public class MoreGames {
	public static int requests = 0;

	public static void show() {
		requests++;
		Log.i("MoreGames", "more games requested");
	}
}
