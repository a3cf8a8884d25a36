/*
 * Base activity that sets up a tabbed action bar with the app's colours. It inflates the options
 * menu, choosing a different menu resource when smallScreen is set.
 */
package com.quavitro.ramadandua.baseactivities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.quavitro.ramadandua.R;

public class BaseFragmentActivity extends SherlockFragmentActivity
{
	/**
	 * Nothing in this class changes this flag, so activity_menu is inflated unless smallScreen is
	 * set before the menu is created.
	 */
	boolean smallScreen = false; 
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Init the ActionBar
		actionBar = getSupportActionBar();
		// Tab navigation is switched on here, so subclasses only need to add their tabs.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.sea_green));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.maroon)));
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!smallScreen) {
            getSupportMenuInflater().inflate(R.menu.activity_menu, menu);
        } else {
            getSupportMenuInflater().inflate(R.menu.activity_menu_down, menu);
        }
        return true;
    }
}
