/*
 * Drives MainActivity through Robolectric and checks what it does on opening and what each button
 * starts, judged by the recorded intents. The start button opens PhotoPickActivity and finishes.
 * The more-apps button views a market search. The share button sends plain text aimed at the
 * Google+ package, or wraps the send in a chooser when that target can't start. JUnit makes a new
 * instance for each test, so every test gets its own freshly set-up activity from the field.
 */
package com.mivevo.MirrorFotoCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs the activity through create, start and resume, so views exist and any ad
	 * loading in those steps has already logged before a test reads the log.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup()
			.get();

	@Test
	public void opensWithItsBannerLoaded() {
		// AdView.loadAd logs a message containing "banner" under this tag, so the first entry
		// shows a banner load ran during setup; with no entry, get(0) throws and the test fails.
		assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.contains("banner"));
	}

	@Test
	public void startOpensThePickerAndFinishes() {
		activity.findViewById(R.id.start).performClick();
		// getNextStartedActivity returns the oldest recorded intent and removes it; it returns
		// null when nothing was started.
		assertEquals(PhotoPickActivity.class.getName(), shadowOf(activity).getNextStartedActivity()
				.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppsSearchesTheMarket() {
		activity.findViewById(R.id.btn_more_apps).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void shareAimsAtGooglePlus() {
		activity.findViewById(R.id.btn_google_plus).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("com.google.android.apps.plus", intent.getPackage());
		assertEquals("text/plain", intent.getType());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
	}

	@Test
	public void shareFallsBackToTheChooserWithoutGooglePlus() {
		// With checkActivities on, starting an intent the package manager can't resolve throws.
		// The Google+-targeted send then fails, while the chooser, registered with an empty
		// ResolveInfo, resolves and can start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_CHOOSER), new ResolveInfo());
		activity.findViewById(R.id.btn_google_plus).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("MirrorFotoCollage", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
	}
}
