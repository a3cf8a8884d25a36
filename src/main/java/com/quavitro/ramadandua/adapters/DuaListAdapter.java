/*
 * Builds one row per dua, showing the Arabic text, transliteration and English, plus a play/stop
 * button whose icon follows the item's playing flag. The adapter plays no audio itself: a tap
 * hands the item's id to the DuaDelegate. The host changes the playing flags and calls
 * notifyDataSetChanged, which makes getView redraw the rows with the right icon.
 */
package com.quavitro.ramadandua.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.managers.Farsi;
import com.quavitro.ramadandua.models.DuaItem;

import java.util.ArrayList;

public class DuaListAdapter extends ArrayAdapter<DuaItem>
{
	Context c;
	Typeface tf;
	int child;
	Drawable play, stop, play_disabled;
	DuaDelegate delegate;
	
	ArrayList<DuaItem> items;
	
	/**
	 * textViewResourceId is the layout inflated for every row, not a TextView id. The list passed
	 * in is the one getView reads, so the host's later changes to its items show after a redraw.
	 */
	public DuaListAdapter(Context context, int textViewResourceId, ArrayList<DuaItem> objects, DuaDelegate delagate)
	{
		super(context, textViewResourceId, objects);
		c = context;
		items = objects;
		child = textViewResourceId;
		this.delegate = delagate;
		
		// Loaded once here and reused for the transliteration and English text of every row.
		tf = Typeface.createFromAsset(c.getAssets(), "fonts/UBUNTU.TTF");
		
		// Load the play and stop icons
		play = c.getResources().getDrawable(R.drawable.play_button);
		stop = c.getResources().getDrawable(R.drawable.stop_button);
		play_disabled = c.getResources().getDrawable(R.drawable.play_disabled);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is ignored, so no row is recycled
		// and no earlier button state carries over.
		View view = inflater.inflate(child, null);
		
		TextView tvArabic = (TextView) view.findViewById(R.id.tvArabic);
		TextView tvTrans = (TextView) view.findViewById(R.id.tvTrans);
		TextView tvEnglish = (TextView) view.findViewById(R.id.tvEnglish);
		
		DuaItem item = items.get(position);
		
		String ar = item.getArabic();
		// Below Jelly Bean the Arabic text is run through Farsi.Convert and given its own asset
		// font. From Jelly Bean on, the string is shown as it is. DuaManager picks different
		// Arabic arrays on the same version split.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			ar = Farsi.Convert(ar);
			tvArabic.setTypeface(Typeface.createFromAsset(c.getAssets(), "fonts/KacstOffice.ttf"));
		}
		tvArabic.setText(ar);
		
		tvTrans.setText(item.getTrans());
		tvTrans.setTypeface(tf);
		
		tvEnglish.setText(item.getEnglish());
		tvEnglish.setTypeface(tf);
		
		ImageButton imgButton = (ImageButton)view.findViewById(R.id.playStopButton);
		// DuaManager.createURI gives null when no raw resource named dua_<ashra>_<index> exists,
		// e.g. dua_2_5 for the sixth dua of ashra 2.
		if (item.getAudioUri()==null)			// Resource not recognized, hide the play button
		{
			imgButton.setVisibility(View.GONE);
		}			
		else
		{
			if(item.isPlaying()) imgButton.setImageDrawable(stop);
			else imgButton.setImageDrawable(play);
		
			// The item rides on the button's tag, so the click handler reads the id from the view
			// that was tapped.
			imgButton.setTag(item);
			imgButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View btn) {
					DuaItem item = (DuaItem) btn.getTag();
					// The id is the item's index in the list, as DuaManager assigns it, so the
					// delegate can index its own list with it.
					delegate.playDua(item.getId());
				}
			});
		}
			
		return view;
	}
}
