/*
 * Checks MainActivity and the screens it opens. Each test gets a freshly set-up activity, rows are
 * read from the list adapter, and each click is verified by the intent the shadow recorded. The
 * only activity actually started is FazeelatActivity, which is built from that intent.
 */
package com.quavitro.ramadandua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavitro.ramadandua.activities.AboutActivity;
import com.quavitro.ramadandua.activities.DuaFragmentActivity;
import com.quavitro.ramadandua.activities.FazeelatActivity;
import com.quavitro.ramadandua.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ashra list, the Fazeelat screen and the way to the About screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * A new instance per test method gives each test its own resumed MainActivity.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void listShowsEveryAshraAndOpensItsDuas() {
		String[] titles = activity.getResources().getStringArray(R.array.ashra_titles);
		String[] descs = activity.getResources().getStringArray(R.array.ashra_desc);
		ListView list = (ListView) activity.findViewById(R.id.lvItems);
		// There are four rows, one per ashra, matching the resource arrays read above.
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView title = (TextView) row.findViewById(R.id.tvItemTitle);
			assertEquals(titles[i], title.getText().toString());
			// The style is masked, so a bold-italic title also passes; only the bold bit is
			// checked.
			assertEquals(Typeface.BOLD, title.getTypeface().getStyle() & Typeface.BOLD);
			assertEquals(descs[i], ((TextView) row.findViewById(R.id.tvItemDesc)).getText().toString());
		}

		// Clicking position 1 must send ashra 2, because the 0-based list position becomes the
		// screen's 1-based extra.
		shadowOf(list).performItemClick(1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DuaFragmentActivity.class.getName(), started.getComponent().getClassName());
		// A default of -1 makes a missing extra fail the check instead of matching it.
		assertEquals(2, started.getIntExtra(activity.getString(R.string.key_ashra), -1));
	}

	@Test
	public void fazeelatButtonOpensTheVirtuesPage() {
		((Button) activity.findViewById(R.id.btnFazeelat)).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FazeelatActivity.class.getName(), started.getComponent().getClassName());

		// Starting the recorded intent for real checks that the target screen shows its text.
		FazeelatActivity fazeelat = Robolectric.buildActivity(FazeelatActivity.class, started).setup().get();
		ViewGroup content = (ViewGroup) fazeelat.findViewById(android.R.id.content);
		// The text is the first child of the layout root under the content frame.
		TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(fazeelat.getString(R.string.fazeelat_text), text.getText().toString());
	}

	@Test
	public void aboutMenuItemOpensAbout() {
		// Runs pending main-looper tasks before the menu click.
		DuaScreenTest.idle();
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
	}
}
