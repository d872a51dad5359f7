// Stand-in for the StartApp ad SDK (not the real one): it only logs, under the tag "StartApp".
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId) {
		Log.i("StartApp", "init");
	}
}
