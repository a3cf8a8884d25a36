/*
 * Shows the About screen by inflating its layout after BaseActivity.onCreate has set up the
 * app-colored ActionBar.
 */
package com.quavitro.ramadandua.activities;

import android.os.Bundle;

import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.baseactivities.BaseActivity;

/**
 * About the app, with rows to rate it, contact us and share it.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
