/*
 * Shows one DuaFragment per page in a ViewPager, with one action-bar tab per page, and keeps the
 * two in step: swiping a page selects its tab and selecting a tab moves the pager. The page count
 * and tab titles come from DuaManager's ashra titles. The key_ashra extra, a 1-based number, picks
 * the page shown first. Pausing stops PlayService and finishes the activity.
 */
package com.quavitro.ramadandua.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.baseactivities.BaseFragmentActivity;
import com.quavitro.ramadandua.fragments.DuaFragment;
import com.quavitro.ramadandua.managers.DuaManager;
import com.quavitro.ramadandua.services.PlayService;
import com.quavitro.ramadandua.utilities.LogUtility;

import java.util.ArrayList;

public class DuaFragmentActivity extends BaseFragmentActivity implements ActionBar.TabListener{

	private final String TAG = "Main Fragment Act night";
	Context c;

	ViewPager viewPager;
	ActionBar actionBar;

	int ashra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dua_fragment);
		c =this;
		actionBar= getSupportActionBar();
		// The home item is handled in onOptionsItemSelected; this makes it tappable.
		actionBar.setDisplayHomeAsUpEnabled(true);
		// A missing extra gives the default of 1, which setPagerAdapter turns into page 0.
		ashra = getIntent().getIntExtra(getString(R.string.key_ashra), 1);
		setPagerAdapter();

	}


	void setPagerAdapter(){
		viewPager = (ViewPager)findViewById(R.id.myViewPager);
		FragmentManager fragmentManager = getSupportFragmentManager();
		MyPagerAdapter pageAdapter = new MyPagerAdapter(fragmentManager);

		viewPager.setAdapter(pageAdapter);
		// Tab changes are handled in onTabSelected, so the tabs and the pager follow each other
		// from either side.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		}	);


		/* Set tabs */
		for (int i =0; i < pageAdapter.getCount(); i++)
		{
			// Tabs are added in adapter order, so a tab's position equals its page index, which
			// onTabSelected relies on.
			ActionBar.Tab tab = actionBar.newTab();
			tab.setText(pageAdapter.getPageTitle(i));
			tab.setTabListener(this);
			actionBar.addTab(tab);
		}


		LogUtility.i(TAG,"setting" + (ashra - 1));
		// This turns the 1-based ashra into a 0-based page. For example, ashra 3 opens page 2.
		viewPager.setCurrentItem(ashra -1);
	}

	@Override
	protected void onPause() {
		// Leaving the screen stops the playback service and finishes the activity, so audio does
		// not go on in the background.
		Intent intent = new Intent(c,
				PlayService.class);

		c.stopService(intent);

		finish();
		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only about and home count as handled; any other id returns false.
		boolean handled = true;
		if (item.getItemId() == R.id.menu_about) {
			Intent i = new Intent(this, AboutActivity.class);
			startActivity(i);
		}else if (item.getItemId() == android.R.id.home) {
			finish();
		}else{
			handled=false;
		}
		return handled;
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {

		/**
		 * This reads c, which onCreate sets before setPagerAdapter builds this adapter.
		 */
		DuaManager manager = DuaManager.getInstance(c);

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int pgNum) {

			DuaFragment myFragment = new DuaFragment();
			Bundle data = new Bundle();
			// The fragment gets the 1-based ashra back, so page 0 sends 1.
			data.putInt(getString(R.string.key_ashra), pgNum +1);
			myFragment.setArguments(data);
			return myFragment;

		}

		@Override
		public int getCount() {

			// The titles list is fetched again on each call, and getPageTitle needs a position
			// below this count.
			ArrayList<String> titles = manager.getAshraTitles();
			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			ArrayList<String> titles = manager.getAshraTitles();
			return titles.get(position);
		}

	}



	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

	}
}
