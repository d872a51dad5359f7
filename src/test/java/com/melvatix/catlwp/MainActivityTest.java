/*
 * Drives MainActivity and SettingsActivity under Robolectric and checks the ad calls through the
 * log lines the ad stubs write under the tags StartApp, MobileCore and AppBrain. logs returns one
 * tag's messages in order, so whole call sequences can be compared. start runs an activity through
 * create, start and resume. Button clicks are followed by the next started intent. The settings
 * test picks an fps in the preference dialog and then creates an engine to see the value read.
 */
package com.melvatix.catlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.appbrain.d_2;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMovie.class)
public class MainActivityTest {
	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static MainActivity start() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void appStartSetsUpTheAdLibraries() {
		// No activity is started here, yet one init per tag is expected, so these lines come from
		// the application Robolectric creates for each test.
		assertEquals(List.of("init"), logs("StartApp"));
		assertEquals(List.of("init [STICKEEZ, OFFERWALL]"), logs("MobileCore"));
		assertEquals(List.of("init"), logs("AppBrain"));
	}

	@Test
	public void mainScreenShowsSplashAndStickee() {
		start();
		assertEquals(List.of("init", "splash", "onResume"), logs("StartApp"));
		assertEquals(List.of("init [STICKEEZ, OFFERWALL]", "showStickee"), logs("MobileCore"));
	}

	@Test
	public void setWallpaperShowsAdsThenOpensThePickerOnTheWallpaper() {
		MainActivity activity = start();
		activity.findViewById(R.id.btnSetWallpaper).performClick();
		assertTrue(logs("StartApp").contains("showAd"));
		assertTrue(logs("MobileCore").contains("showOfferWall"));
		// getNextStartedActivity takes the intent the click passed to startActivity.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, AnimatedWallpaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void setWallpaperOnApi15OpensTheChooserWithAToast() {
		MainActivity activity = start();
		// SDK_INT is static, so it is set to 15 for the click only and put back to 35 right after.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		activity.findViewById(R.id.btnSetWallpaper).performClick();
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		assertEquals("Choose 'Animated Wallpaper' from the list.", ShadowToast.getTextOfLatestToast());
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void settingsPickFpsAndShowTheBanner() {
		MainActivity main = start();
		main.findViewById(R.id.btnSettings).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

		ListView list = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get().getListView();
		assertEquals("40", PreferenceManager.getDefaultSharedPreferences(main).getString("fps", null));
		// Row 0 opens its list dialog; entry 0 is expected to store "20" once the dialog closes
		// and the main looper idles.
		shadowOf(list).performItemClick(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog.getListView()).performItemClick(0);
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("20", PreferenceManager.getDefaultSharedPreferences(main).getString("fps", null));
		// The engine is created anew so that AnimatedWallpaper.fps is read from the stored value.
		Robolectric.setupService(AnimatedWallpaper.class).onCreateEngine();
		assertEquals(20, AnimatedWallpaper.fps);

		// Row 1 is expected to end with the banner view d_2, whose request logs "banner" after
		// "init".
		ViewGroup row = (ViewGroup) list.getChildAt(1);
		assertTrue(row.getChildAt(row.getChildCount() - 1) instanceof d_2);
		assertEquals(List.of("init", "banner"), logs("AppBrain"));
	}

	@Test
	public void sponsoredShowsTheOfferWall() {
		start().findViewById(R.id.btnSponsored).performClick();
		assertTrue(logs("MobileCore").contains("showOfferWall"));
	}

	@Test
	public void backAndResumeReachTheAd() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().resume();
		assertEquals(List.of("init", "splash", "onResume", "onResume"), logs("StartApp"));
		controller.get().onBackPressed();
		// Index 4 follows init, splash and the two onResume lines.
		assertEquals("onBackPressed", logs("StartApp").get(4));
		assertTrue(controller.get().isFinishing());
	}
}
