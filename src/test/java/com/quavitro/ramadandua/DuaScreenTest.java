/*
 * Tests the tabbed dua screen. open builds DuaFragmentActivity with an optional ashra extra and
 * idles the main looper. The helpers page, row and text then take pages from the fragment manager
 * and rows from each page's list adapter, and AboutTest and PlayTest reuse them. Tests check that
 * the requested ashra's tab and page are selected and that tab and pager selection follow each
 * other. They also check that home and pause finish the activity and stop PlayService, and that
 * Farsi shapes letters.
 */
package com.quavitro.ramadandua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavitro.ramadandua.activities.DuaFragmentActivity;
import com.quavitro.ramadandua.managers.DuaManager;
import com.quavitro.ramadandua.managers.Farsi;
import com.quavitro.ramadandua.services.PlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A dua page, tabs and pages in step, leaving the screen, and Arabic shaping. */
@RunWith(RobolectricTestRunner.class)
public class DuaScreenTest {

	@Before
	public void freshManager() {
		// DuaManager.manager is static and survives between tests in the same process, so it is
		// cleared before each one.
		DuaManager.manager = null;
	}

	static ActivityController<DuaFragmentActivity> open(int ashra) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuaFragmentActivity.class);
		// An ashra of zero or less leaves the extra out, so the screen's default is exercised.
		if (ashra > 0)
			intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_ashra), ashra);
		// setup drives the activity through create, start, post-create, resume and visible in
		// order.
		ActivityController<DuaFragmentActivity> controller = Robolectric.buildActivity(DuaFragmentActivity.class, intent).setup();
		// Pending main-looper tasks run only when idled, so pages built by posted work exist only
		// after this.
		idle();
		return controller;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page of the given position, as the pager's adapter tags it. */
	static View page(DuaFragmentActivity activity, int position) {
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.myViewPager + ":" + position).getView();
	}

	static View row(View page, int index) {
		ListView list = (ListView) page.findViewById(R.id.listDuas);
		// Asking the adapter for a fresh row with no recycled view lets rows off the screen be
		// read too.
		return list.getAdapter().getView(index, null, list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void secondAshraOpensOnItsPageWithItsDuas() {
		DuaFragmentActivity activity = open(2).get();
		ActionBar bar = activity.getSupportActionBar();
		String[] titles = activity.getResources().getStringArray(R.array.ashra_titles);
		// There are four tabs, one per entry of ashra_titles, and the loop checks each label in
		// order.
		assertEquals(4, bar.getTabCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], bar.getTabAt(i).getText().toString());
		// Ashra 2 gives index 1, so the 1-based extra becomes a 0-based tab and page.
		assertEquals(1, bar.getSelectedNavigationIndex());
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.myViewPager)).getCurrentItem());

		View page = page(activity, 1);
		assertEquals(titles[1], text(page, R.id.tvTitleBigView));
		assertEquals(activity.getResources().getStringArray(R.array.ashra_intros)[1], text(page, R.id.tvDescBigView));
		// For ashra 2 the page lists the ashra2_with Arabic array, paired by index with the
		// transliteration and English arrays.
		String[] arabic = activity.getResources().getStringArray(R.array.dua_arabic_ashra2_with);
		String[] trans = activity.getResources().getStringArray(R.array.dua_trans_ashra2);
		String[] english = activity.getResources().getStringArray(R.array.dua_english_ashra2);
		ListAdapter duas = ((ListView) page.findViewById(R.id.listDuas)).getAdapter();
		assertEquals(arabic.length, duas.getCount());
		for (int i = 0; i < arabic.length; i++) {
			View row = row(page, i);
			assertEquals(arabic[i], text(row, R.id.tvArabic));
			assertEquals(trans[i], text(row, R.id.tvTrans));
			assertEquals(english[i], text(row, R.id.tvEnglish));
			// Every dua on this page has a visible play button, unlike the page 3 row in the next
			// test.
			assertEquals(View.VISIBLE, row.findViewById(R.id.playStopButton).getVisibility());
		}
	}

	@Test
	public void tabsAndPagesStayInStep() {
		DuaFragmentActivity activity = open(2).get();
		ActionBar bar = activity.getSupportActionBar();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.myViewPager);

		// Selecting tab 3 must move the pager, and idling lets any posted page change run first.
		bar.selectTab(bar.getTabAt(3));
		idle();
		assertEquals(3, pager.getCurrentItem());
		// the other duas have no audio, so their rows show no play button
		View page = page(activity, 3);
		assertEquals(activity.getResources().getStringArray(R.array.ashra_titles)[3], text(page, R.id.tvTitleBigView));
		assertEquals(View.GONE, row(page, 0).findViewById(R.id.playStopButton).getVisibility());

		// In the other direction, a pager change must reselect the tab at once, without idling.
		pager.setCurrentItem(0);
		assertEquals(0, bar.getSelectedNavigationIndex());
	}

	@Test
	public void startWithoutAshraOpensTheFirst() {
		// open(0) sends no ashra extra at all, so the first tab and page are expected.
		DuaFragmentActivity activity = open(0).get();
		assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals(activity.getResources().getStringArray(R.array.ashra_titles)[0],
				text(page(activity, 0), R.id.tvTitleBigView));
	}

	@Test
	public void homeItemAndPauseLeaveTheScreen() {
		DuaFragmentActivity activity = open(1).get();
		// Home-as-up is set on this screen, so the home item exists to be clicked.
		assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());

		// A second activity, opened only to be paused, must finish itself and ask PlayService to
		// stop.
		ActivityController<DuaFragmentActivity> paused = open(1).pause();
		assertTrue(paused.get().isFinishing());
		// The shadow application records each stop request, and this reads the next one.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(PlayService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void farsiJoinsArabicLetters() {
		// seen, lam, meem become their initial, medial and final forms
		assertEquals("\uFEB3\uFEE0\uFEE2", Farsi.Convert("\u0633\u0644\u0645"));
	}
}
