// Stand-in for the AppBrain SDK's client info (not the real one): one per application, giving the
// app's versionCode.
package cmn;

import android.content.Context;
import android.content.pm.PackageManager;

public class t {
	private static t instance;
	private final int versionCode;

	private t(Context context) {
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized t a(Context context) {
		if (instance == null) {
			instance = new t(context.getApplicationContext());
		}
		return instance;
	}

	public int f() {
		return versionCode;
	}
}
