package com.quavitro.devstufflubna.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavitro.devstufflubna.R;

/**
 * 
 * This a General Custom for having a text and a button
 * and on the click of the button it can rate, send email,
 * share or go to the website.
 * Subclasses decide which action each button performs.
 *
 */

public abstract class ShareItemLayout extends LinearLayout{

	private static final String TAG ="share Item Layout";

	Context c;
	TextView ItemText;
	Button ItemBtn;

	// the font
	Typeface font;

	protected String emailID;
	protected String shareSubject;
	protected String shareBody;
	protected String website;
	protected String pkgName;
	protected String emailSubject;


	/**
	 * This listener forwards the clicked button
	 * to the subclass, which decides whether to rate,
	 * send an email, share or visit the website.
	 */
	OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// making the view usable
			Button btn = (Button)v;
			// The cast is valid because this listener is only ever attached to ItemBtn, and only
			// when shareItemBtnText is set in XML; without that attribute the button ignores
			// clicks.
			listenToButtons(btn);

		}
	};

	/**
	 * This method is an abstract method
	 * which listens to the buttons 
	 * and helps in defining the cases each subclass can 
	 * respond to after implementation
	 * @param btn button which is clicked
	 */
	protected abstract void listenToButtons(Button btn);


	/**
	 * 
	 * Constructor of the ShareItemLayout which takes in the context
	 * and the attrs to initialize the LinearLayout 
	 * @param context
	 * @param attrs
	 */

	public ShareItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		c = context;

		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this layout, so the
		// findViewById calls below can find them; they must run after this line.
		inflator.inflate(R.layout.custom_share_item_layout, this);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ShareItemLayout);

		// Only attributes actually set in the XML are counted, so unset ones are skipped and keep
		// the defaults from the inflated layout.
		final int N = ta.getIndexCount();
		ItemText = (TextView) findViewById(R.id.txtShareItemText);
		ItemBtn = (Button) findViewById(R.id.btnShareItem);

		// These defaults are read once at construction; subclasses may overwrite them before a
		// button is clicked.
		emailSubject = "";
		emailID = c.getString(R.string.my_email);
		shareSubject = c.getString(R.string.share_subject);
		shareBody = c.getString(R.string.share_body);
		website = c.getString(R.string.website);
		
		
		// if there are attributes defined get them and set them
		for (int i = 0; i < N; i++) {
			int attr = ta.getIndex(i);
			switch (attr) {
			case R.styleable.ShareItemLayout_shareItemText:
				String text = ta.getString(attr);
				ItemText.setText(text);
				break;
			case R.styleable.ShareItemLayout_shareItemBtnText:
				String btnText = ta.getString(attr);
				ItemBtn.setText(btnText);
				ItemBtn.setOnClickListener(listener);
				break;

			case R.styleable.ShareItemLayout_shareItemTextColor:
				int color = ta.getColor(attr, getResources()
						.getColor(R.color.black));
				ItemText.setTextColor(color);
				break;
			case R.styleable.ShareItemLayout_shareItemBtnBack:
				ItemBtn.setBackgroundResource(ta.getResourceId(attr, R.drawable.share_button));
				break;
			default:
				break;
			}
		}
		ta.recycle();
		
	}

	/**
	 * Sets the font for the text views and the buttons
	 * @param newFont the Typeface that needs to be set
	 */
	public void setFont(Typeface newFont){
		font= newFont;
		ItemText.setTypeface(font);
		ItemBtn.setTypeface(font);
	}

	/**
	 * on press of the rate button this method is invoked
	 * which will start an intent and take
	 * the user to the market where the user
	 * can rate the product
	 */
	protected void giveRating(){

		// pkgName is never assigned in this class, so a subclass must set it before this runs or
		// the URI becomes "details?id=null".
		final String appPackageName = pkgName;
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
		        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		startActivityOrWarn(marketIntent);
		

	}

	/**
	 * Starts the intent; if no app can handle it, startActivity throws, and a short toast is shown
	 * instead of crashing.
	 */
	private void startActivityOrWarn(Intent intent){
		try {
			c.startActivity(intent);
		} catch(Exception e) {
		    e.printStackTrace();
			Toast.makeText(c, c.getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * method to take the user to the email service to send emails
	 */
	protected void email(String subject){
		// Uri.encode escapes the subject for the query string, e.g. "Hi & bye" becomes
		// "Hi%20%26%20bye"; emailID is inserted as is.
		String uriText =
			    "mailto:" + emailID + 
			    "?subject=" + Uri.encode(subject) + 
			    "&body=" + Uri.encode("");


			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uriText));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			

			startActivityOrWarn(intent);


	}

	/**
	 * this method gives user the option to share the app
	 * through a chooser of the installed apps
	 */
	protected void share(){

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		// The chooser shows the app picker every time, even when a default app exists.
		c.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * visit the website using the intent which takes in the user to the browser
	 * from where the user can go the website
	 */
	protected void visitWebsite(){
		goToUrl(website);
	}

	/**
	 * opens the given url in the browser
	 * @param url
	 */
	private void goToUrl (String url) {
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		c.startActivity(launchBrowser);
		
	}

}
