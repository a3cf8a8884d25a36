/*
 * Fills rows of the main list with each Item's title in bold and its description below it. Both
 * use one shared asset font, and rows handed back for reuse are used again.
 */
package com.quavitro.ramadandua.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.models.Item;

import java.util.ArrayList;

/**
 * Implementation of an Array Adapter to put
 * the Item objects in into a listview
 *
 */
public class MainListAdapter extends ArrayAdapter<Item>
{
	private String TAG = "List Adapter night"; 
	ArrayList<Item> items;
	Context c;
	
	Typeface tf;
	
	// CONSTRUCTOR
	public MainListAdapter(Context context, int resource, ArrayList<Item> objects)
	{
		super(context, resource, objects);
		items = objects;
		c = context;
		tf = Typeface.createFromAsset(c.getAssets(), "fonts/UBUNTU.TTF");
	}
	
	// GET VIEW
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		
		// Inflation happens only when no recycled row is given. A reused row has its text
		// overwritten below, unless the item is null, in which case it keeps whatever it showed
		// last.
		if ( v== null)
		{
			LayoutInflater vi = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.listitem_main, null);
		}
		
		Item i = items.get(position);
		if (i != null)
		{
			TextView txtTitle = (TextView) v.findViewById(R.id.tvItemTitle);
			// Each view is looked up and checked on its own, so a layout lacking one of them still
			// fills the other.
			if (txtTitle != null){
				txtTitle.setText(i.getTitle());
				txtTitle.setTypeface(tf, Typeface.BOLD);
			}

			TextView txtDesc = (TextView) v.findViewById(R.id.tvItemDesc);
			if (txtDesc != null){
				txtDesc.setText(i.getDesc());
				txtDesc.setTypeface(tf);
			}
		}
		
		return v;
	}
}
