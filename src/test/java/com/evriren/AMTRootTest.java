/*
 * Checks AMTRoot's Java-side calls against a live a_2 under Robolectric. Work those calls post to
 * the UI thread shows up only after idle() drains the main looper. Engine callbacks are awaited
 * through e0_2. Several tests destroy the activity to check that calls needing a live a_2 fail
 * quietly.
 */
package com.evriren;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import g2.e0_2;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AMTRootTest extends AppTest
{
	@Test
	public void assetDirsListsOnlySubFoldersAndNeedsAnActivity()
	{
		// The order of the folder list is not fixed, hence the sort. Only the two sub-folders are
		// expected. After destroy there is no activity and the result is null.
		String[] dirs = AMTRoot.obtainAssetDirs("tree");
		Arrays.sort(dirs);
		assertArrayEquals(new String[] { "one", "two" }, dirs);
		controller.pause().stop().destroy();
		assertNull(AMTRoot.obtainAssetDirs("tree"));
	}

	@Test
	public void platformValues()
	{
		// Parentheses in the model are expected back as square brackets.
		ShadowBuild.setModel("Phone (2)");
		assertEquals("Phone [2]", AMTRoot.getPlatformParam(0));
		assertEquals("androidOS", AMTRoot.getPlatformParam(1));
		assertEquals(Build.VERSION.RELEASE, AMTRoot.getPlatformParam(2));
		// Both zones have half-hour offsets, and the expected strings keep only the whole hours:
		// -3:30 gives "-3" and +5:30 gives "+5".
		TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));
		assertEquals("America/St_Johns", AMTRoot.getPlatformParam(3));
		assertEquals("-3", AMTRoot.getPlatformParam(4));
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		assertEquals("+5", AMTRoot.getPlatformParam(4));
		Locale.setDefault(new Locale("de", "AT"));
		assertEquals("de_AT", AMTRoot.getPlatformParam(5));
		assertEquals("com.evriren", AMTRoot.getPlatformParam(6));
		assertEquals(Build.MANUFACTURER, AMTRoot.getPlatformParam(7));
		// Param 8 is expected to be the locale's country and param 9 empty, under the de_AT locale
		// set just above.
		assertEquals("AT", AMTRoot.getPlatformParam(8));
		assertEquals("", AMTRoot.getPlatformParam(9));
		assertEquals("de", AMTRoot.getLanguage());
		// Two calls must differ, and 36 characters is the length of a hyphenated UUID string.
		assertNotEquals(AMTRoot.getUUID(), AMTRoot.getUUID());
		assertEquals(36, AMTRoot.getUUID().length());
	}

	@Test
	public void deviceValues() throws Exception
	{
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// WiFi maps to ntWiFi, mobile to nt3G, and no active network to ntNoNet.
		assertEquals(AMTRoot.NetworkType.ntWiFi.ordinal(), AMTRoot.getNetType());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(AMTRoot.NetworkType.nt3G.ordinal(), AMTRoot.getNetType());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(AMTRoot.NetworkType.ntNoNet.ordinal(), AMTRoot.getNetType());

		Path frequency = Paths.get("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		// The expected value is computed from the host's own file, so the check holds whether or
		// not that file exists.
		assertEquals(Files.isReadable(frequency) ? Files.readAllLines(frequency).get(0) : "", AMTRoot.getCpuFrequency());

		ShadowStatFs.registerStats("/data/games", 100, 50, 20);
		// registerStats takes total, free and available blocks. 20 available blocks of 4096 bytes
		// give 81920.
		assertEquals(20L * 4096, AMTRoot.getAvailableStorageSpace("/data/games"));

		// The expected total comes from the host's /proc/meminfo, so this part throws on a host
		// without that file.
		Matcher total = Pattern.compile("MemTotal:\\s+(\\d+) kB").matcher(Files.readAllLines(Paths.get("/proc/meminfo")).get(0));
		assertTrue(total.matches());
		assertEquals(Long.parseLong(total.group(1)), AMTRoot.getTotalRAMkB());
	}

	@Test
	public void openUrlAndSendEmailStartIntents()
	{
		AMTRoot.openURL("https://example.com/page");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/page", view.getDataString());

		assertTrue(AMTRoot.sendEmail("me@example.com", "Hello", "Text"));
		// The mail intent is wrapped in a chooser, so its extras are read from EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "me@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void loadingContextNeedsTheSurfaceContextAndAnActivity()
	{
		// No renderer surface was created here, so O0 has no context to share. p2 fails because
		// nothing was created.
		assertFalse(AMTRoot.createContextForLoading());
		assertFalse(AMTRoot.releaseContextForLoading());
		controller.pause().stop().destroy();
		assertFalse(AMTRoot.createContextForLoading());
		assertFalse(AMTRoot.releaseContextForLoading());
	}

	@Test
	public void loadingScreenShowsProgressThenGoes()
	{
		// Child 1 of the layout is the splash, and child 0 of the splash is its progress bar.
		ProgressBar progress = (ProgressBar) ((ViewGroup) activity.h1().getChildAt(1)).getChildAt(0);
		AMTRoot.onInitialLoadingProgress(30);
		idle();
		assertEquals(30, progress.getProgress());
		AMTRoot.onInitialLoadingComplete();
		idle();
		assertEquals(progress.getMax(), progress.getProgress());
		AMTRoot.hideSplashScreen();
		idle();
		// After p1 the splash has no parent, so the bar's grandparent is null.
		assertNull(progress.getParent().getParent());
	}

	@Test
	public void messageBoxReportsOkThroughTheEngineThread()
	{
		// 77 is the callback item; clicking OK must bring it back through onMessageBoxClosed.
		AMTRoot.showMessageBox("Title", "Message", 77);
		idle();
		AlertDialog box = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Title", shadowOf(box).getTitle().toString());
		assertEquals("Message", shadowOf(box).getMessage().toString());
		assertFalse(shadowOf(box).isCancelable());
		box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(77L, e0_2.await("onMessageBoxClosed")[0]);

		AMTRoot.showMessageBox("Title", "No callback", 0);
		idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// t2 runs events in order, so once this queued process has run, any callback queued by the
		// click would have run too. The count must still be 1.
		activity.t2(AMTRoot::process);
		e0_2.await("process");
		assertEquals(1, e0_2.all("onMessageBoxClosed").size());
	}

	/** Counts the surface's pauses, which Robolectric's own shadow drops. */
	@Implements(GLSurfaceView.class)
	public static class CountingSurface extends ShadowGLSurfaceView
	{
		/**
		 * The counter is static, so each test that uses it resets it first.
		 */
		static int pauses = 0;

		@Implementation
		@Override
		protected void onPause()
		{
			pauses++;
		}
	}

	@Test
	@Config(shadows = CountingSurface.class)
	public void backgroundModeKeepsTheSurfaceRunningWhenPaused()
	{
		CountingSurface.pauses = 0;
		AMTRoot.deviceBGModeEnable(true);
		idle();
		controller.pause();
		// With background mode on, the pause reaches the activity but not the surface. After it is
		// turned off, the next pause counts once.
		assertEquals(0, CountingSurface.pauses);
		controller.resume();
		AMTRoot.deviceBGModeEnable(false);
		idle();
		controller.pause();
		assertEquals(1, CountingSurface.pauses);
	}

	@Test
	public void waitDialogShowsAndHidesAndExitFinishesUntilDestroyed()
	{
		AMTRoot.setWaitDialogVisible(true);
		idle();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertFalse(shadowOf(wait).isCancelable());
		AMTRoot.setWaitDialogVisible(false);
		idle();
		assertFalse(wait.isShowing());

		AMTRoot.exitApp();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		// A second exitApp after destroy must return without throwing.
		AMTRoot.exitApp();
	}
}
