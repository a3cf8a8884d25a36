/*
 * Drives the About screen under Robolectric. The activity is set up fresh for each test, and its
 * share rows are found by position in the inflated layout. Each button click is checked by the
 * intent the shadow recorded. A second test makes the shadow application refuse intents with no
 * handler, so rate and contact must fall back to a toast. The last test reaches About from the dua
 * screen's menu through DuaScreenTest.open.
 */
package com.quavitro.ramadandua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavitro.ramadandua.activities.AboutActivity;
import com.quavitro.ramadandua.activities.DuaFragmentActivity;
import com.quavitro.ramadandua.managers.DuaManager;
import com.quavitro.ramadandua.views.ShareItemL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The About screen's rate, contact and share rows. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * JUnit makes one instance per test method, so every test gets its own created, started and
	 * resumed activity.
	 */
	private final AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

	/** The share rows follow the about text. */
	private ShareItemL row(int row) {
		// The layout root sits under the content frame, so row 0 maps to child 1 and row 2 to
		// child 3.
		ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (ShareItemL) content.getChildAt(row + 1);
	}

	/** Clicks the button of the row'th share row and returns the intent it started. */
	private Intent click(int row, int label) {
		Button button = (Button) row(row).findViewById(R.id.btnShareItem);
		// Checking the label first proves the right row was found before it is clicked.
		assertEquals(activity.getString(label), button.getText().toString());
		button.performClick();
		// Nothing is launched; the shadow hands back the intent the click started, or null if it
		// started none.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsRateContactAndShare() {
		TextView rateText = (TextView) row(0).findViewById(R.id.txtShareItemText);
		assertEquals(activity.getString(R.string.rate_text), rateText.getText().toString());

		Intent rate = click(0, R.string.btnTextRate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.quavitro.ramadandua", rate.getDataString());

		Intent contact = click(1, R.string.btnTextContact);
		assertEquals(Intent.ACTION_SENDTO, contact.getAction());
		// The subject is URI-encoded and the body is empty, so the whole mailto string must match
		// exactly.
		assertEquals("mailto:" + activity.getString(R.string.my_email) + "?subject="
				+ android.net.Uri.encode(activity.getString(R.string.email_subject)) + "&body=", contact.getDataString());

		Intent chooser = click(2, R.string.btnTextShare);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share row wraps its send intent in a chooser, so the real intent is read from
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.share_body), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOrContactWithoutAnAppShowsAToast() {
		// With checkActivities on, starting an intent that no activity resolves throws
		// ActivityNotFoundException; the toast shows the rows handle that failure.
		shadowOf(activity.getApplication()).checkActivities(true);
		row(0).findViewById(R.id.btnShareItem).performClick();
		assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
		// Clearing the toast record means the next assertion can only pass on a new toast from the
		// contact row.
		ShadowToast.reset();
		row(1).findViewById(R.id.btnShareItem).performClick();
		assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void duaScreenAboutItemOpensAbout() {
		// The static manager field outlives a single test, so it is cleared before the dua screen
		// is opened.
		DuaManager.manager = null;
		// Opens the first ashra through the shared helper, which also runs pending main-looper
		// work.
		DuaFragmentActivity dua = DuaScreenTest.open(1).get();
		shadowOf(dua).clickMenuItem(R.id.menu_about);
		assertEquals(AboutActivity.class.getName(), shadowOf(dua).getNextStartedActivity().getComponent().getClassName());
	}
}
