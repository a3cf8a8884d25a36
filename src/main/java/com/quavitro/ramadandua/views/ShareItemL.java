/*
 * Sets up an inherited share layout with subject and body text from string resources, and routes
 * each button tap to rating, email or share by comparing the button's label.
 */
package com.quavitro.ramadandua.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.quavitro.devstufflubna.share.ShareItemLayout;
import com.quavitro.ramadandua.R;

public class ShareItemL extends ShareItemLayout{
	
	Context context;

	public ShareItemL(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		
		// These inherited fields are assigned only after the super constructor has run.
		shareSubject=context.getString(R.string.share_subject);
		shareBody=context.getString(R.string.share_body);
		emailSubject=context.getString(R.string.email_subject);

	}
	
	@Override
	protected void listenToButtons(Button btn) {
		String btnText = btn.getText().toString();
		// A button whose text matches none of the three resource strings is ignored.
		if (btnText.equals(context.getString(R.string.btnTextRate))) {

			pkgName = context.getString(R.string.app_package_name);
			giveRating();

		} else if (btnText.equals(context.getString(R.string.btnTextContact))) {

			email(context.getString(R.string.email_subject));

		} else if (btnText.equals(context.getString(R.string.btnTextShare))) {

			share();

		}
	}
	
}
