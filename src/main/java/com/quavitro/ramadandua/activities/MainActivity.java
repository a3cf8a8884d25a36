/*
 * Builds the ashra list from two parallel resource arrays, titles and descriptions, and shows it
 * through MainListAdapter. Tapping a row opens DuaFragmentActivity at that row, and the Fazeelat
 * button and the about menu item open their own screens. onCreate has to run its steps in order,
 * because later steps use the views and items set by earlier ones.
 */
package com.quavitro.ramadandua.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.adapters.MainListAdapter;
import com.quavitro.ramadandua.baseactivities.BaseActivity;
import com.quavitro.ramadandua.models.Item;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

	private static String TAG="Main List night";
	ArrayList<Item> items;
	Context c;

	Button btnFazeelat;
	TextView tvDate;
	View v;

	ListView allItemsList;
	MainListAdapter adapter ;

	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> list, View view, int pos,
				long id) {
			// pos+1 matches the 1-based key_ashra that DuaFragmentActivity reads, so row 0 opens
			// its first page.
			Intent intent = new Intent(c,DuaFragmentActivity.class)
			.putExtra(c.getString(R.string.key_ashra), pos+1 );
			startActivity(intent);
			
		}
	};

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId()==R.id.btnFazeelat){
				Intent i = new Intent(c, FazeelatActivity.class);
				startActivity(i);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		c=this;

		// initUI finds the views and loadData fills items, and updateUI and setListener both need
		// these.
		initUI();
		loadData();
		updateUI();
		setListener();
	}

	/* Initialize the UI*/
	private void initUI(){
		allItemsList = (ListView)findViewById(R.id.lvItems);
		btnFazeelat = (Button)findViewById(R.id.btnFazeelat);
		
		Typeface tf = Typeface.createFromAsset(c.getAssets(),
				"fonts/UBUNTU.TTF");
		
		btnFazeelat.setTypeface(tf);
	}

	private void loadData(){
		items = getItems();
	}

	/* set up the adapter */
	private void updateUI(){
		// With an empty list no adapter is set, and setListener also skips the row listener.
		if (!items.isEmpty()){
			adapter = new MainListAdapter
					(this,R.layout.listitem_main,items);
			allItemsList.setAdapter(adapter);
		}
	}

	private void setListener(){
		if (!items.isEmpty()){
			allItemsList.setOnItemClickListener(itemListener);
		}
		btnFazeelat.setOnClickListener(listener);
	}

	/* creating the items to be put into the list */
	private ArrayList<Item> getItems(){
		ArrayList<Item> items = new ArrayList<Item>();
		Resources resources = getResources();
		TypedArray titles =
				resources.obtainTypedArray(R.array.ashra_titles);

		TypedArray desc =
				resources.obtainTypedArray(R.array.ashra_desc);

		// The loop count comes from titles, so desc must have at least as many entries, read at
		// the same index i.
		for (int i=0;i<titles.length(); i++){
			Item item = new Item(titles.getString(i),
					desc.getString(i));
			items.add(item);
		}
		// Both typed arrays are recycled only after every string has been read from them.
		titles.recycle();
		desc.recycle();

		return items;

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the about item is handled; any other item returns false.
		boolean handled=false;
		if (item.getItemId() == R.id.menu_about){
			Intent i = new Intent(this,AboutActivity.class);
			startActivity(i);
			handled=true;
		}
		return handled;
	}

	/**
	 * Does the same as listener for btnFazeelat and ignores any other view id.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.btnFazeelat){
			Intent i = new Intent(this, FazeelatActivity.class);
			startActivity(i);
		}
	}

}
