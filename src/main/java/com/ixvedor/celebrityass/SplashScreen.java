/*
 * Plays an entrance animation on the splash image, stores the display size in static fields, and
 * once the animation ends waits Delay milliseconds on a timer thread before opening the home
 * activity and finishing itself.
 */
package com.ixvedor.celebrityass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {
//Splash delay after the animation ends
	protected long Delay = 2000;
	private ImageView splashImage;
	private Timer timer;
	/**
	 * Static, so they keep the last size measured by any instance and read zero before the first
	 * onCreate.
	 */
	public static int screenWidth;
	public static int screenHeight;
//splash class
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		splashImage=findViewById(R.id.splash);
		Animation splashAni = AnimationUtils.loadAnimation(SplashScreen.this,R.anim.splash_anim);
		splashImage.startAnimation(splashAni);
		Display display = getWindowManager().getDefaultDisplay();
	    screenWidth = display.getWidth();
	    screenHeight = display.getHeight();

		splashAni.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			
		TimerTask tt = new TimerTask() {

			@Override
			public void run() {
				Intent mainIntent = new Intent().setClass(SplashScreen.this,
						HomeActivity.class);
				startActivity(mainIntent);
				finish(); // Back from the home screen leaves the app
			}
		};
			
		
		// A non-daemon timer; its task runs on the timer's own thread, 2000 ms after the animation
		// ends, not after onCreate.
		timer = new Timer(false);
		timer.schedule(tt, Delay);
		
			}
		});


	}
	
	
	// Ends the timer's thread, and a splash left before its delay opens no home screen.
	@Override
	protected void onDestroy() {
		// timer is still null if the activity is destroyed before the animation ends.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
	}
