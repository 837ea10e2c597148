package com.ixvedor.celebrityass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Ten-question picture quiz: images come from asset folders named after the enabled categories,
 * with four answer buttons and a two-minute countdown.
 */
public class PictureQuizActivity extends Activity
{
    private static final String TAG = "Photo Quiz";
    private ImageView quizImageView;
    private TextView questionView;
    private List<String> imagesList;
    private List<String> questionList;
    private String correctAnswer; 
    private int totalGuesses; 
    private int correctAnswers; 
    private int guessRows; 
    private int answeredQuestions;
    private Random random; 
    private Handler handler; 
    
    private Map<String, Boolean> categoryIndex;

    private TableLayout buttonLayout; 
    
    private long totalTimeCountInMilliseconds;
    /**
     * Once less than this is left (60000 ms), the timer text starts blinking.
     */
    private long timeBlinkInMilliseconds;
    public CountDownTimer countDownTimer;
    private boolean timerIsRunning = false, blink;
    
	private TextView textViewShowTime;
	public Button correctButton;
	private Vibrator myVib;
	private MediaPlayer WrongSnd;
	private MediaPlayer correctSnd;

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Full screen and keep screen on
		this.getWindow().addFlags(
			    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    myVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
	    WrongSnd = MediaPlayer.create(this, R.raw.alarm);
		correctSnd = MediaPlayer.create(this, R.raw.correct);

	    textViewShowTime = findViewById(R.id.tvTimeCount); 
	    // for 2 minutes total time = 2 minutes * 60 seconds * 1000 miliseconds
		totalTimeCountInMilliseconds = 2 * 60 * 1000;      
		// for 1 minute blink time = 60 seconds * 1000 miliseconds  
		timeBlinkInMilliseconds = 60 * 1000;  
	
	imagesList = new ArrayList<String>(); // list of image file names
	questionList = new ArrayList<String>(); // queue of question image names
	    categoryIndex = new HashMap<String, Boolean>(); // Map between the category and
        // keep track of each of the selected category
	    guessRows=4; // rows of guess buttons
		random=new Random();
		handler=new Handler(); // used to delay loading next      	

//      Use the categories array from the strings.xml
      String[] categoryNames = getResources().getStringArray( R.array.pictureList);         
        // Each name is an asset folder, and every category starts enabled.
        for(String picCategory : categoryNames)
        	categoryIndex.put(picCategory, true);
      
	// get references to various GUI components
      questionView = findViewById(R.id.questionView); // get question       	
      quizImageView = findViewById(R.id.quizImageView); 
      buttonLayout = findViewById(R.id.buttonLayout); 
	
      
      // This is only a placeholder, since loadNextImage, reached through resetQuiz, rewrites it.
      questionView.setText(
				getResources().getString(R.string.question) + " 1 "+ 
				getResources().getString(R.string.of) + " 10");
		resetQuiz(); 
	} 

	/**
	 * Rebuilds the image pool from the enabled categories, queues 10 distinct questions and
	 * restarts the timer. It needs at least 10 distinct names: with none, nextInt throws, and with
	 * 1 to 9 the loop never ends.
	 */
	private void resetQuiz()
	{
		// Use the AssetManager to get image file names for enabled categories
		AssetManager assets = getAssets(); 
		imagesList.clear();
		handler.removeCallbacksAndMessages(null); // drop loads still due from the last quiz
		// Pause the Timer at Initiation
      			if(timerIsRunning)
      			{
      				countDownTimer.cancel();
      				timerIsRunning=false;
      			}
		try
		{     
		      // Get set of categories from the Hash map
		      Set<String> category = categoryIndex.keySet();
		      for(String picCategory : category)
		      {		      			   
		         // Every key comes from the category array, so get() never returns null here.
		         if (categoryIndex.get(picCategory))  // Pull images from the file
		         {
		            String[] paths = assets.list(picCategory);		            
		            for (String path : paths)	         

		            imagesList.add(path.replace(".png", ""));

		         }
		      }

		}
		
		catch (IOException exception) 
		{         
			// On failure the pool keeps only the names read before the error.
			Log.e(TAG, "Error loading image file names", exception); 
		} // end catch 

		correctAnswers = 0; 
		answeredQuestions = 0; 
		totalGuesses = 0; 
		questionList.clear(); // clear prior list of quiz questions
	
		
	/* Pick up the 10 random ordered questions from all question at the begining */
		int pictureCounter = 1; 
		int totalImages = imagesList.size(); // get number of images
		
		// contains() rejects repeats, so the queue ends with 10 different images.
		while (pictureCounter <= 10)
		{   
			int randomIndex = random.nextInt(totalImages); 
			String imageName =imagesList.get(randomIndex); 				

			if(!questionList.contains(imageName)) 
			{				
				questionList.add(imageName); 
				++pictureCounter; 
			} 
		}
		startTimer(); // Start the countdown timer                           

		loadNextImage(); 
	} 

	private void endAlert() // End Notification with option for reset
	{ 
			// create a new AlertDialog Builder

    		ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MyTheme);
    		CustomBuilder   builder = new CustomBuilder(ctw);
     		
			builder.setTitle(R.string.level_over);
			// build custom message for quiz stats
			builder.setMessage(String.format("%d %s, %d %s",
			totalGuesses,  getResources().getString(R.string.guesses), correctAnswers, 
			getResources().getString(R.string.correct))); 
			// The dialog can only be closed with Reset, which starts a new quiz.
			builder.setCancelable(false);
			countDownTimer.cancel(); // else time up would open a second dialog
			timerIsRunning=false;
			
			// set the AlertDialog's Reset Button
    		builder.setPositiveButton(R.string.reset_quiz,
			new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id)
				{
					resetQuiz(); // Re-initiate
				} 
			} 
			); // end call to setPositiveButton		

			AlertDialog resetDialog = builder.create(); // create AlertDialog
			resetDialog.show(); // display the Dialog
	} // end method endAlert
	
   
	private void loadNextImage()
	{
		// Each call consumes one queued question; the quiz ends at 10 answers, before the queue
		// runs empty.
		String nextImageName = questionList.remove(0); // get file name
		correctAnswer= nextImageName; // update the correct answer 

		questionView.setText(getResources().getString(R.string.question) + " " +
				(answeredQuestions + 1) + " " + 
				getResources().getString(R.string.of) + " 10"); 
		// Without a '-', indexOf gives -1 and substring throws.
		String picCategory = nextImageName.substring(0, nextImageName.indexOf('-')); 
		
		AssetManager assets = getAssets(); 

		try // load and display the next image
		{         
			InputStream stream = assets.open(picCategory + "/" + nextImageName +
				".png"); 
			Drawable picture = Drawable.createFromStream(stream, nextImageName); 
			stream.close();
			quizImageView.setImageDrawable(picture); 

		} 
		catch (IOException exception)
		{
		Log.e(TAG, "Error loading " + nextImageName, exception);
		} 

		for (int row = 0; row < buttonLayout.getChildCount(); ++row)
		((TableRow) buttonLayout.getChildAt(row)).removeAllViews(); 
		// This reorders the pool itself. The question queue is separate, so this only changes
		// which wrong answers appear.
		Collections.shuffle(imagesList); // shuffle file names
		
		// put the correct answer at the end of imagesList (for last button)
		int correct = imagesList.indexOf(correctAnswer); 
		// Moving the answer to the end keeps it out of the slots read below when the pool has more
		// than 13 names.
		imagesList.add(imagesList.remove(correct)); 

		// add 4 guess Buttons based on the value of row
		LayoutInflater inflater =(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

		for (int row = 0; row < guessRows; ++row)
		{   
			TableRow currentTableRow = getTableRow(row); 

			for (int column = 0; column < 1; ++column)
			{         	
				// inflate button.xml to create new Button

				Button newButton =(Button) inflater.inflate(R.layout.button, null);
				
				newButton.setBackgroundResource(R.drawable.btn_normal);
				// Rows 0 to 3 read slots 0, 4, 8 and 12, so the pool needs at least 13 names.
				String imageName = imagesList.get((row * 4) + column); 
				newButton.setText(getpicName(imageName)); 
				newButton.setTextSize(getResources().getDimension(R.dimen.btntextsize));
		        newButton.setGravity(Gravity.CENTER);
				newButton.setOnClickListener(guessButtonListener); 	
				// add Button to currentTableRow
				currentTableRow.addView(newButton);
			} 
		}
		// nextInt(1) is always 0, so the answer replaces the label of the single button in a
		// random row.
		int row = random.nextInt(guessRows); // pick random row
		int column = random.nextInt(1); // pick random column
		TableRow randomTableRow = getTableRow(row); // get the TableRow

		String pictureName = getpicName(correctAnswer); 
		// update correct answer
		((Button) randomTableRow.getChildAt(column)).setText(pictureName);
		// Kept so NextQuestion can highlight the right answer after a wrong guess.
		correctButton = (Button) randomTableRow.getChildAt(column); // Correct Answer Button
		
	} 
	
	private TableRow getTableRow(int row)   
	{
		return (TableRow) buttonLayout.getChildAt(row);
	} 
	
	private String getpicName(String name)   
	{
		return name.substring(name.indexOf('-') + 1).replace('_', ' ');
	} 
	
    private View.OnClickListener guessButtonListener = new View.OnClickListener() 
	{
		public void onClick(View v)
		{
		submitGuess((Button) v);
		} 
	}; 
	
	/**
	 * Scores a tap by comparing labels, not file names; both right and wrong guesses count toward
	 * the 10 questions.
	 */
	private void submitGuess(Button guessButton)
	{
		String guess = guessButton.getText().toString(); // get guess 
		String answer = getpicName(correctAnswer); // get correct ans 
		++totalGuesses; // increment number of guesses 

		if (guess.equals(answer)) // if the guess is correct
		{   
			// disable all the buttons so reclicking not showing alert
			disableButtons();
			++correctAnswers; 
			++answeredQuestions; // increment the number of questions answered 
			
			correctSnd.start();
			// display correct answer in green text
			guessButton.setBackgroundResource(R.drawable.correct_answer);
			guessButton.setTextColor(Color.parseColor("#009245"));

			if (answeredQuestions == 10) 
		
				endAlert(); // display the AlertDialog
			
			else // answer is correct but quiz is not over 
			{         
				// load the next image after a half-second delay
				handler.postDelayed(	            	
						new Runnable() 
						{         
							public void run()
							{
							loadNextImage(); 
							} 
						}, 500); 
			} 
		} 
		
		else // answer was incorrect
		{
			//Make Vibration here
		     myVib.vibrate(100);

			disableButtons();
			
			guessButton.setBackgroundResource(R.drawable.wrong_answer);
			guessButton.setTextColor(Color.parseColor("#c1272d"));
			// Play Alert Sound 
			handler.postDelayed(	            	
					new Runnable() 
					{         
						public void run()
						{		    	
							WrongSnd.start();					    
						  
							// With NextQuestion's own 1000 ms delay, a wrong answer waits two
							// seconds in all before the next image.
							NextQuestion();
											 
						} 
					}, 1000);
		         

		} 
	}
	// Disable buttons
	private void disableButtons()
	{
		for (int row = 0; row < buttonLayout.getChildCount(); ++row)
		{         
			TableRow tableRow = (TableRow) buttonLayout.getChildAt(row); 

			for (int i = 0; i < tableRow.getChildCount(); ++i)
			tableRow.getChildAt(i).setEnabled(false); 
		} 
	} 
	
	/**
	 * Ends a wrongly answered question: counts it as answered but not correct, and shows which
	 * button was right.
	 */
	public void NextQuestion()
	{
		disableButtons();
		++answeredQuestions; 
			correctButton.setBackgroundResource(R.drawable.correct_answer);
			correctButton.setTextColor(Color.parseColor("#009245"));
			if (answeredQuestions == 10) 
				endAlert(); // display the AlertDialog        
			else // quiz is not over 
			{         
				// load the next image after a 1 - second delay
				handler.postDelayed(	            	
						new Runnable() 
						{         
							public void run()
							{
							loadNextImage(); 
							} 
						}, 1000);
		} 
		
	}
	
	  /**
	   * Ticks every 500 ms; for example, 95000 ms left shows "01:35". With under a minute left,
	   * visibility flips on each tick, so the text blinks once per second.
	   */
	  public void startTimer() {        
	        
	        // change text appearance of the timer  
		  	textViewShowTime.setTextAppearance(getApplicationContext(), R.style.normalText);  
		  	textViewShowTime.setVisibility(View.VISIBLE); // a reset may come in a hidden blink
  	        timerIsRunning = true; //Set flag as True   
            countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 500) {  
                @Override  
                public void onTick(long leftTimeInMilliseconds) {                
                long seconds = leftTimeInMilliseconds / 1000;
                if (leftTimeInMilliseconds < timeBlinkInMilliseconds) {  
                    // change layout Properties 
                	textViewShowTime.setTextAppearance(getApplicationContext(), R.style.blinkText);			    	                  
                    if (blink) {  
                    	textViewShowTime.setVisibility(View.VISIBLE);  
                    } else {  
                    	textViewShowTime.setVisibility(View.INVISIBLE);  
                    }  
                // toggle visibility on the next tick  
                    blink = !blink;  
                }  
                // show remaining time as mm:ss  
                textViewShowTime.setText(String.format("%02d", seconds / 60)  
                        + ":" + String.format("%02d", seconds % 60));      
               }  
  
                @Override  
                public void onFinish() {                 
                	// Running out of time ends the quiz through the same dialog as finishing the
                	// questions.
                	textViewShowTime.setText("Time up!");  
                	textViewShowTime.setVisibility(View.VISIBLE);  
          
                //  make Alert for end the quiz
	            	endAlert();
                }  
            }.start();  
        }  
	

	/**
	 * Released players cannot play again, so the activity finishes, and any return goes through
	 * onCreate, which creates new ones. Leaving the screen therefore ends the quiz.
	 */
	@Override
	protected void onPause()
	{
		 handler.removeCallbacksAndMessages(null); // a pending alarm would start a released player
		 WrongSnd.release();  
		 correctSnd.release(); 
		 if(timerIsRunning) // If on timer then do cancel
			{
				countDownTimer.cancel();
				timerIsRunning=false;			
			}
		super.onPause();
		finish();
	} 
	

    /**
     * Quits only after the user confirms.
     */
    @Override
    public void onBackPressed()
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("Are you sure you want to Quit?")
    	       .setCancelable(false)
    	       .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	             finish();
    	           }
    	       })
    	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	                dialog.cancel();
    	           }
    	       });
    	AlertDialog alert = builder.create();
    	alert.show();
    }
   
	// menu listener
   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
   MenuInflater inflater = getMenuInflater();
   inflater.inflate(R.menu.menu, menu);
   return true;
   } // end method onCreateOptionsMenu
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
	   boolean result;
	   switch (item.getItemId())
	   {   
		   case R.id.selector:
		   {
			   // Get array of category name
			   final String[] categoryNames = categoryIndex.keySet().toArray(new String[categoryIndex.size()]);
			   // Use boolean array to track category selection
			   boolean[] categoryEnabled = new boolean[categoryIndex.size()];
			   final Map<String, Boolean> chosen = new HashMap<String, Boolean>(categoryIndex);
			   for (int i = 0; i < categoryEnabled.length; ++i)
				   categoryEnabled[i] = categoryIndex.get(categoryNames[i]);              
			   // create an AlertDialog and an array of CharSequence objects
			   AlertDialog.Builder pictureBuilder = new AlertDialog.Builder(this);
			   pictureBuilder.setTitle(R.string.category); 
			   
			   /*
			    * displayNames for replacing underscore with 'space'
			    */
			   
			   String[] displayNames = new String[categoryNames.length];
			   for (int i = 0; i < categoryNames.length; ++i)
				   displayNames[i] = categoryNames[i].replace('_', ' '); 

			   pictureBuilder.setMultiChoiceItems(displayNames, categoryEnabled,new DialogInterface.OnMultiChoiceClickListener()
			   {
				   public void onClick(DialogInterface dialog, int which, boolean isChecked)
				   {
					   // Changes reach categoryIndex only when Reset accepts them.
					   chosen.put(categoryNames[which], isChecked);         
				   } 
			   } 
					   ); // end call to setMultiChoiceItems
			   pictureBuilder.setPositiveButton(R.string.reset_quiz,new DialogInterface.OnClickListener()
			   {
				   public void onClick(DialogInterface dialog, int button)
				   { 
        			   /*Check is there at least two selections*/
    				   CheckItemsSelected(chosen);
				   } 
			   } 
			   ); // end call to setPositiveButton

			   AlertDialog pictureDialog = pictureBuilder.create();
			   pictureDialog.show(); // display the Dialog  
		   }               
		   
		   result = true;
		   break;
		   case R.id.help: 
	   			// This screen finishes; Help and About reopen a fresh quiz on back.
	   			startActivity(new Intent(getApplicationContext(),Help.class));
	   			finish();
			result = true;
		   break;
		   case R.id.logo:
			   	startActivity(new Intent(getApplicationContext(),AboutAct.class));
	   			finish();
			result = true;
			break;
	   default:
		   result = super.onContextItemSelected(item);
		   break;
	   } // end switch
	   return result;
   } // end method onOptionsItemSelected
   
   /*Check is there at least two selections*/
   
	public void CheckItemsSelected(Map<String, Boolean> chosen)
	{
		Set<String> categoryItems = chosen.keySet();
		int checkedCount = 0;		     
		for(String picCategory : categoryItems)
		{		      			   
	         if(chosen.get(picCategory))
	        	 checkedCount++;
		}
		if(checkedCount < 2)
			onTooFewChecked();
		else
		{
			categoryIndex.putAll(chosen);
	 		   resetQuiz();	
		}
	}
	
/* Create an Alert Message when fewer than two categories are selected*/
   
	private void onTooFewChecked() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Notice From APP");
		alertDialog.setMessage("Check at least two categories!");
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) 
			{
				Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
			}
		});
		alertDialog.show();
		
	}
}
