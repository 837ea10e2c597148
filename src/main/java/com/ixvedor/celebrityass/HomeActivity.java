/*
 * Shows the home layout and makes its play button start the picture quiz screen.
 */
package com.ixvedor.celebrityass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opened by SplashScreen; its play button starts the quiz.
 */
public class HomeActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		findViewById(R.id.playbutton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The intent only names PictureQuizActivity; the application context supplies the
				// package used to resolve it.
				startActivity(new Intent(getApplicationContext(), PictureQuizActivity.class));
			}
		});
	}
}
