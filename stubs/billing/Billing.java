/*
 * Records each request and answers at once with answerPaidForTest's flag.
 */
package billing;

import android.content.Context;

/**
 * Stand-in for the phone's billing service, which is not rebuilt here. Every request is answered
 * unpaid; only a test's own call to {@link #answerPaidForTest} makes it answer paid.
 */
public class Billing {
	public interface Callback {
		void onResult(boolean paid);
	}

	private static boolean paid = false;

	/** The items asked for, oldest first. */
	public static final java.util.List<String> requests = new java.util.ArrayList<String>();

	public static void pay(Context context, String item, Callback callback) {
		requests.add(item);
		callback.onResult(paid);
	}

	public static void answerPaidForTest(boolean answer) {
		paid = answer;
	}
}
