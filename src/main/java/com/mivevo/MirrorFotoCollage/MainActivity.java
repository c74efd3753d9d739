/*
 * Start screen that sends the user to photo picking, to an app store search, or to sharing a store
 * link, and loads the banner ad. Each button gets its own click listener in onCreate, and picking
 * photos finishes this activity so Back does not return here.
 */
package com.mivevo.MirrorFotoCollage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.View;
import android.widget.Toast;

import com.ads.AdManager;

public class MainActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.start).setOnClickListener(
				new View.OnClickListener() {
					public final void onClick(View v) {

						Intent intent = new Intent(
								MainActivity.this,
								PhotoPickActivity.class);
						MainActivity.this.startActivity(intent);
						// Finishing after the launch removes the start screen from the back stack.
						MainActivity.this.finish();

					}
				});
		findViewById(R.id.btn_more_apps).setOnClickListener(
				new View.OnClickListener() {
					public final void onClick(View v) {

						Uri uri = Uri
								.parse("market://search?q=pub:Sample Studio");
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						// startActivity throws ActivityNotFoundException when no app handles
						// market: URIs, and the toast reports that instead of letting the app
						// crash.
						try {
							startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(MainActivity.this, "No app store found",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
		findViewById(R.id.btn_google_plus).setOnClickListener(
				new View.OnClickListener() {
					public final void onClick(View v) {

						try {

							Intent shareIntent = ShareCompat.IntentBuilder.from(MainActivity.this)
									.setText("This app is super entertaining,you must give it a try \n"
											+ "https://play.google.com/store/apps/details?id="
											+ getPackageName()).setType("text/plain")
									.getIntent();
							// Pinning the package makes startActivity throw when that app is
							// missing, which drops into the catch branch's generic share.
							shareIntent
									.setPackage("com.google.android.apps.plus");
							startActivity(shareIntent);
						} catch (Exception e) {

							// Fallback: an unpinned ACTION_SEND wrapped in a chooser, so the user
							// picks any app that accepts plain text.
							Intent shareIntent = new Intent();
							shareIntent.setAction(android.content.Intent.ACTION_SEND);
							shareIntent.setType("text/plain");

							String body = "Hey there i am using this beautiful andoroid app "
									+ getString(R.string.app_name)
									+ "This app is super entertaining,you must give it a try "
									+ "\n\n" + "You can also download it from here "
									+ "\n\n"
									+ "https://play.google.com/store/apps/details?id="
									+ getPackageName();

							shareIntent.putExtra(Intent.EXTRA_SUBJECT,
									getString(R.string.app_name));
							shareIntent.putExtra(Intent.EXTRA_TEXT, body);
							MainActivity.this.startActivity(Intent
									.createChooser(shareIntent, "Share Via"));

						}

					}
				});
		// Runs after setContentView, since loadBannerAd looks up adView in this layout.
		AdManager.loadBannerAd(this);
	}
}
