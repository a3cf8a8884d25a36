package com.quavitro.ramadandua.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;

import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.utilities.LogUtility;

/**
 * Started, unbound service that plays one raw audio clip per start command. It reports the play or
 * stop state to the activity through local broadcasts.
 */
public class PlayService extends Service implements AudioManager.OnAudioFocusChangeListener,
		MediaPlayer.OnErrorListener {
	private final static String TAG = "PlayService";
	Context context;
	Button btnPlay, btnStop;
	MediaPlayer mediaPlayer;
	AudioManager audioManager;
	Uri dua;
	int duaNumber;
	boolean isPrepared = false, isPlaying = false;
	/**
	 * -1 means no dua has been selected yet.
	 */
	int duaId = -1;
	int ashra = -1;
	
	MediaPlayer.OnCompletionListener completeListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {

			stopRecitation();

		}

	};

	@Override
	public void onCreate() {

		LogUtility.i(TAG, "on create");
		// Must be set before createURI, which reads the package name from context.
		context = this;

		// No intent has been read yet, so the URI is built from the -1 defaults. It falls back to
		// "notfound" unless a matching raw resource exists.
		createURI(ashra, duaId);

		createMediaPlayer();

		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtility.i(TAG, "On start command");

		// Any clip in progress is stopped first, so only one plays and the previous button is
		// reset.
		if (isPlaying) {
			stopRecitation();
		}

		// A sticky restart after the process was killed delivers a null intent: no dua is chosen.
		if (intent == null) intent = new Intent();
		boolean stopNow = intent.getBooleanExtra(getString(R.string.key_stop_now), false);
		duaId = intent.getIntExtra(getString(R.string.key_dua_id), -1);
		ashra = intent.getIntExtra(getString(R.string.key_ashra), -1);
		createURI(ashra, duaId);

		// Plays only when a dua id was supplied and stop was not requested; otherwise this stops,
		// which does nothing if nothing is playing.
		if (!stopNow && duaId != -1) {
			startRecitation();
		} else {
			stopRecitation();
		}

		return super.onStartCommand(intent, flags, startId);

	}

	/*
	 * Create the media player when starting up
	 */
	private void createMediaPlayer() {
		// If create returns null, the service stops itself; later calls check for a null player.
		mediaPlayer = MediaPlayer.create(context, dua);

		if (mediaPlayer != null) {
			mediaPlayer.setLooping(false);
			mediaPlayer.setOnCompletionListener(completeListener);
			mediaPlayer.setVolume(1.0f, 1.0f);
			mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
			mediaPlayer.setOnErrorListener(this);

			// This only fetches AudioManager; focus is requested each time a clip starts.
			createAudioFocus();
		} else {
			stopSelf();
		}
	}

	/*
	 * Request audio focus
	 */
	private boolean requestAudioFocus() {
		boolean audioFocusGained = false;

		LogUtility.i(TAG, "requesting audio focus");
		int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			LogUtility.i(TAG, "focus gained");
			// Set the volume of the stream
			int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
			audioFocusGained = true;
		}

		return audioFocusGained;
	}

	private void createAudioFocus() {
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	/*
	 * release the media player when destroyed
	 */
	@Override
	public void onDestroy() {

		LogUtility.i(TAG, "on destroy");

		if (mediaPlayer != null) {
			stopRecitation();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/*
	 * Set the URI path to appropriate dua according to ashra and dua id.
	 */
	private void createURI(int ashra, int duaID) {
		// For example, ashra 2 and duaID 5 give raw/dua_2_5. getIdentifier returns 0 when no such
		// resource exists.
		String fileName = "dua_" + ashra + "_" + duaID;

		int rID = getResources().getIdentifier(context.getPackageName() + ":raw/" + fileName, null, null);

		// if not found default to not found
		if (rID == 0) {
			fileName = "notfound";
			rID = getResources().getIdentifier(context.getPackageName() + ":raw/" + fileName, null, null);
		}

		String path = "android.resource://" + context.getPackageName() + "/" + rID;
		dua = Uri.parse(path);
	}

	/*
	 * Reset the media player, set the data, prepare, start, change layout.
	 */

	private void startRecitation() {
		LogUtility.i(TAG, "starting to play: " + duaId);

		if (mediaPlayer != null) {
			try {
				// reset returns the player to idle so setDataSource can be called again after a
				// stop or an earlier clip.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(context, dua);
				mediaPlayer.prepare();
			} catch (Exception e) {
				LogUtility.i(TAG, e.getMessage());
				stopRecitation();
				return;
			}
			try {

//				 Request audio focus - if granted, play clip and change
//				 layout to show the stop button.
				if (requestAudioFocus()) {
					mediaPlayer.setLooping(false);
					mediaPlayer.start();
					// stopRecitation acts only when this flag is true, so it is set only after
					// start succeeds.
					isPlaying = true;
					String showStop = getString(R.string.show_stop_button);
					changeLayout(duaId, showStop);
				} else {
					stopSelf();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			stopSelf();
		}

	}

	/*
	 * Stop the recitation if playing and change layout to initial.
	 */
	private void stopRecitation() {
		LogUtility.i(TAG, "starting to stop: " + duaId);
		// Completion, focus loss, errors and destroy all call this; the flag makes the stop and
		// broadcast happen once per play.
		if (mediaPlayer != null && isPlaying) {

			mediaPlayer.stop();

//			 Abandon audio focus
			abandonAudioFocus();

			isPlaying = false;
			String showPlay = getString(R.string.show_play_button);

//			 Change layout back to initial.
			changeLayout(duaId, showPlay);

		}
	}

	private void abandonAudioFocus() {
		LogUtility.i(TAG, "abandon audio focus change");
		audioManager.abandonAudioFocus(this);
	}

	private void changeLayout(int duaId, String showWhat) {
		sendBroadcast(duaId, showWhat);
	}

	private void sendBroadcast(int duaId, String showWhat) {

		LogUtility.i(TAG, "sending broadcast to change layout : " + duaId + " to show: " + showWhat);

		Intent intent = new Intent();
		intent.setAction(getString(R.string.key_to_activity));
		intent.putExtra(getString(R.string.key_dua_id), duaId);
		intent.putExtra(getString(R.string.key_show_what), showWhat);
		// Ashra and dua id together let the activity find the matching item.
		intent.putExtra(context.getString(R.string.key_ashra), ashra);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

	}

	@Override
	public void onAudioFocusChange(int focusChange) {

		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			// RESUME PLAYBACK FROM THE POSITION
			LogUtility.i(TAG, "audio focus gain");
			if (mediaPlayer != null) {
				// isPlaying stays true during a transient pause, so a clip paused on focus loss
				// resumes here. Volume is restored after ducking.
				if (isPlaying)
					mediaPlayer.start();
				mediaPlayer.setVolume(1.0f, 1.0f);
			}
			break;
		case AudioManager.AUDIOFOCUS_LOSS:
			// Lost focus for an unbounded amount of time: stop playback
			LogUtility.i(TAG, "audio focus loss");
			stopRecitation();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			// Lost focus for a short time: pause playback, it is likely
			// to resume
			LogUtility.i(TAG, "audio focus loss transient");
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// Lost focus for a short time, but it's ok to keep playing
			// at an attenuated level
			LogUtility.i(TAG, "audio focus loss duck");
			if (mediaPlayer.isPlaying())
				mediaPlayer.setVolume(0.5f, 0.5f);
			break;
		}

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		LogUtility.i(TAG, "error in  media player handled");
		stopRecitation();
		stopSelf();
		// Returning true marks the error handled, so the completion listener is not also called.
		return true;
	}

}
