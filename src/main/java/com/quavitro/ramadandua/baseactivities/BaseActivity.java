/*
 * Gives every subclass the same ActionBar: once the activity is created, its support ActionBar
 * shows the home icon and title over a sea-green background.
 */
package com.quavitro.ramadandua.baseactivities;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.quavitro.ramadandua.R;

/**
 * Base for the app's plain activities: an ActionBar in the app colors, without tabs.
 */
public class BaseActivity extends SherlockActivity
{
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Init the ActionBar
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		// A color resource is loaded as a drawable, so the bar is one flat color.
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.sea_green));
	}
}
