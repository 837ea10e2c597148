/*
 * Renders two HTML help strings in the Oswald asset font and sends Back to the quiz, as the about
 * screen does.
 */
package com.ixvedor.celebrityass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

public class Help extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Oswald.ttf");
		TextView tv = findViewById(R.id.helptext);
		tv.setText(Html.fromHtml(getString(R.string.textHelp)));
		tv.setTypeface(tf);

		TextView tv1 = findViewById(R.id.helptext1);
		tv1.setText(Html.fromHtml(getString(R.string.textHelp1)));
		tv1.setTypeface(tf);
		// Links are found only here; the first block keeps just the links its HTML markup defines.
		Linkify.addLinks(tv1, Linkify.ALL);
	}

    @Override
    public void onBackPressed()
    {
	Intent BackpressedIntent = new Intent();		
			BackpressedIntent.setClass(getApplicationContext(), PictureQuizActivity.class);
			BackpressedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The quiz finished itself when it opened help, so Back must start it again.
			startActivity(BackpressedIntent);
			finish();
    }
}
