/*
 * Holds one dua's data: an id, the arabic, trans and english strings, an audio Uri, and a flag for
 * whether it is playing, read and changed through plain getters and setters.
 */
package com.quavitro.ramadandua.models;

import android.net.Uri;

public class DuaItem {
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArabic() {
		return arabic;
	}

	public void setArabic(String arabic) {
		this.arabic = arabic;
	}

	public String getTrans() {
		return trans;
	}

	public void setTrans(String trans) {
		this.trans = trans;
	}

	public String getEnglish() {
		return english;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public Uri getAudioUri() {
		return audioUri;
	}

	public void setAudioUri(Uri audioUri) {
		this.audioUri = audioUri;
	}

	private int id;
	private String arabic;
	private String trans;
	private String english;
	/**
	 * These two fields have package access, so classes in the models package can change them
	 * without going through the setters.
	 */
	Uri audioUri;
	boolean isPlaying;
	
	/**
	 * Leaves id at 0, the strings and Uri null, and isPlaying false until setters fill them.
	 */
	public DuaItem(){}

	public DuaItem(int id, String arabic, String trans, String english, Uri audioUri,
			boolean isPlaying) {

		this.id = id;
		this.arabic = arabic;
		this.trans = trans;
		this.english = english;
		this.audioUri = audioUri;
		this.isPlaying = isPlaying;

	}

}
