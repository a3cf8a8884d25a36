/*
 * Tests the play button path. A tap on a dua row sends PlayService a start intent carrying the dua
 * id, the ashra and a stop flag. The test starts the service from that intent itself, and the icon
 * change shows the activity heard back from it. Each startCommand on the same service gets a
 * rising start id. The second test listens for the key_to_activity local broadcast, then starts
 * the service with no dua and with a null intent, and expects no broadcast.
 */
package com.quavitro.ramadandua;

import static com.quavitro.ramadandua.DuaScreenTest.idle;
import static com.quavitro.ramadandua.DuaScreenTest.open;
import static com.quavitro.ramadandua.DuaScreenTest.page;
import static com.quavitro.ramadandua.DuaScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageButton;

import com.quavitro.ramadandua.activities.DuaFragmentActivity;
import com.quavitro.ramadandua.managers.DuaManager;
import com.quavitro.ramadandua.services.PlayService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A dua's play button plays its clip through PlayService and turns to stop while it plays. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * The Robolectric application, which records every service the taps start.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Clears the static manager, then gives every data source a clip of 1000 ms that prepares
		// in 0 ms, so the 2 s idle in the first test outlasts it.
		DuaManager.manager = null;
		// Robolectric's media player plays only what it is told about.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private ImageButton button(DuaFragmentActivity activity, int page) {
		return (ImageButton) row(page(activity, page), 0).findViewById(R.id.playStopButton);
	}

	private int icon(DuaFragmentActivity activity, int page) {
		// getCreatedFromResId gives the drawable's resource id, so icons are compared by id and
		// not by pixels.
		return shadowOf(button(activity, page).getDrawable()).getCreatedFromResId();
	}

	/** Taps the first dua's button of page 0 and returns the intent it started. */
	private Intent tap(DuaFragmentActivity activity) {
		button(activity, 0).performClick();
		// Each call takes the next recorded service intent, so every tap must start exactly one.
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void playButtonPlaysAndStopsTheDua() {
		DuaFragmentActivity activity = open(1).get();
		assertEquals(R.drawable.play_button, icon(activity, 0));

		Intent play = tap(activity);
		assertEquals(PlayService.class.getName(), play.getComponent().getClassName());
		// The first row is dua 0, and page 0 is ashra 1.
		assertEquals(0, play.getIntExtra(app.getString(R.string.key_dua_id), -1));
		assertEquals(1, play.getIntExtra(app.getString(R.string.key_ashra), -1));
		// Each default is the opposite of the expected value, so a missing extra fails.
		assertFalse(play.getBooleanExtra(app.getString(R.string.key_stop_now), true));
		// The activity only asks for the service; the test builds it and starts it with start id 1
		// so playback really begins.
		ServiceController<PlayService> service = Robolectric.buildService(PlayService.class, play).create().startCommand(0, 1);
		// Idling delivers the service's news to the activity, which swaps the icon to stop.
		idle();
		assertEquals(R.drawable.stop_button, icon(activity, 0));
		// the page of the second ashra has a dua 0 too, and keeps its play icon
		assertEquals(R.drawable.play_button, icon(activity, 1));

		// A second tap on the same row now sends a stop request.
		Intent stop = tap(activity);
		assertTrue(stop.getBooleanExtra(app.getString(R.string.key_stop_now), false));
		// The same service instance receives the stop with the next start id, 2.
		service.withIntent(stop).startCommand(0, 2);
		idle();
		assertEquals(R.drawable.play_button, icon(activity, 0));

		// a clip that plays to its end brings the play icon back
		service.withIntent(tap(activity)).startCommand(0, 3);
		// Idling prepares the clip with its 0 ms delay and starts it.
		idle();
		assertEquals(R.drawable.stop_button, icon(activity, 0));
		// Two seconds outlast the 1000 ms clip, so it completes and the play icon returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(R.drawable.play_button, icon(activity, 0));
	}

	@Test
	public void startWithoutDuaPlaysNothing() {
		// Declared final so the anonymous receiver can add each broadcast it gets.
		final List<Intent> received = new ArrayList<Intent>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter(app.getString(R.string.key_to_activity)));

		// The start intent carries no dua id extra.
		ServiceController<PlayService> service =
				Robolectric.buildService(PlayService.class, new Intent(app, PlayService.class)).create().startCommand(0, 1);
		// a sticky restart after the process was killed delivers no intent
		service.get().onStartCommand(null, 0, 2);
		// LocalBroadcastManager delivers on the main looper, so idling flushes any broadcast; none
		// may arrive.
		idle();
		assertTrue(received.isEmpty());
	}
}
