/*
 * Shows the virtues screen: the base class styles the ActionBar first, then the fazeelat layout
 * becomes the content.
 */
package com.quavitro.ramadandua.activities;

import android.os.Bundle;

import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.baseactivities.BaseActivity;

/**
 * The virtues (fazeelat) of Ramadan.
 */
public class FazeelatActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fazeelat);
	}
}
