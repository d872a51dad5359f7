// Stand-in for the AppBrain ad SDK's entry point (not the real one): it only logs, under the tag
// "AppBrain".
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class c_2 {
	public static void b(Context context) {
		Log.i("AppBrain", "init");
	}
}
