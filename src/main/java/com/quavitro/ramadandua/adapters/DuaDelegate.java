/*
 * Callback that lets a list adapter ask its host to play a dua by id.
 */
package com.quavitro.ramadandua.adapters;

public interface DuaDelegate {
	public void playDua(int id);
}
