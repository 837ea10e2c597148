/*
 * Shows an HTML string resource with tappable links; Back returns to the quiz rather than to the
 * previous screen.
 */
package com.ixvedor.celebrityass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

public class AboutAct extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		TextView text = findViewById(R.id.aboutApp);
		// Use this line of code to display Your website link on About page.
		text.setText(Html.fromHtml(getString(R.string.logo_html)));
		Linkify.addLinks(text, Linkify.ALL);
	}

    @Override
    public void onBackPressed()
    {
	Intent BackpressedIntent = new Intent();		
			BackpressedIntent.setClass(getApplicationContext(), PictureQuizActivity.class);
			// The quiz finishes itself before opening this screen, so it is started again;
			// CLEAR_TOP drops screens above any quiz still in the task.
			BackpressedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(BackpressedIntent);
			finish();
    }
}
