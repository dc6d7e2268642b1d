/*
 * Runs one game session in rounds. For each round, number_setting picks a tier from the round
 * number, shows a three-second countdown, then fills the tiles with answer values and decoys and
 * starts the timer runnable. The shared click listener collects picks in two parallel lists and
 * judges their sum once the tier's pick count is reached. A right sum adds score and starts the
 * next round; a wrong sum or a timeout stores a new best score, submits it through the shared Play
 * Games client, and opens Ending_Dialog, whose result closes this screen. The listener, the timer
 * and the lifecycle methods share score, time, round_count, view_clickable and timer_switch.
 */
package cyrino.gameproject.makethten;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import cyrino.gameproject.DataBases.DbOpenHelper;

import java.util.ArrayList;
import java.util.Random;

/**
 * The make-ten game screen. The player taps tiles whose numbers must add up to exactly 10.
 * Each tile is a TextView tagged with its position "1".."9". A right sum advances the round. A
 * wrong sum or running out of time ends the game and opens Ending_Dialog.
 */
public class MakeTen extends Activity {
	/**
	 * The nine tiles get tags "1".."9" in initObj. Each tier decides which tiles are visible and
	 * which ones get numbers.
	 */
	TextView timetext, number1, number2, number3, number4, number5, number6, number7, number8, number9;
	TextView curscore, round, conditiontext, bestscore;
	/**
	 * down is played on a tile when it is picked and up when it is released or judged. initObj
	 * sets fillAfter on both.
	 */
	Animation up, down;
	AdView adview;
	/**
	 * Loaded in initObj with an ad unit chosen by wifi state, and shown from onPause.
	 */
	private InterstitialAd interstitial;
	
	/**
	 * select_list holds the tags of picked tiles and sum_list their displayed text. They grow and
	 * shrink together, so their sizes always match. sum_list is matched by value, so unpicking one
	 * of two tiles that both show 5 removes the first "5", which leaves the same sum.
	 */
	ArrayList<String> select_list, sum_list;
	/**
	 * Starts at 1 and rises by one for each right sum. It selects the tier in number_setting and
	 * also multiplies the time bonus.
	 */
	int round_count = 1;
	/**
	 * Number of tiles a pick needs; the listener judges the sum as soon as select_list reaches
	 * this size. Each tier sets it to 2, 3, 4 or 5.
	 */
	int select_count = 2;
	/**
	 * Seconds left. Each timer run shows the value and then decrements it, so after the first run
	 * of a 10-second round the field is 9 while the screen reads 10. The score bonus uses the
	 * field.
	 */
	int time = 3;
	int score = 0;
	/**
	 * Parsed from the launching intent. A final score above it is written through DbOpenHelper.
	 */
	int highscore = 0;

	/**
	 * Gates taps: false during the countdown before each round and true once the tiles hold
	 * numbers. onResume also reads it to decide whether a round is live.
	 */
	boolean view_clickable = false;
	/**
	 * Lets the timer runnable act. It is cleared when a pick completes and on pause, so a run
	 * already taken off the queue neither counts down nor reposts.
	 */
	boolean timer_switch = false;
	/**
	 * onPause clears this and onResume sets it again. In between, a timer tick that reaches zero
	 * does not save the score or open the ending dialog.
	 */
	private boolean onmain = true;

	/**
	 * Main-thread handler that only ever carries the timer runnable, which lets onPause empty it
	 * wholesale. The countdown and round-start posts go through views instead.
	 */
	Handler handler = new Handler();
	/**
	 * One listener for all nine tiles. It toggles a tile in or out of the pick, and once the pick
	 * reaches select_count it stops the timer and either scores and advances or ends the game.
	 */
	View.OnClickListener view_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Taps during the pre-round countdown are ignored, since the tiles are still empty
			// then.
			if (view_clickable) {
				// Raw tile text, which may be negative, such as "-7". It is parsed only when the
				// pick is complete.
				String select_num = ((TextView) v).getText().toString();
				String select_position = v.getTag().toString();

				// A second tap on an already picked tile, found by its tag, unpicks it. Both lists
				// shrink by one, keeping their sizes equal.
				if (select_list.contains(select_position)) {
					select_list.remove(select_position);
					sum_list.remove(select_num);
					v.startAnimation(up);
				} else {
					v.startAnimation(down);
					sum_list.add(select_num);
					select_list.add(select_position);
				}

				// Checked after every tap, so the pick is judged the moment it reaches
				// select_count. In rounds 1–2, for example, the second distinct tile ends it.
				if (select_list.size() == select_count) {
					// Plays up on every picked tile so none stays in its picked state going into
					// the next round or the end screen.
					for (String item : select_list) {
						switch(item){
						case "1":
							number1.startAnimation(up); break;
						case "2":
							number2.startAnimation(up); break;
						case "3":
							number3.startAnimation(up); break;
						case "4":
							number4.startAnimation(up); break;
						case "5":
							number5.startAnimation(up); break;
						case "6":
							number6.startAnimation(up); break;
						case "7":
							number7.startAnimation(up); break;
						case "8":
							number8.startAnimation(up); break;
						case "9":
							number9.startAnimation(up); break;
						}
					}
					// Stops the countdown before judging, so a tick cannot end the game while a
					// right sum is being scored. The next round reposts the timer.
					timer_switch = false;
					handler.removeCallbacks(timer);

					// Sums parsed text, so negative tiles subtract. For example, 7, 5 and -2 give
					// 10.
					int sum = 0;
					for (String item : sum_list) {
						sum += Integer.parseInt(item);
					}

					if (sum == 10) {
						// Ten points per picked tile plus the time field times the round. For
						// example, round 3, two tiles and a time field of 6 add 20 + 18 = 38.
						score += sum_list.size() * 10;
						score += (time*round_count);
						
						curscore.setText(Integer.toString(score));
						// number_setting clears both lists and starts the next round's countdown,
						// so the pick for this round cannot carry over.
						round_count++;
						round.setText("ROUND "+Integer.toString(round_count));
						number_setting(round_count);
					
					} else {
						// Only a score strictly above the one passed at start is stored; an equal
						// score is not saved.
						if(score>highscore){
							DbOpenHelper helper = new DbOpenHelper(MakeTen.this);
							helper.open();
							helper.insertRow(0, Integer.toString(score));
							helper.close();
						}
						
						// A null client is treated as not signed in. If the client exists but is
						// disconnected, connect() is called and submit_on_connect sends the score
						// once the connection completes.
						if(MainActivity.mClient != null){
							if(MainActivity.mClient.isConnected()){
								Games.Leaderboards.submitScore(MainActivity.mClient, getResources().getString(R.string.leaderboard_ranking), score);
							}else{
								MainActivity.mClient.connect();
								MainActivity.mClient.registerConnectionCallbacks(submit_on_connect);
							
							}
						}else{
							Toast.makeText(getApplicationContext(), "Cause you didn't sign in, this score can't be shared", Toast.LENGTH_SHORT).show();
						}
						// The title holds the round reached and the score on two lines, for
						// example "ROUND 7\n215". The dialog's result comes back to
						// onActivityResult with request code 0.
						Intent end = new Intent(MakeTen.this, Ending_Dialog.class);
						end.putExtra("title", "ROUND "+Integer.toString(round_count)+"\n" + Integer.toString(score));
						MakeTen.this.startActivityForResult(end, 0);
					}
				}
			}
		}
	};

	/**
	 * Submits the final score once the shared client has connected, since connect() is
	 * asynchronous and submitting before that throws. It then stops listening.
	 */
	GoogleApiClient.ConnectionCallbacks submit_on_connect = new GoogleApiClient.ConnectionCallbacks() {
		@Override
		public void onConnected(Bundle connectionHint) {
			// The score field is read when this fires, not when the callback was registered.
			MainActivity.mClient.unregisterConnectionCallbacks(this);
			Games.Leaderboards.submitScore(MainActivity.mClient, getResources().getString(R.string.leaderboard_ranking), score);
		}
	};

	/**
	 * Countdown runnable. Each run shows time, decrements it and reposts itself a second later.
	 * With time 10, the runs show 10 down to 1, and the run about ten seconds after the first sees
	 * 0 and ends the game. It reposts only while counting, so reaching zero stops it.
	 */
	Runnable timer = new Runnable() {
		@Override
		public void run() {
			try{
			// Cleared by a completed pick or by onPause. In that case this run does nothing and
			// does not repost.
			if (timer_switch) {
				if (time <= 0) {
					// Skipped while paused, so a tick that slips through while the activity is
					// off screen does not save the score or open the dialog.
					if(onmain){
						// Same end-of-game steps as a wrong sum in view_listener: store a new best
						// score, submit to the leaderboard, then open Ending_Dialog.
						if (score > highscore) {
							DbOpenHelper helper = new DbOpenHelper(MakeTen.this);
							helper.open();
							helper.insertRow(0, Integer.toString(score));
							helper.close();
						}
						
						if(MainActivity.mClient != null){
							if(MainActivity.mClient.isConnected()){
								Games.Leaderboards.submitScore(MainActivity.mClient, getResources().getString(R.string.leaderboard_ranking), score);
							}else{
								MainActivity.mClient.connect();
								MainActivity.mClient.registerConnectionCallbacks(submit_on_connect);
							
							}
						}else{
							Toast.makeText(getApplicationContext(), "Cause you didn't sign in, this score can't be shared", Toast.LENGTH_SHORT).show();
						}
						
						Intent end = new Intent(MakeTen.this, Ending_Dialog.class);
						end.putExtra("title", "ROUND "+Integer.toString(round_count)+"\n" + Integer.toString(score));
						MakeTen.this.startActivityForResult(end, 0);
					}
				} else {
					// time-- passes the current value to the text before decreasing it. This is
					// why the field lags the screen by one.
					timetext.setText("Time : " + Integer.toString(time--));
					handler.postDelayed(timer, 1000);
				}
			}
			}catch(NullPointerException e){
				// Any NullPointerException in this run is logged and the run ends without
				// reposting, so the countdown stops there.
				Log.e("timer", "catch null");
			}
		}
	};

	/**
	 * Inflates R.layout.maketen and hands all setup, including the start of round 1, to initObj.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.maketen);
		initObj();

	}

	/**
	 * Binds views, wires the tiles, reads the high score, prepares the animations and lists,
	 * starts round 1, and loads both ads. number_setting uses the lists, views and animations, so
	 * it is called only after they are set.
	 */
	private void initObj() {
		round = findViewById(R.id.round);
		timetext = findViewById(R.id.timetext);
		conditiontext = findViewById(R.id.condition_text);
		bestscore = findViewById(R.id.highscore);
		curscore = findViewById(R.id.count);
		// Tags give each tile its position string. select_list and the listener's switch key on
		// these rather than on the shown number, because two tiles can show the same value.
		number1 = findViewById(R.id.number1);
		number1.setTag("1");
		number2 = findViewById(R.id.number2);
		number2.setTag("2");
		number3 = findViewById(R.id.number3);
		number3.setTag("3");
		number4 = findViewById(R.id.number4);
		number4.setTag("4");
		number5 = findViewById(R.id.number5);
		number5.setTag("5");
		number6 = findViewById(R.id.number6);
		number6.setTag("6");
		number7 = findViewById(R.id.number7);
		number7.setTag("7");
		number8 = findViewById(R.id.number8);
		number8.setTag("8");
		number9 = findViewById(R.id.number9);
		number9.setTag("9");

		// All tiles share view_listener, which tells them apart only by tag.
		number1.setOnClickListener(view_listener);
		number2.setOnClickListener(view_listener);
		number3.setOnClickListener(view_listener);
		number4.setOnClickListener(view_listener);
		number5.setOnClickListener(view_listener);
		number6.setOnClickListener(view_listener);
		number7.setOnClickListener(view_listener);
		number8.setOnClickListener(view_listener);
		number9.setOnClickListener(view_listener);

		// The launching intent must carry "highscore" as a decimal string. Integer.parseInt throws
		// NumberFormatException otherwise, including when the extra is missing.
		highscore = Integer.parseInt(getIntent().getStringExtra("highscore"));
		bestscore.setText(Integer.toString(highscore));
		// fillAfter keeps a tile in the end state of its last animation, so a picked tile stays
		// marked until up plays on it.
		up = AnimationUtils.loadAnimation(this, R.anim.sizeup);
		down = AnimationUtils.loadAnimation(this, R.anim.sizedown);
		up.setFillAfter(true);
		down.setFillAfter(true);

		// Both lists must exist before number_setting, which clears them first.
		select_list = new ArrayList<>();
		sum_list = new ArrayList<>();

		// Starts round 1's countdown, so the first tiles appear three seconds after the screen
		// opens.
		number_setting(round_count);

		// Banner ad, paused, resumed and destroyed with this activity's lifecycle below.
		AdRequest adRequest = new AdRequest.Builder().build();
		adview = findViewById(R.id.adView);
		adview.loadAd(adRequest);
	
		Log.i("interstitialad", "before load");
		// admob Interstitial 광고
		interstitial = new InterstitialAd(this);
		// 네트워크 상태에 따라 광고다르게
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Wifi that is connected or connecting picks one ad unit; any other state picks the other.
		// The choice is made once, when the screen is created.
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING){
			interstitial.setAdUnitId("YOUR_WIFI_INTERSTITIAL_AD_UNIT_ID"); //wifi
		}else{
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		}
		
		// Starts the first interstitial load so onPause may find an ad ready.
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest2);
		Log.i("interstitialad", "after load");
	}

	/**
	 * Sets up one round from its number. It clears the picks and tile text, picks the tier
	 * (visible tiles, select_count, hint), disables taps and runs a 3-2-1 countdown. After three
	 * seconds it fills the tiles, enables taps, sets time and posts the timer. Each tier rotates
	 * its answer values and decoys across the visible tiles by count_key.
	 */
	private void number_setting(int round) {
		// Emptied before any new tile text appears, so a leftover pick from the last round cannot
		// count toward this one.
		select_list.clear();
		sum_list.clear();
		
		number1.setText("");
		number2.setText("");
		number3.setText("");
		number4.setText("");
		number5.setText("");
		number6.setText("");
		number7.setText("");
		number8.setText("");
		number9.setText("");

		// Rounds 1–2 show tiles 2, 4 and 6. One pair sums to 10 and the third tile is a decoy.
		if (round <= 2) {
			select_count = 2;
			number1.setVisibility(View.INVISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.INVISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.INVISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.INVISIBLE);
			number8.setVisibility(View.INVISIBLE);
			number9.setVisibility(View.INVISIBLE);
			conditiontext.setText("Makes 10 with 2 digits of 4");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			// These delayed posts go through the views' own queues, not handler. onPause's
			// clearing of handler does not cancel them, so a round can finish its countdown and
			// start while the screen is paused.
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {				
				@Override
				public void run() {
					conditiontext.setText("O + O = 10");

					// A fresh Random for each round, seeded with the clock.
					Random rand = new Random(System.currentTimeMillis());
					int temp;
					// temp is 1–9 and its partner 10 - temp is also 1–9. temp 5 gives two tiles
					// that both show 5.
					temp = rand.nextInt(9) + 1;

					int another = rand.nextInt(9) + 1;

					// Redraws the decoy until it equals neither answer, so it cannot make 10 with
					// either one. For example, temp 3 rules out 7 and 3, leaving the pair 3 and 7
					// as the only sum of 10.
					while (another == 10 - temp || another == temp) {
						another = rand.nextInt(9) + 1;
					}

					// nextInt() can be negative and Java's % keeps the sign, so count_key runs
					// -2..2. Keys 0 and 1 pick their layouts, and 2 and the negatives take the
					// else branch.
					int count_key = rand.nextInt() % 3;

					if (count_key == 0) {
						number2.setText(Integer.toString(temp));
						number4.setText(Integer.toString(10 - temp));
						number6.setText(Integer.toString(another));
					} else if (count_key == 1) {
						number4.setText(Integer.toString(temp));
						number6.setText(Integer.toString(10 - temp));
						number2.setText(Integer.toString(another));
					} else {
						number6.setText(Integer.toString(temp));
						number4.setText(Integer.toString(10 - temp));
						number2.setText(Integer.toString(another));
					}

					// Taps open only now that the tiles hold numbers. The timer is posted at once,
					// so its first run shows the full time.
					view_clickable = true;
					timer_switch = true;
					// Ten seconds for rounds 1–20 and fifteen from round 21 on.
					time = 10;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 4){
			// Rounds 3–4 add tile 8. The answer is still a pair, now with two decoys.
			select_count = 2;
			number1.setVisibility(View.INVISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.INVISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.INVISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.INVISIBLE);
			number8.setVisibility(View.VISIBLE);
			number9.setVisibility(View.INVISIBLE);
			conditiontext.setText("Makes 10 with 2 digits of 4");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					int temp;
					temp = rand.nextInt(9) + 1;

					int less1 = rand.nextInt(9) + 1;
					int less2;

					while (less1 == 10 - temp || less1 == temp) {
						less1 = rand.nextInt(9) + 1;
					}
					less2 = rand.nextInt(9) + 1;

					// Each decoy avoids both answer values, so neither decoy makes 10 with an
					// answer tile. less2 also differs from less1.
					while (less2 == 10 - temp || less2 == temp || less1 == less2) {
						less2 = rand.nextInt(9) + 1;
					}
					
					// count_key runs -3..3. Keys 0–2 pick their layouts, and 3 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 4;

					if (count_key == 0) {
						number2.setText(Integer.toString(temp));
						number4.setText(Integer.toString(10 - temp));
						number6.setText(Integer.toString(less1));
						number8.setText(Integer.toString(less2));
					} else if (count_key == 1) {
						number4.setText(Integer.toString(temp));
						number6.setText(Integer.toString(10 - temp));
						number8.setText(Integer.toString(less1));
						number2.setText(Integer.toString(less2));
					} else if (count_key == 2) {
						number6.setText(Integer.toString(temp));
						number8.setText(Integer.toString(10 - temp));
						number2.setText(Integer.toString(less1));
						number4.setText(Integer.toString(less2));
					}else {
						number8.setText(Integer.toString(temp));
						number2.setText(Integer.toString(10 - temp));
						number4.setText(Integer.toString(less1));
						number6.setText(Integer.toString(less2));
					}

					view_clickable = true;
					timer_switch = true;
					time = 10;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 7){
			// Rounds 5–7 use the same four tiles, but three must be picked: temp, temp2 and 10 -
			// temp - temp2, plus one decoy.
			select_count = 3;
			number1.setVisibility(View.INVISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.INVISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.INVISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.INVISIBLE);
			number8.setVisibility(View.VISIBLE);
			number9.setVisibility(View.INVISIBLE);
			conditiontext.setText("Makes 10 with 3 digits of 4");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					int temp = rand.nextInt(9) + 1;
					int temp2; 
					// temp2 is 1..temp when temp is 5 or more, else 1..10 - temp, so the third
					// answer can be 0 or negative. For example, temp 7 and temp2 5 give -2, and 7
					// + 5 - 2 = 10; temp 3 and temp2 7 give 0.
					if(temp>=5){
						temp2 = rand.nextInt(temp)+1;
					}else{
						temp2 = rand.nextInt(10-temp)+1;
					}
					int less1 = rand.nextInt(9) + 1;

					// The decoy is 1–9 and differs from all three answers.
					while (less1 == 10 - temp - temp2 || less1 == temp || less1 == temp2) {
						less1 = rand.nextInt(9) + 1;
					}
					
					// count_key runs -3..3. Keys 0–2 pick their layouts, and 3 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 4;

					if (count_key == 0) {
						number2.setText(Integer.toString(temp));
						number4.setText(Integer.toString(10 - temp - temp2));
						number6.setText(Integer.toString(less1));
						number8.setText(Integer.toString(temp2));
					} else if (count_key == 1) {
						number4.setText(Integer.toString(temp));
						number6.setText(Integer.toString(10 - temp - temp2));
						number8.setText(Integer.toString(less1));
						number2.setText(Integer.toString(temp2));
					} else if (count_key == 2) {
						
						number6.setText(Integer.toString(temp));
						number8.setText(Integer.toString(10 - temp - temp2));
						number2.setText(Integer.toString(less1));
						number4.setText(Integer.toString(temp2));
					}else{
						number8.setText(Integer.toString(temp));
						number2.setText(Integer.toString(10 - temp - temp2));
						number4.setText(Integer.toString(less1));
						number6.setText(Integer.toString(temp2));
					}

					view_clickable = true;
					timer_switch = true;
					time = 10;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 10){
			// Rounds 8–10 work as in rounds 5–7, but temp2 gets 1–6 more, pushing the third answer
			// lower.
			select_count = 3;
			number1.setVisibility(View.INVISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.INVISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.INVISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.INVISIBLE);
			number8.setVisibility(View.VISIBLE);
			number9.setVisibility(View.INVISIBLE);
			conditiontext.setText("Makes 10 with 3 digits of 4");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					int temp = rand.nextInt(9) + 1;
					int temp2; 
					if(temp>=5){
						temp2 = rand.nextInt(temp)+1;
						// For example, temp 4 gives temp2 = (1..6) + (1..6), say 3 + 5 = 8, so the
						// third tile shows 10 - 4 - 8 = -2.
						temp2+=rand.nextInt(6)+1;
					}else{
						temp2 = rand.nextInt(10-temp)+1;
						temp2+=rand.nextInt(6)+1;
					}
					int less1 = rand.nextInt(9) + 1;

					while (less1 == 10 - temp - temp2 || less1 == temp || less1 == temp2) {
						less1 = rand.nextInt(9) + 1;
					}
					
					int count_key = rand.nextInt() % 4;

					if (count_key == 0) {
						number2.setText(Integer.toString(temp));
						number4.setText(Integer.toString(10 - temp - temp2));
						number6.setText(Integer.toString(less1));
						number8.setText(Integer.toString(temp2));
					} else if (count_key == 1) {
						number4.setText(Integer.toString(temp));
						number6.setText(Integer.toString(10 - temp - temp2));
						number8.setText(Integer.toString(less1));
						number2.setText(Integer.toString(temp2));
					} else if (count_key == 2) {
						
						number6.setText(Integer.toString(temp));
						number8.setText(Integer.toString(10 - temp - temp2));
						number2.setText(Integer.toString(less1));
						number4.setText(Integer.toString(temp2));
					}else{
						number8.setText(Integer.toString(temp));
						number2.setText(Integer.toString(10 - temp - temp2));
						number4.setText(Integer.toString(less1));
						number6.setText(Integer.toString(temp2));
					}

					view_clickable = true;
					timer_switch = true;
					time = 10;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 15){
			// Rounds 11–15 add tile 5 for five tiles. The three answers are built as in rounds
			// 8–10, now with two decoys.
			select_count = 3;
			number1.setVisibility(View.INVISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.INVISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.VISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.INVISIBLE);
			number8.setVisibility(View.VISIBLE);
			number9.setVisibility(View.INVISIBLE);
			conditiontext.setText("Makes 10 with 3 digits of 5");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					int temp = rand.nextInt(9) + 1;
					int temp2; 
					if(temp>=5){
						temp2 = rand.nextInt(temp)+1;
						temp2+=rand.nextInt(6)+1;
					}else{
						temp2 = rand.nextInt(10-temp)+1;
						temp2+=rand.nextInt(6)+1;
					}
					int less1 = rand.nextInt(9) + 1;

					while (less1 == 10 - temp - temp2 || less1 == temp || less1 == temp2) {
						less1 = rand.nextInt(9) + 1;
					}
					// The second decoy ranges over -6..9, since nextInt(16) gives 0..15. It also
					// differs from the first decoy.
					int less2 = rand.nextInt(16)-6;

					while (less2 == 10 - temp - temp2 || less2 == temp || less2 == temp2 || less2 == less1) {
						less2 = rand.nextInt(16)-6;
					}
					
					// count_key runs -4..4. Keys 0–3 pick their layouts, and 4 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 5;

					if (count_key == 0) {
						number2.setText(Integer.toString(temp));
						number4.setText(Integer.toString(10 - temp - temp2));
						number5.setText(Integer.toString(less2));
						number6.setText(Integer.toString(less1));
						number8.setText(Integer.toString(temp2));
					} else if (count_key == 1) {
						number4.setText(Integer.toString(temp));
						number5.setText(Integer.toString(10 - temp - temp2));
						number6.setText(Integer.toString(less2));
						number8.setText(Integer.toString(less1));						
						number2.setText(Integer.toString(temp2));
					} else if (count_key == 2) {
						number5.setText(Integer.toString(temp));
						number6.setText(Integer.toString(10 - temp - temp2));
						number8.setText(Integer.toString(less2));
						number2.setText(Integer.toString(less1));						
						number4.setText(Integer.toString(temp2));
					}else if (count_key == 3) {
						number6.setText(Integer.toString(temp));
						number8.setText(Integer.toString(10 - temp - temp2));
						number2.setText(Integer.toString(less2));
						number4.setText(Integer.toString(less1));						
						number5.setText(Integer.toString(temp2));
					}else{
						number8.setText(Integer.toString(temp));
						number2.setText(Integer.toString(10 - temp - temp2));
						number4.setText(Integer.toString(less2));
						number5.setText(Integer.toString(less1));						
						number6.setText(Integer.toString(temp2));
					}

					view_clickable = true;
					timer_switch = true;
					time = 10;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 20){
			// Rounds 16–20 use the same five tiles with four picks. Two positive answers total
			// more than 10, two negative ones bring the sum back to 10, and one tile is a decoy.
			select_count = 4;
			number1.setVisibility(View.INVISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.INVISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.VISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.INVISIBLE);
			number8.setVisibility(View.VISIBLE);
			number9.setVisibility(View.INVISIBLE);
			conditiontext.setText("Makes 10 with 4 digits of 5");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					// temp is 10–18 and temp2 is 1–9, so the excess temp + temp2 - 10 is 1–17. It
					// is never zero, which keeps nextInt's bound below positive.
					int temp = rand.nextInt(9) + 10;
					int temp2; 
					temp2 = rand.nextInt(9)+1;
					
					// The excess is split: temp3 takes 1..excess and temp4 the rest, which can be
					// 0. For example, 13 + 4 = 17 gives an excess of 7, so temp3 5 and temp4 2.
					int temp3 = rand.nextInt(temp+temp2-10)+1;
					int temp4 = temp+temp2-10-temp3;
					
					
					// Negating both makes the four answers sum to 10, as in 13 + 4 - 5 - 2 = 10. A
					// temp4 of 0 stays 0.
					temp3*=-1;
					temp4*=-1;
					
					// The decoy ranges over -19..18, since nextInt(38) gives 0..37, and differs
					// from all four answers.
					int less = rand.nextInt(38)-19;
					while (less == temp3 || less == temp || less == temp2 || less == temp4) {
						less = rand.nextInt(38)-19;
					}
				
					// count_key runs -4..4. Keys 0–3 pick their layouts, and 4 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 5;

					if (count_key == 0) {
						number2.setText(Integer.toString(temp));
						number4.setText(Integer.toString(temp2));
						number5.setText(Integer.toString(temp3));
						number6.setText(Integer.toString(temp4));
						number8.setText(Integer.toString(less));
					} else if (count_key == 1) {
						number4.setText(Integer.toString(temp));
						number5.setText(Integer.toString(temp2));
						number6.setText(Integer.toString(temp3));
						number8.setText(Integer.toString(temp4));
						number2.setText(Integer.toString(less));
					} else if (count_key == 2) {
						number5.setText(Integer.toString(temp));
						number6.setText(Integer.toString(temp2));
						number8.setText(Integer.toString(temp3));
						number2.setText(Integer.toString(temp4));
						number4.setText(Integer.toString(less));
					}else if (count_key == 3) {
						number6.setText(Integer.toString(temp));
						number8.setText(Integer.toString(temp2));
						number2.setText(Integer.toString(temp3));
						number4.setText(Integer.toString(temp4));
						number5.setText(Integer.toString(less));
					}else{
						number8.setText(Integer.toString(temp));
						number2.setText(Integer.toString(temp2));
						number4.setText(Integer.toString(temp3));
						number5.setText(Integer.toString(temp4));
						number6.setText(Integer.toString(less));
					}

					view_clickable = true;
					timer_switch = true;
					time = 10;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 25){
			// Rounds 21–25 show tiles 1–6. Tile 8 is GONE rather than INVISIBLE, so it gives up
			// its layout space. The round has four picks, two decoys and 15 seconds.
			select_count = 4;
			number1.setVisibility(View.VISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.VISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.VISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.INVISIBLE);
			number8.setVisibility(View.GONE);
			number9.setVisibility(View.INVISIBLE);
			conditiontext.setText("Makes 10 with 4 digits of 6");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					int temp = rand.nextInt(9) + 10;
					int temp2; 
					temp2 = rand.nextInt(9)+1;
					
					int temp3 = rand.nextInt(temp+temp2-10)+1;
					int temp4 = temp+temp2-10-temp3;
					
					
					temp3*=-1;
					temp4*=-1;
					
					// Two decoys, each -19..18, different from the four answers and from each
					// other.
					int less1 = rand.nextInt(38)-19;
					while (less1 == temp3 || less1 == temp || less1 == temp2 || less1 == temp4) {
						less1 = rand.nextInt(38)-19;
					}
					int less2 = rand.nextInt(38)-19;
					while (less2 == temp3 || less2 == temp || less2 == temp2 || less2 == temp4|| less1==less2) {
						less2 = rand.nextInt(38)-19;
					}
				
					// count_key runs -5..5. Keys 0–4 pick their layouts, and 5 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 6;

					if (count_key == 0) {
						number1.setText(Integer.toString(temp));
						number2.setText(Integer.toString(temp2));
						number3.setText(Integer.toString(temp3));
						number4.setText(Integer.toString(temp4));
						number5.setText(Integer.toString(less1));
						number6.setText(Integer.toString(less2));
					} else if (count_key == 1) {
						number2.setText(Integer.toString(temp));
						number3.setText(Integer.toString(temp2));
						number4.setText(Integer.toString(temp3));
						number5.setText(Integer.toString(temp4));
						number6.setText(Integer.toString(less1));
						number1.setText(Integer.toString(less2));
					} else if (count_key == 2) {
						number3.setText(Integer.toString(temp));
						number4.setText(Integer.toString(temp2));
						number5.setText(Integer.toString(temp3));
						number6.setText(Integer.toString(temp4));
						number1.setText(Integer.toString(less1));
						number2.setText(Integer.toString(less2));
					}else if (count_key == 3) {
						number4.setText(Integer.toString(temp));
						number5.setText(Integer.toString(temp2));
						number6.setText(Integer.toString(temp3));
						number1.setText(Integer.toString(temp4));
						number2.setText(Integer.toString(less1));
						number3.setText(Integer.toString(less2));
					}else if (count_key == 4){
						number5.setText(Integer.toString(temp));
						number6.setText(Integer.toString(temp2));
						number1.setText(Integer.toString(temp3));
						number2.setText(Integer.toString(temp4));
						number3.setText(Integer.toString(less1));
						number4.setText(Integer.toString(less2));
					}else {
						number6.setText(Integer.toString(temp));
						number1.setText(Integer.toString(temp2));
						number2.setText(Integer.toString(temp3));
						number3.setText(Integer.toString(temp4));
						number4.setText(Integer.toString(less1));
						number5.setText(Integer.toString(less2));
					}


					view_clickable = true;
					timer_switch = true;
					// Fifteen seconds from this tier on, against ten before.
					time = 15;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 30){
			// Rounds 26–30 show tiles 1–6 and 8, seven in all, with four answers and three decoys.
			select_count = 4;
			number1.setVisibility(View.VISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.VISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.VISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.INVISIBLE);
			// Tile 8 is made visible again, having been GONE in rounds 21–25.
			number8.setVisibility(View.VISIBLE);
			number9.setVisibility(View.INVISIBLE);
			conditiontext.setText("Makes 10 with 4 digits of 7");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					int temp = rand.nextInt(9) + 10;
					int temp2; 
					temp2 = rand.nextInt(9)+1;
					
					int temp3 = rand.nextInt(temp+temp2-10)+1;
					int temp4 = temp+temp2-10-temp3;
					
					
					temp3*=-1;
					temp4*=-1;
					
					int less1 = rand.nextInt(38)-19;
					while (less1 == temp3 || less1 == temp || less1 == temp2 || less1 == temp4) {
						less1 = rand.nextInt(38)-19;
					}
					int less2 = rand.nextInt(38)-19;
					while (less2 == temp3 || less2 == temp || less2 == temp2 || less2 == temp4|| less1==less2) {
						less2 = rand.nextInt(38)-19;
					}
					// The third decoy differs from every answer and from both earlier decoys.
					int less3 = rand.nextInt(38)-19;
					while (less3 == temp3 || less3 == temp || less3 == temp2 || less3 == temp4|| less1==less3|| less2 ==less3) {
						less3 = rand.nextInt(38)-19;
					}
					
					// count_key runs -6..6. Keys 0–5 pick their layouts, and 6 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 7;

					if (count_key == 0) {
						number1.setText(Integer.toString(temp));
						number2.setText(Integer.toString(temp2));
						number3.setText(Integer.toString(temp3));
						number4.setText(Integer.toString(temp4));
						number5.setText(Integer.toString(less1));
						number6.setText(Integer.toString(less2));
						number8.setText(Integer.toString(less3));
					} else if (count_key == 1) {
						number2.setText(Integer.toString(temp));
						number3.setText(Integer.toString(temp2));
						number4.setText(Integer.toString(temp3));
						number5.setText(Integer.toString(temp4));
						number6.setText(Integer.toString(less1));
						number8.setText(Integer.toString(less2));
						number1.setText(Integer.toString(less3));
					} else if (count_key == 2) {
						number3.setText(Integer.toString(temp));
						number4.setText(Integer.toString(temp2));
						number5.setText(Integer.toString(temp3));
						number6.setText(Integer.toString(temp4));
						number8.setText(Integer.toString(less1));
						number1.setText(Integer.toString(less2));
						number2.setText(Integer.toString(less3));
					}else if (count_key == 3) {
						number4.setText(Integer.toString(temp));
						number5.setText(Integer.toString(temp2));
						number6.setText(Integer.toString(temp3));
						number8.setText(Integer.toString(temp4));
						number1.setText(Integer.toString(less1));
						number2.setText(Integer.toString(less2));
						number3.setText(Integer.toString(less3));
					}else if (count_key == 4){
						number5.setText(Integer.toString(temp));
						number6.setText(Integer.toString(temp2));
						number8.setText(Integer.toString(temp3));
						number1.setText(Integer.toString(temp4));
						number2.setText(Integer.toString(less1));
						number3.setText(Integer.toString(less2));
						number4.setText(Integer.toString(less3));
					}else if (count_key == 5) {
						number6.setText(Integer.toString(temp));
						number8.setText(Integer.toString(temp2));
						number1.setText(Integer.toString(temp3));
						number2.setText(Integer.toString(temp4));
						number3.setText(Integer.toString(less1));
						number4.setText(Integer.toString(less2));
						number5.setText(Integer.toString(less3));
					}else{
						number8.setText(Integer.toString(temp));
						number1.setText(Integer.toString(temp2));
						number2.setText(Integer.toString(temp3));
						number3.setText(Integer.toString(temp4));
						number4.setText(Integer.toString(less1));
						number5.setText(Integer.toString(less2));
						number6.setText(Integer.toString(less3));
					}
					

					view_clickable = true;
					timer_switch = true;
					time = 15;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 35){
			// Rounds 31–35 show tiles 1–7 and 9 while 8 is hidden, with four answers and four
			// decoys.
			select_count = 4;
			number1.setVisibility(View.VISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.VISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.VISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.VISIBLE);
			number8.setVisibility(View.INVISIBLE);
			number9.setVisibility(View.VISIBLE);
			conditiontext.setText("Makes 10 with 4 digits of 8");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					int temp = rand.nextInt(9) + 10;
					int temp2; 
					temp2 = rand.nextInt(9)+1;
					
					int temp3 = rand.nextInt(temp+temp2-10)+1;
					int temp4 = temp+temp2-10-temp3;
					
					temp3*=-1;
					temp4*=-1;
					
					int less1 = rand.nextInt(38)-19;
					while (less1 == temp3 || less1 == temp || less1 == temp2 || less1 == temp4) {
						less1 = rand.nextInt(38)-19;
					}
					int less2 = rand.nextInt(38)-19;
					while (less2 == temp3 || less2 == temp || less2 == temp2 || less2 == temp4|| less1==less2) {
						less2 = rand.nextInt(38)-19;
					}
					int less3 = rand.nextInt(38)-19;
					while (less3 == temp3 || less3 == temp || less3 == temp2 || less3 == temp4|| less1==less3|| less2 ==less3) {
						less3 = rand.nextInt(38)-19;
					}
					// The fourth decoy differs from the four answers and the three decoys before
					// it.
					int less4 = rand.nextInt(38)-19;
					while (less4 == temp3 || less4 == temp || less4 == temp2 || less4 == temp4|| less1==less4|| less2 ==less4|| less3 ==less4) {
						less4 = rand.nextInt(38)-19;
					}
					
					// count_key runs -7..7. Keys 0–6 pick their layouts, and 7 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 8;

					if (count_key == 0) {
						number1.setText(Integer.toString(temp));
						number2.setText(Integer.toString(temp2));
						number3.setText(Integer.toString(temp3));
						number4.setText(Integer.toString(temp4));
						number5.setText(Integer.toString(less1));
						number6.setText(Integer.toString(less2));
						number7.setText(Integer.toString(less3));
						number9.setText(Integer.toString(less4));
					} else if (count_key == 1) {
						number2.setText(Integer.toString(temp));
						number3.setText(Integer.toString(temp2));
						number4.setText(Integer.toString(temp3));
						number5.setText(Integer.toString(temp4));
						number6.setText(Integer.toString(less1));
						number7.setText(Integer.toString(less2));
						number9.setText(Integer.toString(less3));
						number1.setText(Integer.toString(less4));
					} else if (count_key == 2) {
						number3.setText(Integer.toString(temp));
						number4.setText(Integer.toString(temp2));
						number5.setText(Integer.toString(temp3));
						number6.setText(Integer.toString(temp4));
						number7.setText(Integer.toString(less1));
						number9.setText(Integer.toString(less2));
						number1.setText(Integer.toString(less3));
						number2.setText(Integer.toString(less4));
					}else if (count_key == 3) {
						number4.setText(Integer.toString(temp));
						number5.setText(Integer.toString(temp2));
						number6.setText(Integer.toString(temp3));
						number7.setText(Integer.toString(temp4));
						number9.setText(Integer.toString(less1));
						number1.setText(Integer.toString(less2));
						number2.setText(Integer.toString(less3));
						number3.setText(Integer.toString(less4));
					}else if (count_key == 4){
						number5.setText(Integer.toString(temp));
						number6.setText(Integer.toString(temp2));
						number7.setText(Integer.toString(temp3));
						number9.setText(Integer.toString(temp4));
						number1.setText(Integer.toString(less1));
						number2.setText(Integer.toString(less2));
						number3.setText(Integer.toString(less3));
						number4.setText(Integer.toString(less4));
					}else if (count_key == 5) {
						number6.setText(Integer.toString(temp));
						number7.setText(Integer.toString(temp2));
						number9.setText(Integer.toString(temp3));
						number1.setText(Integer.toString(temp4));
						number2.setText(Integer.toString(less1));
						number3.setText(Integer.toString(less2));
						number4.setText(Integer.toString(less3));
						number5.setText(Integer.toString(less4));
					}else if (count_key == 6) {
						number7.setText(Integer.toString(temp));
						number9.setText(Integer.toString(temp2));
						number1.setText(Integer.toString(temp3));
						number2.setText(Integer.toString(temp4));
						number3.setText(Integer.toString(less1));
						number4.setText(Integer.toString(less2));
						number5.setText(Integer.toString(less3));
						number6.setText(Integer.toString(less4));
					}else{
						number9.setText(Integer.toString(temp));
						number1.setText(Integer.toString(temp2));
						number2.setText(Integer.toString(temp3));
						number3.setText(Integer.toString(temp4));
						number4.setText(Integer.toString(less1));
						number5.setText(Integer.toString(less2));
						number6.setText(Integer.toString(less3));
						number7.setText(Integer.toString(less4));
					}
					

					view_clickable = true;
					timer_switch = true;
					time = 15;
					handler.post(timer);
				}
			}, 3000);
		}else if(round <= 40){
			// Rounds 36–40 use the same eight tiles, now with five picks and three decoys.
			select_count = 5;
			number1.setVisibility(View.VISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.VISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.VISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.VISIBLE);
			number8.setVisibility(View.INVISIBLE);
			number9.setVisibility(View.VISIBLE);
			conditiontext.setText("Makes 10 with 5 digits of 8");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					// temp is 10–18 and temp2 is 1–9, as in rounds 16–20.
					int temp = rand.nextInt(9) + 10;
					int temp2 = rand.nextInt(9)+1; 
					
					// temp3 is ±1–9, so the running sum temp + temp2 + temp3 can fall on either
					// side of 10, or on it. temp4 and temp5 then cancel the difference.
					int temp3 = rand.nextInt(9)+1;
					if(rand.nextInt()%2 == 0)
						temp3 *=-1;
					
					int temp4;
					// Below 10, the deficit d = 10 - (temp + temp2 + temp3) is made up instead.
					// temp4 takes 1..d and temp5 = -d - temp4, so after negation temp5 covers
					// temp4 plus the deficit. For example, 10 + 2 - 7 = 5 gives d 5; with temp4 3,
					// temp5 is -8, and after negation 10 + 2 - 7 - 3 + 8 = 10.
					if(temp+temp2+temp3-10<0){
						temp4 = rand.nextInt(10-temp-temp2-temp3)+1;
					}else{
						// Above 10 it works like rounds 16–20. For example, 14 + 3 - 2 = 15 gives
						// an excess of 5, split into temp4 = 2 and temp5 = 3. After negation, 14 +
						// 3 - 2 - 2 - 3 = 10. At exactly 10 there is no excess, so temp4 = 1 and
						// temp5 = -1, which cancel out after negation.
						temp4 = rand.nextInt(Math.max(temp+temp2+temp3-10, 1))+1;
					}
					// temp5 takes whatever is left over, so after the negation below the five
					// answers sum to 10 in every branch.
					int temp5 = temp+temp2+temp3-10-temp4;
					
					temp4*=-1;
					temp5*=-1;
					
					// Three decoys, each -19..18, different from the five answers and from each
					// other.
					int less1 = rand.nextInt(38)-19;
					while (less1 == temp3 || less1 == temp || less1 == temp2 || less1 == temp4|| less1 == temp5) {
						less1 = rand.nextInt(38)-19;
					}
					int less2 = rand.nextInt(38)-19;
					while (less2 == temp3 || less2 == temp || less2 == temp2 || less2 == temp4|| less2 == temp5|| less1==less2) {
						less2 = rand.nextInt(38)-19;
					}
					int less3 = rand.nextInt(38)-19;
					while (less3 == temp3 || less3 == temp || less3 == temp2 || less3 == temp4|| less3 == temp5|| less1==less3|| less2 ==less3) {
						less3 = rand.nextInt(38)-19;
					}
					
					// count_key runs -7..7. Keys 0–6 pick their layouts, and 7 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 8;

					if (count_key == 0) {
						number1.setText(Integer.toString(temp));
						number2.setText(Integer.toString(temp2));
						number3.setText(Integer.toString(temp3));
						number4.setText(Integer.toString(temp4));
						number5.setText(Integer.toString(temp5));
						number6.setText(Integer.toString(less1));
						number7.setText(Integer.toString(less2));
						number9.setText(Integer.toString(less3));
						
					} else if (count_key == 1) {
						number2.setText(Integer.toString(temp));
						number3.setText(Integer.toString(temp2));
						number4.setText(Integer.toString(temp3));
						number5.setText(Integer.toString(temp4));
						number6.setText(Integer.toString(temp5));
						number7.setText(Integer.toString(less1));
						number9.setText(Integer.toString(less2));
						number1.setText(Integer.toString(less3));
					} else if (count_key == 2) {
						number3.setText(Integer.toString(temp));
						number4.setText(Integer.toString(temp2));
						number5.setText(Integer.toString(temp3));
						number6.setText(Integer.toString(temp4));
						number7.setText(Integer.toString(temp5));
						number9.setText(Integer.toString(less1));
						number1.setText(Integer.toString(less2));
						number2.setText(Integer.toString(less3));
					}else if (count_key == 3) {
						number4.setText(Integer.toString(temp));
						number5.setText(Integer.toString(temp2));
						number6.setText(Integer.toString(temp3));
						number7.setText(Integer.toString(temp4));
						number9.setText(Integer.toString(temp5));
						number1.setText(Integer.toString(less1));
						number2.setText(Integer.toString(less2));
						number3.setText(Integer.toString(less3));
					}else if (count_key == 4){
						number5.setText(Integer.toString(temp));
						number6.setText(Integer.toString(temp2));
						number7.setText(Integer.toString(temp3));
						number9.setText(Integer.toString(temp4));
						number1.setText(Integer.toString(temp5));
						number2.setText(Integer.toString(less1));
						number3.setText(Integer.toString(less2));
						number4.setText(Integer.toString(less3));
					}else if (count_key == 5) {
						number6.setText(Integer.toString(temp));
						number7.setText(Integer.toString(temp2));
						number9.setText(Integer.toString(temp3));
						number1.setText(Integer.toString(temp4));
						number2.setText(Integer.toString(temp5));
						number3.setText(Integer.toString(less1));
						number4.setText(Integer.toString(less2));
						number5.setText(Integer.toString(less3));
					}else if (count_key == 6) {
						number7.setText(Integer.toString(temp));
						number9.setText(Integer.toString(temp2));
						number1.setText(Integer.toString(temp3));
						number2.setText(Integer.toString(temp4));
						number3.setText(Integer.toString(temp5));
						number4.setText(Integer.toString(less1));
						number5.setText(Integer.toString(less2));
						number6.setText(Integer.toString(less3));
					}else{
						number9.setText(Integer.toString(temp));
						number1.setText(Integer.toString(temp2));
						number2.setText(Integer.toString(temp3));
						number3.setText(Integer.toString(temp4));
						number4.setText(Integer.toString(temp5));
						number5.setText(Integer.toString(less1));
						number6.setText(Integer.toString(less2));
						number7.setText(Integer.toString(less3));
					}
					

					view_clickable = true;
					timer_switch = true;
					time = 15;
					handler.post(timer);
				}
			}, 3000);
		}else{
			// Round 41 and every round after it show all nine tiles with five answers and four
			// decoys. This last tier does not change further.
			select_count = 5;
			number1.setVisibility(View.VISIBLE);
			number2.setVisibility(View.VISIBLE);
			number3.setVisibility(View.VISIBLE);
			number4.setVisibility(View.VISIBLE);
			number5.setVisibility(View.VISIBLE);
			number6.setVisibility(View.VISIBLE);
			number7.setVisibility(View.VISIBLE);
			number8.setVisibility(View.VISIBLE);
			number9.setVisibility(View.VISIBLE);
			conditiontext.setText("Makes 10 with 5 digits of 9");
			
			view_clickable = false;
			timetext.setText("Time : 3");
			timetext.postDelayed(new Runnable() {
				public void run() {
					timetext.setText("Time : 2");
					timetext.postDelayed(new Runnable() {
						public void run() {
							timetext.setText("Time : 1");
						}
					}, 1000);
				}
			}, 1000);
			conditiontext.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					conditiontext.setText("O + O + O + O + O = 10");

					Random rand = new Random(System.currentTimeMillis());
					int temp = rand.nextInt(9) + 10;
					int temp2 = rand.nextInt(9)+1; 
					
					int temp3 = rand.nextInt(9)+1;
					if(rand.nextInt()%2 == 0)
						temp3 *=-1;
					
					int temp4;
					// Same split as rounds 36–40: below 10 the deficit is made up, otherwise the
					// excess is taken away.
					if(temp+temp2+temp3-10<0){
						temp4 = rand.nextInt(10-temp-temp2-temp3)+1;
					}else{
						temp4 = rand.nextInt(Math.max(temp+temp2+temp3-10, 1))+1;
					}
					int temp5 = temp+temp2+temp3-10-temp4;
					
					temp4*=-1;
					temp5*=-1;
					
					int less1 = rand.nextInt(38)-19;
					while (less1 == temp3 || less1 == temp || less1 == temp2 || less1 == temp4|| less1 == temp5) {
						less1 = rand.nextInt(38)-19;
					}
					int less2 = rand.nextInt(38)-19;
					while (less2 == temp3 || less2 == temp || less2 == temp2 || less2 == temp4|| less2 == temp5|| less1==less2) {
						less2 = rand.nextInt(38)-19;
					}
					int less3 = rand.nextInt(38)-19;
					while (less3 == temp3 || less3 == temp || less3 == temp2 || less3 == temp4|| less3 == temp5|| less1==less3|| less2 ==less3) {
						less3 = rand.nextInt(38)-19;
					}
					// The fourth decoy differs from the five answers and the three decoys before
					// it.
					int less4 = rand.nextInt(38)-19;
					while (less4 == temp3 || less4 == temp || less4 == temp2 || less4 == temp4|| less4 == temp5|| less1==less4|| less2 ==less4|| less3 ==less4) {
						less4 = rand.nextInt(38)-19;
					}
					
					// count_key runs -8..8. Keys 0–7 pick their layouts, and 8 and the negatives
					// take the else branch.
					int count_key = rand.nextInt() % 9;

					if (count_key == 0) {
						number1.setText(Integer.toString(temp));
						number2.setText(Integer.toString(temp2));
						number3.setText(Integer.toString(temp3));
						number4.setText(Integer.toString(temp4));
						number5.setText(Integer.toString(temp5));
						number6.setText(Integer.toString(less1));
						number7.setText(Integer.toString(less2));
						number8.setText(Integer.toString(less3));
						number9.setText(Integer.toString(less4));
					} else if (count_key == 1) {
						number2.setText(Integer.toString(temp));
						number3.setText(Integer.toString(temp2));
						number4.setText(Integer.toString(temp3));
						number5.setText(Integer.toString(temp4));
						number6.setText(Integer.toString(temp5));
						number7.setText(Integer.toString(less1));
						number8.setText(Integer.toString(less2));
						number9.setText(Integer.toString(less3));
						number1.setText(Integer.toString(less4));
					} else if (count_key == 2) {
						number3.setText(Integer.toString(temp));
						number4.setText(Integer.toString(temp2));
						number5.setText(Integer.toString(temp3));
						number6.setText(Integer.toString(temp4));
						number7.setText(Integer.toString(temp5));
						number8.setText(Integer.toString(less1));
						number9.setText(Integer.toString(less2));
						number1.setText(Integer.toString(less3));
						number2.setText(Integer.toString(less4));
					}else if (count_key == 3) {
						number4.setText(Integer.toString(temp));
						number5.setText(Integer.toString(temp2));
						number6.setText(Integer.toString(temp3));
						number7.setText(Integer.toString(temp4));
						number8.setText(Integer.toString(temp5));
						number9.setText(Integer.toString(less1));
						number1.setText(Integer.toString(less2));
						number2.setText(Integer.toString(less3));
						number3.setText(Integer.toString(less4));
					}else if (count_key == 4){
						number5.setText(Integer.toString(temp));
						number6.setText(Integer.toString(temp2));
						number7.setText(Integer.toString(temp3));
						number8.setText(Integer.toString(temp4));
						number9.setText(Integer.toString(temp5));
						number1.setText(Integer.toString(less1));
						number2.setText(Integer.toString(less2));
						number3.setText(Integer.toString(less3));
						number4.setText(Integer.toString(less4));
					}else if (count_key == 5) {
						number6.setText(Integer.toString(temp));
						number7.setText(Integer.toString(temp2));
						number8.setText(Integer.toString(temp3));
						number9.setText(Integer.toString(temp4));
						number1.setText(Integer.toString(temp5));
						number2.setText(Integer.toString(less1));
						number3.setText(Integer.toString(less2));
						number4.setText(Integer.toString(less3));
						number5.setText(Integer.toString(less4));
					}else if (count_key == 6) {
						number7.setText(Integer.toString(temp));
						number8.setText(Integer.toString(temp2));
						number9.setText(Integer.toString(temp3));
						number1.setText(Integer.toString(temp4));
						number2.setText(Integer.toString(temp5));
						number3.setText(Integer.toString(less1));
						number4.setText(Integer.toString(less2));
						number5.setText(Integer.toString(less3));
						number6.setText(Integer.toString(less4));
					}else if (count_key == 7){
						number8.setText(Integer.toString(temp));
						number9.setText(Integer.toString(temp2));
						number1.setText(Integer.toString(temp3));
						number2.setText(Integer.toString(temp4));
						number3.setText(Integer.toString(temp5));
						number4.setText(Integer.toString(less1));
						number5.setText(Integer.toString(less2));
						number6.setText(Integer.toString(less3));
						number7.setText(Integer.toString(less4));
					}else{
						number9.setText(Integer.toString(temp));
						number1.setText(Integer.toString(temp2));
						number2.setText(Integer.toString(temp3));
						number3.setText(Integer.toString(temp4));
						number4.setText(Integer.toString(temp5));
						number5.setText(Integer.toString(less1));
						number6.setText(Integer.toString(less2));
						number7.setText(Integer.toString(less3));
						number8.setText(Integer.toString(less4));
					}
					

					view_clickable = true;
					timer_switch = true;
					time = 15;
					handler.post(timer);
				}
			}, 3000);
		}
	}


	/**
	 * Handles the result of Ending_Dialog, the only activity this screen starts for a result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 is passed on to this screen's caller; any other code leaves the
		// result unset.
		if (resultCode == 1) {
			setResult(1);
		}
		// Runs for every result, including a cancel, so returning from the ending dialog always
		// closes the game screen.
		finish();
	}

	/**
	 * Resumes the banner, restarts a live round's countdown, and checks the shared client.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if(adview != null)
			adview.resume();
		
		// Restarts the countdown that onPause stopped, unless the game has ended and is closing. A
		// tick already queued by a round that began while paused is dropped, so it runs once.
		onmain = true;
		if (view_clickable && !isFinishing()) {
			timer_switch = true;
			handler.removeCallbacks(timer);
			handler.postDelayed(timer, 1000);
		}
		
		// Reconnects the shared client on each resume when it exists but is disconnected. A null
		// client is reported as not signed in.
		if(MainActivity.mClient !=null){
			if(!MainActivity.mClient.isConnected()){
				MainActivity.mClient.connect();
			}else{
				Log.i("connection", "aleady connected");
			}
		}else{
			Toast.makeText(getApplicationContext(), "you did not sign in", Toast.LENGTH_SHORT).show();
		}
	
	}

	/**
	 * Freezes the round by clearing onmain and timer_switch and emptying handler. time keeps its
	 * value, so onResume continues from it. The countdown posts made through views are not
	 * affected.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		onmain = false;
		timer_switch=false;
		// removeCallbacksAndMessages(null) drops every pending post on handler, the timer
		// included.
		handler.removeCallbacksAndMessages(null);
		handler.removeCallbacks(timer);
		handler.removeCallbacksAndMessages(null);
		Log.e("pause", Boolean.toString(timer_switch));
		Log.e("pause", handler.getLooper().toString());
		
		if(adview != null)
			adview.pause();
		
		// Runs on every pause, including when Ending_Dialog starts on top of this screen. If no ad
		// is ready, a new load is started and show is called right away.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}else{
			AdRequest adRequest2 = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest2);
			interstitial.show();
		}
	}

	/**
	 * Releases the banner ad along with the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(adview != null)
			adview.destroy();
	}

}
