/*
 * Drives the quiz's options menu under Robolectric: the category selector, the help screen and the
 * about screen. Each test starts a fresh quiz in startQuiz and opens a menu item through the
 * shadow activity. It then idles the main looper so that posted work runs before any assert. The
 * selector tests check two things: reset restarts at question one using only the checked
 * categories, and fewer than two checked categories brings up a notice and leaves the current
 * question alone. The help and about tests follow the started intent, build that screen from it,
 * and check that Back on it launches a new quiz.
 */
package com.ixvedor.celebrityass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private PictureQuizActivity quiz;

	@Before
	public void startQuiz() {
		// The host's media set-up: Robolectric's MediaPlayer.create needs media info to open a sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// setup() runs create, start and resume, so the first question and the timer are in place
		// before each test.
		quiz = Robolectric.buildActivity(PictureQuizActivity.class).setup().get();
	}

	private AlertDialog openSelector() {
		// The assert fails unless the activity reports the selector item as handled.
		assertTrue(shadowOf(quiz).clickMenuItem(R.id.selector));
		// Idling lets any posted show run before the latest dialog is read.
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Reset is the selector's positive button; idling afterwards runs whatever the click posts,
	 * such as rebuilding the first question.
	 */
	private static void clickReset(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static TextView text(Activity activity, int id) {
		return activity.findViewById(id);
	}

	@Test
	public void selectorResetsTheQuizWithTheCheckedCategoriesOnly() throws Exception {
		AlertDialog selector = openSelector();
		assertEquals(quiz.getString(R.string.category), shadowOf(selector).getTitle().toString());
		List<CharSequence> shown = Arrays.asList(shadowOf(selector).getItems());
		assertEquals(3, shown.size());
		assertTrue(shown.containsAll(Arrays.asList("Film Stars", "Pop Singers", "Sports Stars")));
		for (int i = 0; i < 3; ++i)
			assertTrue(selector.getListView().isItemChecked(i));

		int dropped = shown.indexOf("Pop Singers");
		shadowOf(selector).clickOnItem(dropped);
		assertFalse(selector.getListView().isItemChecked(dropped));
		// A right answer moves on after 500 ms, so this lands on question 2 and gives reset
		// something to undo.
		quiz.correctButton.performClick();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals("Question 2 of 10", text(quiz, R.id.questionView).getText().toString());
		clickReset(selector);
		assertEquals("Question 1 of 10", text(quiz, R.id.questionView).getText().toString());

		// The check below builds each file name as Pop_Singers- plus the button label with spaces
		// turned to underscores plus .png.
		List<String> droppedFiles = Arrays.asList(quiz.getAssets().list("Pop_Singers"));
		TableLayout buttons = quiz.findViewById(R.id.buttonLayout);
		// Three questions in a row, each checking all four answer buttons, must show no name from
		// the dropped folder; each is answered right and given 500 ms to advance.
		for (int question = 1; question <= 3; ++question) {
			for (int row = 0; row < 4; ++row) {
				String label = ((Button) ((TableRow) buttons.getChildAt(row)).getChildAt(0)).getText().toString();
				assertFalse(label, droppedFiles.contains("Pop_Singers-" + label.replace(' ', '_') + ".png"));
			}
			quiz.correctButton.performClick();
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		}
	}

	@Test
	public void fewerThanTwoCategoriesShowsANoticeAndTheQuizGoesOn() {
		AlertDialog selector = openSelector();
		// Unchecking two of the three categories leaves one, below the two that reset accepts.
		shadowOf(selector).clickOnItem(0);
		shadowOf(selector).clickOnItem(1);
		// Captured before reset so the test can show that the refusal leaves the current question
		// and its answer unchanged.
		String question = text(quiz, R.id.questionView).getText().toString();
		String answer = quiz.correctButton.getText().toString();
		clickReset(selector);

		// The refusal opens its own dialog, which replaces the selector as the latest one.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Check at least two categories!", shadowOf(notice).getMessage().toString());
		assertEquals(R.drawable.ic_launcher, shadowOf(notice).getIconId());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Dismissing the notice with its positive button raises this toast.
		assertEquals("Try again", ShadowToast.getTextOfLatestToast());
		assertEquals(question, text(quiz, R.id.questionView).getText().toString());
		assertEquals(answer, quiz.correctButton.getText().toString());

		// Neither the refused selection nor one closed with Back is kept.
		selector = openSelector();
		shadowOf(selector).clickOnItem(0);
		// cancel closes the dialog as Back would, without pressing reset.
		selector.cancel();
		// Reopening must show all three items checked again, so neither the refused nor the
		// cancelled change was kept.
		selector = openSelector();
		for (int i = 0; i < 3; ++i)
			assertTrue(selector.getListView().isItemChecked(i));
	}

	/**
	 * Opening help or about must finish the quiz and start the named screen, which is then built
	 * from the recorded intent.
	 */
	private <T extends Activity> T open(int menuItem, Class<T> screen) {
		assertTrue(shadowOf(quiz).clickMenuItem(menuItem));
		assertTrue(quiz.isFinishing());
		Intent intent = shadowOf(quiz).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * A working link needs both a URLSpan in the text and LinkMovementMethod on the view to
	 * receive taps.
	 */
	private static void assertLinked(TextView view) {
		assertTrue(((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class).length > 0);
		assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
	}

	/**
	 * Back on these screens must finish them and start a quiz, since the quiz already finished
	 * when the screen opened.
	 */
	private static void assertBackOpensAFreshQuiz(Activity screen) {
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(PictureQuizActivity.class.getName(), intent.getComponent().getClassName());
		Activity fresh = Robolectric.buildActivity(PictureQuizActivity.class, intent).setup().get();
		assertEquals("Question 1 of 10", text(fresh, R.id.questionView).getText().toString());
	}

	@Test
	public void helpShowsBothTextsInTheFontAndBackOpensAFreshQuiz() {
		Help help = open(R.id.help, Help.class);
		TextView first = text(help, R.id.helptext);
		TextView second = text(help, R.id.helptext1);
		assertTrue(first.getText().toString().startsWith("How to play"));
		assertTrue(second.getText().toString().startsWith("Menu"));
		// The text must not show a literal <b> tag, so the markup in the source text is not
		// displayed as written.
		assertFalse(first.getText().toString().contains("<b>"));
		for (TextView view : new TextView[] {first, second})
			assertEquals("fonts/Oswald.ttf", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
		assertLinked(second);
		assertBackOpensAFreshQuiz(help);
	}

	@Test
	public void aboutShowsTheLinkedTextAndBackOpensAFreshQuiz() {
		AboutAct about = open(R.id.logo, AboutAct.class);
		TextView text = text(about, R.id.aboutApp);
		assertTrue(text.getText().toString().startsWith("Celebrity Picture Quiz"));
		assertLinked(text);
		assertBackOpensAFreshQuiz(about);
	}
}
