/*
 * Shows one ashra's duas in a list under that ashra's title and intro, and starts PlayService when
 * a dua's button is tapped. The service is given the dua's index, the ashra and whether to stop.
 * Local broadcasts with the key_to_activity action then report play or stop for a dua. The
 * receiver filters them by ashra, sets that dua's playing flag and redraws the list. It listens
 * only between onResume and onPause.
 */
package com.quavitro.ramadandua.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.adapters.DuaDelegate;
import com.quavitro.ramadandua.adapters.DuaListAdapter;
import com.quavitro.ramadandua.managers.DuaManager;
import com.quavitro.ramadandua.models.DuaItem;
import com.quavitro.ramadandua.services.PlayService;
import com.quavitro.ramadandua.utilities.LogUtility;

import java.util.ArrayList;

/**
 * Fragment class - each of these contains a list of duas 
 * Currently there are four of these.
 * 
 *
 */
public class DuaFragment extends SherlockFragment implements DuaDelegate {
	
	private final String TAG = "dua fragment";
	
	Context c;
	ListView listDua;
	View v;
	
	TextView txtTitle, txtDesc;
	
	/**
	 * ashra is 1-based and picks both the duas loaded and which broadcasts this fragment acts on.
	 */
	int ashra, duaNum;
	ArrayList<DuaItem> duas = new ArrayList<DuaItem>();
	
	DuaListAdapter adapter;
	DuaManager manager;
	
	BroadcastReceiver btnReciever = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String showWhat = intent.getStringExtra(getString(R.string.key_show_what));
			// Missing extras default to -1. changeButton's range check drops a dua id of -1.
			int duaId = intent.getIntExtra(getString(R.string.key_dua_id), -1);
			int ashraReceived = intent.getIntExtra(getString(R.string.key_ashra), -1);
			LogUtility.i(TAG, "broadcast received by: " + ashra);
			
			// Every dua fragment's receiver gets each broadcast, so only the one for the matching
			// ashra updates; e.g. a broadcast for ashra 3 is ignored by the fragments for 1, 2 and
			// 4.
			if (ashraReceived == ashra)
				changeButton(duaId, showWhat);
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		c = getActivity();
		
		Bundle data = getArguments();
		// Arguments must be set before the fragment is created. getInt falls back to ashra 1 when
		// the key is absent.
		ashra = data.getInt(c.getString(R.string.key_ashra), 1);
		manager = DuaManager.getInstance(c);
		
		super.onCreate(savedInstanceState);
	}
	
	
	// Registers the broadcast reciever that alters the play button
	@Override
	public void onResume()
	{
		if (btnReciever != null){
			// Registered an intentfilter to filter for particular results
			IntentFilter intentFilter = new IntentFilter(getString(R.string.key_to_activity));
			LocalBroadcastManager.getInstance(c).registerReceiver(btnReciever, intentFilter);
		}
		
		super.onResume();
	}
	
	
	// Unregister the broadcast reciever
	@Override
	public void onPause()
	{
		LocalBroadcastManager.getInstance(c).unregisterReceiver(btnReciever);
		super.onPause();
	}
	
	// Change the play/stop status of the button for the given dua
	protected void changeButton(int duaId, String changeWhat)
	{
		if (adapter == null) return;
		// duaId is an index into duas, so ids outside 0..size-1 are ignored, as is any call made
		// before the adapter exists.
		if (duaId<0 || duaId>=duas.size()) return;
		
		LogUtility.i(TAG, "changing button: "+changeWhat+": "+duaId);
		// Only the show_play_button value clears the flag; any other value marks the dua as
		// playing.
		if (changeWhat.equals(getString(R.string.show_play_button))){
			duas.get(duaId).setPlaying(false);
		}
		else{
			duas.get(duaId).setPlaying(true);
		}
		// The adapter wraps this same list object, so redrawing picks up the changed flag and
		// swaps the icon.
		adapter.notifyDataSetChanged();
	}
	
	// Creates the view seen pager
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LogUtility.i(TAG, "creating fragment: "+ashra);
		
		v = inflater.inflate(R.layout.fragment_dua, container, false);
		// Order matters: views are found first, then loadData replaces duas, and only then is the
		// adapter built on the new list.
		initUI();
		loadData();
		updateUI();
		
		return v;
	}


	/**
	 * Initiates variables and locates ui elements
	 */
	private void initUI()
	{
		listDua = (ListView) v.findViewById(R.id.listDuas);
		txtTitle = (TextView) v.findViewById(R.id.tvTitleBigView);
		txtDesc = (TextView) v.findViewById(R.id.tvDescBigView);
		
		Typeface tf_en = Typeface.createFromAsset(c.getAssets(), "fonts/UBUNTU.TTF");
	}


	/**
	 * Loads data from the manager
	 */
	private void loadData()
	{
		// This replaces the list object, so an adapter made before this call would keep showing
		// the old, empty list.
		duas = manager.getDuas(ashra);
	}


	/**
	 * Updates the UI with the loaded data
	 */
	private void updateUI()
	{
		adapter = new DuaListAdapter(c, R.layout.listitem_dua, duas, this);
		listDua.setAdapter(adapter);
		
		setText(ashra);
	}
		
	private void setText(int a)
	{
		ArrayList<String> titles = manager.getAshraTitles();
		
		ArrayList<String> intros = manager.getAshraIntros();
		
		if(txtTitle!=null) 
		txtTitle.setText(titles.get(a-1));
		
		if(txtDesc!=null){
			txtDesc.setText(intros.get(a-1));
		}
		
	}
	
	@Override
	public void playDua(int duaId) {
		// duaId is the item's index, as set by DuaManager, so it indexes duas directly.
		DuaItem item = duas.get(duaId);
		
		Intent intent = new Intent(c, PlayService.class);
		// Passing the current playing flag lets the same button toggle: a dua already playing is
		// sent with stop set to true.
		intent.putExtra(c.getString(R.string.key_stop_now), item.isPlaying());
		intent.putExtra(c.getString(R.string.key_dua_id), duaId);
		intent.putExtra(c.getString(R.string.key_ashra), ashra);
		
		c.startService(intent);
	}
}
