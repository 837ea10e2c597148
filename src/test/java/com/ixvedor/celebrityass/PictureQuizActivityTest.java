/*
 * Exercises the picture quiz screen under Robolectric, from its first question to its end dialog.
 * startQuiz records a shadow for every MediaPlayer the activity creates, so sound() can find a
 * player by its raw resource and check its state. Tests click the correct answer or a wrong one
 * and idle the main looper by set amounts to run delayed steps. They then read the question label,
 * button backgrounds and colours, the countdown text and the latest dialog. The timings fixed here
 * are 500 ms to advance after a right answer, about two seconds after a wrong one, and a
 * two-minute countdown.
 */
package com.ixvedor.celebrityass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PictureQuizActivityTest {
	/**
	 * Filled by the create listener in the order the activity creates its players; sound() returns
	 * the first match by resource id.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private ActivityController<PictureQuizActivity> controller;
	private PictureQuizActivity quiz;

	@Before
	public void startQuiz() {
		// The host's media set-up: Robolectric's MediaPlayer.create needs media info to open a sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// Registered before setup so that players created while the activity is built are
		// captured.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The controller is kept so a test can drive lifecycle steps such as pause.
		controller = Robolectric.buildActivity(PictureQuizActivity.class).setup();
		quiz = controller.get();
		// As on a device, a player used in a wrong state (e.g. after release) throws.
		for (ShadowMediaPlayer player : players)
			player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
	}

	private String text(int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/**
	 * Each TableRow of buttonLayout holds its answer button as its first child, giving one button
	 * per row.
	 */
	private List<Button> buttons() {
		TableLayout layout = quiz.findViewById(R.id.buttonLayout);
		List<Button> buttons = new ArrayList<>();
		for (int row = 0; row < layout.getChildCount(); ++row)
			buttons.add((Button) ((TableRow) layout.getChildAt(row)).getChildAt(0));
		return buttons;
	}

	/**
	 * Returns the first button in row order that is not the correct one, and fails the test if
	 * there is none.
	 */
	private Button wrongButton() {
		for (Button button : buttons())
			if (button != quiz.correctButton)
				return button;
		throw new AssertionError("no wrong button");
	}

	private ShadowMediaPlayer.State sound(int resId) {
		for (ShadowMediaPlayer player : players)
			if (player.getSourceResId() == resId)
				return player.getState();
		throw new AssertionError("no player for " + resId);
	}

	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Identifies a drawable by the resource it was inflated from, so backgrounds compare as
	 * resource ids.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startsWithQuestionOnePictureFourLabelledButtonsAndTimer() {
		assertEquals("Question 1 of 10", text(R.id.questionView));
		assertNotNull(((ImageView) quiz.findViewById(R.id.quizImageView)).getDrawable());
		List<String> labels = new ArrayList<>();
		for (Button button : buttons()) {
			assertEquals(R.drawable.btn_normal, background(button));
			String label = button.getText().toString();
			// Every label must look like two capitalised words, and no label may repeat within a
			// question.
			assertTrue(label, label.matches("[A-Z][a-z]+ [A-Z][a-z]+"));
			assertFalse(label, labels.contains(label));
			labels.add(label);
		}
		assertEquals(4, labels.size());
		// correctButton is the activity's own field and must be one of the four buttons on screen.
		assertTrue(buttons().contains(quiz.correctButton));
		// The first tick comes a moment after the start, so 02:00 may already read 01:59.
		assertTrue(text(R.id.tvTimeCount).matches("02:00|01:59"));
		// After one second of looper time the countdown reads 01:59 or 01:58, depending on whether
		// the first tick was already counted.
		idle(1000);
		assertTrue(text(R.id.tvTimeCount).matches("01:5[89]"));
	}

	@Test
	public void rightAnswerTurnsGreenPlaysSoundAndMovesOnAfterHalfASecond() {
		Button right = quiz.correctButton;
		right.performClick();
		// All four buttons go disabled at once after the click.
		for (Button button : buttons())
			assertFalse(button.isEnabled());
		assertEquals(R.drawable.correct_answer, background(right));
		assertEquals(Color.parseColor("#009245"), right.getCurrentTextColor());
		assertEquals(ShadowMediaPlayer.State.STARTED, sound(R.raw.correct));
		// At 400 ms the question is unchanged, and by 500 ms the next one shows with its buttons
		// enabled again.
		idle(400);
		assertEquals("Question 1 of 10", text(R.id.questionView));
		idle(100);
		assertEquals("Question 2 of 10", text(R.id.questionView));
		assertTrue(buttons().get(0).isEnabled());
	}

	@Test
	public void wrongAnswerVibratesSoundsAlarmShowsRightButtonAndMovesOn() {
		Button wrong = wrongButton();
		Button right = quiz.correctButton;
		wrong.performClick();
		// The vibration starts immediately; the alarm and the green right button come only after a
		// one-second delay.
		assertTrue(shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertFalse(right.isEnabled());
		assertEquals(R.drawable.wrong_answer, background(wrong));
		assertEquals(Color.parseColor("#c1272d"), wrong.getCurrentTextColor());
		idle(1000);
		assertEquals(ShadowMediaPlayer.State.STARTED, sound(R.raw.alarm));
		assertEquals(R.drawable.correct_answer, background(right));
		assertEquals("Question 1 of 10", text(R.id.questionView));
		idle(1000);
		assertEquals("Question 2 of 10", text(R.id.questionView));
	}

	@Test
	public void tenthAnswerShowsTheRunsCountsAndResetStartsOver() {
		// Question one is answered wrong and given 2100 ms, just past its two-second move-on, so
		// the run ends at 10 guesses and 9 correct.
		wrongButton().performClick();
		idle(2100);
		for (int question = 2; question <= 10; ++question) {
			assertEquals("Question " + question + " of 10", text(R.id.questionView));
			quiz.correctButton.performClick();
			// Each right answer needs 500 ms to advance; after the tenth, the end dialog opens
			// instead.
			idle(500);
		}
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(end.isShowing());
		assertEquals(quiz.getString(R.string.level_over), shadowOf(end).getTitle().toString());
		assertEquals("10 guesses, 9 correct", shadowOf(end).getMessage().toString());
		// The end dialog can't be cancelled, so only its button closes it.
		assertFalse(shadowOf(end).isCancelable());

		end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle(0) runs what the click posted without advancing time.
		idle(0);
		assertEquals("Question 1 of 10", text(R.id.questionView));
		// Reset also restarts the two-minute countdown.
		assertTrue(text(R.id.tvTimeCount).matches("02:00|01:59"));
	}

	@Test
	public void timerBlinksInItsLastMinuteAndEndsTheQuizAtZero() {
		TextView timer = quiz.findViewById(R.id.tvTimeCount);
		// At 60.5 s the countdown reads 00:59 and has turned to the red last-minute colour.
		idle(60_500);
		assertEquals("00:59", text(R.id.tvTimeCount));
		assertEquals(Color.parseColor("#c1272d"), timer.getCurrentTextColor());
		// The timer's visibility toggles between ticks, so half a second later it differs from the
		// value read now.
		int visibility = timer.getVisibility();
		idle(500);
		assertTrue(visibility != timer.getVisibility());

		// Another minute reaches zero: the label becomes Time up!, stays visible, and the end
		// dialog reports no guesses.
		idle(60_000);
		assertEquals("Time up!", text(R.id.tvTimeCount));
		assertEquals(View.VISIBLE, timer.getVisibility());
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(end.isShowing());
		assertEquals("0 guesses, 0 correct", shadowOf(end).getMessage().toString());
	}

	@Test
	public void backAsksBeforeQuitting() {
		quiz.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to Quit?", shadowOf(ask).getMessage().toString());
		// The negative button keeps playing: the dialog closes, the activity stays, and one second
		// later the countdown has moved on as usual.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(ask.isShowing());
		assertFalse(quiz.isFinishing());
		idle(1000);
		assertTrue(text(R.id.tvTimeCount).matches("01:5[89]"));

		quiz.onBackPressed();
		// The positive button quits, finishing the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void pausingReleasesSoundsStopsTimerAndFinishes() {
		// A wrong answer's alarm is still due when the screen pauses.
		wrongButton().performClick();
		// Read before pausing; two more seconds of looper time after the pause must leave it
		// unchanged, showing the countdown stopped.
		String time = text(R.id.tvTimeCount);
		// Pausing must finish the activity and release both players, moving them to END, even with
		// the alarm still due.
		controller.pause();
		assertTrue(quiz.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, sound(R.raw.correct));
		assertEquals(ShadowMediaPlayer.State.END, sound(R.raw.alarm));
		idle(2000);
		assertEquals(time, text(R.id.tvTimeCount));
	}
}
