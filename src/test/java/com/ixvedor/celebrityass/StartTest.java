/*
 * Checks the launch path: the splash screen records the screen size and later opens HomeActivity,
 * and the home play button starts the quiz. The splash test mixes idled looper time with real
 * sleeps.
 */
package com.ixvedor.celebrityass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensHomeTwoSecondsAfterItsAnimation() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertTrue(SplashScreen.screenWidth > 0 && SplashScreen.screenHeight > 0);
		ShadowActivity shadow = shadowOf(splash);
		// Advances the looper 1.1 s to get past the animation; the two-second delay is then
		// counted in real time.
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		// The splash's java.util.Timer runs on a real thread.
		Thread.sleep(1000);
		// After only one real second, nothing may have started yet.
		assertNull(shadow.peekNextStartedActivity());
		Intent next = null;
		// Polls up to 40 times at 100 ms, so HomeActivity must appear within about four more
		// seconds.
		for (int wait = 0; wait < 40 && next == null; ++wait) {
			Thread.sleep(100);
			next = shadow.getNextStartedActivity();
		}
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void playButtonOpensTheQuiz() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Button play = home.findViewById(R.id.playbutton);
		assertTrue(play.getText().length() > 0);
		play.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(PictureQuizActivity.class.getName(), next.getComponent().getClassName());
	}
}
