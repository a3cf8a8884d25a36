package com.quavitro.ramadandua.managers;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;

import com.quavitro.ramadandua.R;
import com.quavitro.ramadandua.models.DuaItem;

import java.util.ArrayList;

/**
 * Manages the loading and getting operations of the app
 * This class is a singleton
 * 
 *
 */
public class DuaManager 
{
	/**
	 * Single shared instance; the Context from the first call is kept for all later calls.
	 */
	public static DuaManager manager = null;
	Context c;
	
	private DuaManager(Context c){
		this.c = c;
	}
	
	/**
	 * Provides the manager instance
	 * 
	 * @param c - the context
	 * @return - the manager
	 */
	public static DuaManager getInstance(Context c)
	{
		if (manager == null) manager = new DuaManager(c);
		return manager;
	}
	
	/***
	 * Returns the number of duas contained in this ashra
	 * 
	 * @param ashra - the ashra whose duas are counted
	 * @return the number of duas in this ashra
	 */
	public int getDuaCount(int ashra)
	{
		// Get the arabic dua array
		Resources resources = c.getResources();
		TypedArray arabic = null;
		
		// Ashra 4 is the "others" set; any value other than 2, 3 or 4 is treated as ashra 1.
		if (ashra == 4)
		{
			arabic = resources.obtainTypedArray(R.array.dua_arabic_others);		
		}
		else if (ashra == 3)
		{
			arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra3);
		}
		else if (ashra == 2)
		{
			arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra2);
		}
		else
		{
			arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra1);
		}
		// This counts the plain Arabic array, not the "_with" variant that getDuas loads on API 16
		// and later.
		int count = arabic.length();
		arabic.recycle();
		return count;
	}
	
	/**
	 * Order follows the ashra_titles resource; index 0 belongs to ashra 1.
	 */
	public ArrayList<String> getAshraTitles(){
		ArrayList<String> titles = new ArrayList<String>();
		TypedArray titleArray = c.getResources().obtainTypedArray(R.array.ashra_titles);
		
		for(int i = 0; i < titleArray.length(); i++){
			titles.add(titleArray.getString(i));
		}
		titleArray.recycle();
		
		return titles;
	}
	
	public ArrayList<String> getAshraIntros(){
		ArrayList<String> titles = new ArrayList<String>();
		TypedArray titleArray = c.getResources().obtainTypedArray(R.array.ashra_intros);
		
		for(int i = 0; i < titleArray.length(); i++){
			titles.add(titleArray.getString(i));
		}
		titleArray.recycle();
		
		return titles;
	}
	
	public ArrayList<DuaItem> getDuas(int ashra)
	{
		ArrayList<DuaItem> duas = new ArrayList<DuaItem>();
		Resources resources = c.getResources();
		TypedArray arabic, eng, trans;
		
		if (ashra == 4)
		{
			// Below API 16 the plain Arabic array is loaded, and DuaListAdapter reshapes it for
			// display; newer versions get the "_with" array.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) arabic = resources.obtainTypedArray(R.array.dua_arabic_others);
			else arabic = resources.obtainTypedArray(R.array.dua_arabic_others_with);
			eng = resources.obtainTypedArray(R.array.dua_english_others);
			trans = resources.obtainTypedArray(R.array.dua_trans_others);			
		}
		else if (ashra == 3)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra3);
			else arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra3_with);
			eng = resources.obtainTypedArray(R.array.dua_english_ashra3);
			trans = resources.obtainTypedArray(R.array.dua_trans_ashra3);
		}
		else if (ashra == 2)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra2);
			else arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra2_with);
			eng = resources.obtainTypedArray(R.array.dua_english_ashra2);
			trans = resources.obtainTypedArray(R.array.dua_trans_ashra2);
		}
		else
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra1);
			else arabic = resources.obtainTypedArray(R.array.dua_arabic_ashra1_with);
			eng = resources.obtainTypedArray(R.array.dua_english_ashra1);
			trans = resources.obtainTypedArray(R.array.dua_trans_ashra1);
		}
		
		// The Arabic array's length drives the loop, so the English and transliteration arrays
		// need at least as many entries.
		for (int i=0; i<arabic.length(); i++)
		{
			// The id is the position i, which DuaFragment uses as a list index; every item starts
			// as not playing.
			DuaItem item = new DuaItem(	i,
										arabic.getString(i),
										trans.getString(i),
										eng.getString(i),
										createURI(ashra, i),
										false);
			duas.add(item);
		}
		arabic.recycle();
		eng.recycle();
		trans.recycle();
		
		return duas;
	}
	
	/**
	 * Generates the Uri for this dua
	 * 
	 * @param ashra - the ashra this is in
	 * @param duaID - the dua number we're on
	 * @return uri - the generated audio uri, or null if there is no raw resource
	 */
	private Uri createURI(int ashra, int duaID)
	{
		Uri uri = null;
		
		// Generate URI
		String fileName = "dua_"+ashra+"_" + duaID;	// Gets the uri for this dua
		// getIdentifier returns 0 when no such raw file exists, which leaves the uri null, and the
		// list then hides the play button.
		int rID = c.getResources().getIdentifier(c.getPackageName()+":raw/"+fileName, null, null);
		if (rID != 0)
		{
			// The audio is addressed by numeric resource id rather than by file name.
			String path = "android.resource://"+c.getPackageName()+"/"+rID;
			uri = Uri.parse(path);		
		}
		
		return uri;
	}
}
