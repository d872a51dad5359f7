// Stand-in for the AppBrain banner view (not the real one): it shows nothing and logs its request
// under the tag "AppBrain"; no ad is fetched.
package com.appbrain;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class d_2 extends View {
	public d_2(Context context) {
		super(context);
	}

	/** Requests the banner. */
	public void a() {
		Log.i("AppBrain", "banner");
	}
}
