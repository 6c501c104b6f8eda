/*
 * getInstance creates the instance on the first call and returns that same one afterwards;
 * synchronized keeps two threads from each making one.
 */
package net.beltatec.pay;

import android.content.Context;

/** Pay helper the WeChat pay entry screen holds; one per process. */
public class PayHelper {
	private static PayHelper instance;

	public static synchronized PayHelper getInstance(Context context) {
		if (instance == null)
			instance = new PayHelper();
		return instance;
	}
}
