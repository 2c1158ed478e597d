/*
 * Runs a three-reel slot machine screen. The buttons set the bet and start a spin, and the three
 * wheels scroll for staggered times. When the third wheel stops, updateStatus scores the symbols,
 * writes credit and winnings to Session and counts the winnings up on a background thread that
 * posts to a Handler. The looping win sounds and that counter thread are shared state: presses
 * during a celebration go to handleWinnings and touches to onTouchEvent, and both release and
 * recreate the players and interrupt the thread. Spin counts trigger watchvideo offers, and when
 * onResume finds the video flag set, startcounter doubles payouts for three minutes. The
 * high-score button signs in to Google Play Games, looks up the player by device id through
 * CustomAsyncTask, then submits a score and opens the leaderboard with request code 2.
 */
package com.jalrinor.diamond;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.jalrinor.diamond.utils.Alerts;
import com.jalrinor.diamond.utils.CustomAsyncTask;
import com.jalrinor.diamond.utils.GameHelper;
import com.jalrinor.diamond.utils.NetworkManager;
import com.jalrinor.diamond.utils.ServiceHandler;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity is its own click, ad-event, sign-in and background-task listener, so every callback
 * below reads and writes the same fields on this one instance.
 */
public class MainActivity extends Activity implements View.OnClickListener,
		EventListener, loadAds, Reinitsounds,
		GameHelper.GameHelperListener, CustomAsyncTask.MyAsyncTaskListener {

	 private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static String AccountNameHolder;
	/*
	 * runtime permission request codes
	 */

	private static final int REQUEST_READ_EXTERNALSTORAGE_PERMISSION = 226;
	private static final int REQUEST_READ_PHONE_STATE_PERMISSION = 225;
	/**
	 * checkPermission asks for GET_ACCOUNTS and READ_PHONE_STATE together under this code, and
	 * onRequestPermissionsResult reads the device id when it comes back.
	 */
	private static final int REQUEST_ACCOUNTS_AND_PHONE_STATE_PERMISSIONS = 223;
	private static final int REQUEST_WRITE_EXTERNALSTORAGE_PERMISSION = 227;
	public static Account account;
	/**
	 * Every payout in updateStatus is multiplied by this. It is 1 normally and 2 while the
	 * startcounter timer runs, so a bet-3 jackpot pays 2500 or 5000.
	 */
	public int multiplier = 1;

	/**
	 * Counts the displayed winnings up. It is recreated on each updateStatus and interrupted
	 * whenever a spin, press or touch cuts the celebration short.
	 */
	private Thread winningThread;

	private boolean gotWin = false;

	/** Wheel items */
	private final int[] items = new int[] { R.drawable.seven,
			R.drawable.diamond, R.drawable.triple_bar, R.drawable.double_bar,
			R.drawable.bar_single, R.drawable.cherry };

	private Animation mAnimation;
	private ImageButton btnBetOne;
	private ImageButton btnBetMax;
	private ImageButton btnSpin;
	private AdView adView;
	private ImageButton btnHighScore;
	private TextView txtCredits;
	private TextView txtWinnings;
	private TextView txtBet;
	private ImageView imgWin;
	private MediaPlayer mBigWinSound;
	private MediaPlayer mJackpotSound;
	MediaPlayer spiningSound;
	/**
	 * Loops once started. It is silenced by releasing it and creating a fresh player, so every
	 * path that stops it must reassign this field before isPlaying is called again.
	 */
	MediaPlayer winningSound;
	private int oldWinning;

	private boolean isAppFirstTime;
	private boolean isFirstTime = true;
	private int winnings;
	public static int countVideo;
	private MainActivity ctx;
	private VunglePub vunglePub;
	private Dialog videoDialog;

	/**
	 * Static spin counter for the video offer. updateStatus shows the offer at 5, or at 26 after
	 * "not now", and reinintialisesound and onResume reset it.
	 */
	public static int spinCount = 0;
	/**
	 * Read and cleared only in onResume. When it is set, the doubled-payout timer starts and the
	 * spin count jumps past the first offer.
	 */
	public static boolean isWatchVideoButtonPressed = false;
	/**
	 * Set when spinSlots launches an interstitial instead of spinning. Spin presses are ignored
	 * while it is true, and onResume clears it once the activity is back in front.
	 */
	public static boolean isAdEnd = false;
	private boolean AgainSignIn;
	private String IMEI = "";
	/**
	 * Records which player lookup, "false" or "true", the running CustomAsyncTask was started
	 * with, so onPostExecuteConcluded knows how to read the reply.
	 */
	private String mApiIdentity = "";
	private CustomAsyncTask mCustomAsyncTask;
	private String TAG = MainActivity.class.getSimpleName();

	public static String name, email;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_main);
		ctx = this;
		initUi();
	}

	/**
	 * Wires up the whole screen. The order matters: the views and sounds must exist before the
	 * click listeners are set, because onClick touches them at once.
	 */
	private void initUi() {

		/*
		 * Reads the device id; on API 23 and above the runtime permissions
		 * are requested first.
		 */
		if (Build.VERSION.SDK_INT >= 23) {
			// Asks for both permissions when either is missing. Until READ_PHONE_STATE is granted,
			// IMEI stays the empty string it was initialised with.
			checkPermission();
			TelephonyManager manager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// until READ_PHONE_STATE is granted, the id is read when the permission result arrives
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
					== PackageManager.PERMISSION_GRANTED)
				IMEI = manager.getDeviceId();
		} else {
			TelephonyManager manager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = manager.getDeviceId();
		}

		// Creates gameHelper without signing in. showLeaderBoard, onActivityResult and
		// onSignInSucceeded all dereference it, so it has to exist before any of them can run.
		initGame(false);

		// The return value is ignored here. The call only fills the static account field with the
		// first Google account, or null.
		getEmail(this);

		mAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

		vunglePub = VunglePub.getInstance();
		final String app_id = getResources().getString(R.string.vungle_app_id);
		vunglePub.init(this, app_id);
		vunglePub.setEventListeners(this);

		// initialize the buttons
		btnBetOne = (ImageButton) findViewById(R.id.btn_betOne);
		btnBetMax = (ImageButton) findViewById(R.id.btn_betMax);
		btnSpin = (ImageButton) findViewById(R.id.btn_mix);
		btnHighScore = (ImageButton) findViewById(R.id.btn_highScore);

		// After five seconds the high-score button is made clickable, on the main thread, through
		// this Handler.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ctx.btnHighScore.setClickable(true);
			}
		}, 5000);

		// initialize the text fields
		txtCredits = (TextView) findViewById(R.id.txt_credits);
		txtWinnings = (TextView) findViewById(R.id.txt_winnings);
		imgWin = (ImageView) findViewById(R.id.img_splash);
		txtBet = (TextView) findViewById(R.id.txt_bet);

		// spiningSound plays once per spin. winningSound loops until a counter finish, touch or
		// press releases it.
		spiningSound = MediaPlayer.create(this.getApplicationContext(),
				R.raw.spinning);
		winningSound = MediaPlayer.create(this.getApplicationContext(),
				R.raw.winning);
		winningSound.setLooping(true);
		adView = (AdView) findViewById(R.id.adView);
		getAds();
		// initialize the wheel
		initWheel(R.id.slot_1, false);
		initWheel(R.id.slot_2, false);
		initWheel(R.id.slot_3, true);
		// set button actions
		btnBetOne.setOnClickListener(this);
		btnBetMax.setOnClickListener(this);
		btnSpin.setOnClickListener(this);
		btnHighScore.setOnClickListener(this);
		// Session receives this activity before any Session getter runs below.
		Session.setContext(this);

		txtCredits.setText(Session.getCurrentCredit() + "");
		txtBet.setText(Session.getCurrentBet() + "");

		// A single dialog instance is reused for every watchvideo offer made by updateStatus and
		// startcounter.
		videoDialog = new Dialog(this);

		// onClick calls isPlaying on mBigWinSound and mJackpotSound, so they must exist before the
		// first button press.
		initSounds();

	}	

	@Override
	protected void onResume() {
		super.onResume();

		// The count is read before the bonus and rate dialogs run. The write at the end therefore
		// always stores this value plus one, even if the dialogs have their own update waiting.
		final int appCount = Session.getAppCount();

		if (vunglePub != null)
			vunglePub.onResume();

		// The flag is cleared first so the timer starts only once. Setting spinCount to 6 skips
		// past the five-spin offer while the doubled payouts run.
		if (isWatchVideoButtonPressed) {
			isWatchVideoButtonPressed = false;
			MainActivity.spinCount = 6;
			startcounter();
		}

		if (isAdEnd) {
			isAdEnd = false;
		}
		// The bonus dialog appears when the flag is 1 at resume. The flag is then reset to 0 so it
		// appears once per setting.
		if (Session.isShowDialog() == 1) {
			showBonusDialog();

		}

		Session.setShowDialog(0);

		// Exactly the third counted resume shows the rate dialog. From here the count is 4, and a
		// click in the dialog moves it to 5, so the dialog is not shown again.
		if (Session.getAppCount() == 3) {
			showRateDialog();
		}

		Session.setAppCount(appCount + 1);

		// The view can be null if onResume runs before initUi has found it, so the saved winnings
		// are shown only when it exists.
		if (txtWinnings != null) {

			txtWinnings.setText(Session.getWinnings() + "");

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// A released MediaPlayer cannot be reused, so both win players are stopped, released and
		// then recreated by initSounds. Without this, onClick's isPlaying checks would hit dead
		// players after a resume.
		if (mBigWinSound.isPlaying())
			mBigWinSound.stop();
		if (mJackpotSound.isPlaying())
			mJackpotSound.stop();
		mBigWinSound.release();
		mJackpotSound.release();
		initSounds();
		if (vunglePub != null) {
			vunglePub.onPause();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touching the screen ends a celebration early. It silences the loop, clears the splash,
		// stops the counter and shows the final winnings at once.
		if (winningSound.isPlaying()) {
			winningSound.release();
			winningSound = MediaPlayer.create(this.getApplicationContext(),
					R.raw.winning);
			winningSound.setLooping(true);
		}
		if (imgWin != null) {
			imgWin.setImageResource(0);
			imgWin.clearAnimation();
		}
		if (winningThread != null) {
			winningThread.interrupt();

		}
		txtWinnings.setText(winnings + "");
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the four players and the banner, and interrupts the counter thread so it stops
		// posting to a destroyed activity.
		spiningSound.release();
		winningSound.release();
		mBigWinSound.release();
		mJackpotSound.release();
		adView.destroy();
		if (winningThread != null)
			winningThread.interrupt();
	}

	private void getAds() {

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("").build();
		adView.loadAd(adRequest);

	}

	/**
	 * Cancel existing, if any, alarm and schedule a new alarm for 3 hours
	 */
	@Override
	public void onBackPressed() {

		// The intent and request code 0 are the same each time, so the cancel below removes any
		// alarm set by an earlier back press before a new one is scheduled.
		Intent myIntent = new Intent(this, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		alarmManager.cancel(pendingIntent);
		// Three hours from now. AlarmManager.RTC fires on wall-clock time without waking the
		// device.
		calendar.add(Calendar.MINUTE, 3 * 60);
		// The alarm is set only when the credit-added flag is 0 or 1; any other value leaves no
		// alarm after the cancel above.
		if (Session.isCreditAdded() == 0 || Session.isCreditAdded() == 1) {
			alarmManager.set(
					AlarmManager.RTC,
					calendar.getTimeInMillis(),
					pendingIntent);
		}
		super.onBackPressed();
	}

	/**
	 * Mixes wheel
	 */
	private void mixWheel(int id) {
		// Scrolls by a random offset from -350 to -301 over 1.5 s. The One and Two variants use 2
		// s and 2.6 s, so the reels stop left to right.
		WheelView wheel = getWheel(id);
		wheel.scroll(-350 + (int) (Math.random() * 50), 1500);
	}

	private void mixWheelOne(int id) {
		WheelView wheel = getWheel(id);
		wheel.scroll(-350 + (int) (Math.random() * 50), 2000);
	}

	private void mixWheelTwo(int id) {
		WheelView wheel = getWheel(id);
		wheel.scroll(-350 + (int) (Math.random() * 50), 2600);
	}

	/**
	 * Tests wheel value
	 * 
	 * @return the code of the winning combination, 0 if there is none
	 */
	private int getWinningCombination() {

		// Turns each wheel's current index into its drawable id through items, so the checks below
		// compare symbols rather than positions.
		int valueSlotOne = getWheel(R.id.slot_1).getCurrentItem();
		int valueSlotTwo = getWheel(R.id.slot_2).getCurrentItem();
		int valueSlotThree = getWheel(R.id.slot_3).getCurrentItem();

		valueSlotOne = items[valueSlotOne];
		valueSlotTwo = items[valueSlotTwo];
		valueSlotThree = items[valueSlotThree];

		// check for wich multiplier
		if ((valueSlotOne == valueSlotTwo && valueSlotOne == valueSlotThree)) {
			// All three symbols match. The code ranks diamond 1, seven 2, triple bar 3, double bar
			// 4, and single bar or cherry 5, and updateStatus pays each code from its own table.
			if (valueSlotOne == R.drawable.diamond) {
				return 1;

			} else if (valueSlotOne == R.drawable.seven) {
				return 2;
			} else if (valueSlotOne == R.drawable.triple_bar) {
				return 3;
			} else if (valueSlotOne == R.drawable.double_bar) {
				return 4;
			} else if (valueSlotOne == R.drawable.bar_single
					|| valueSlotOne == R.drawable.cherry) {
				return 5;
			}

		} else if ((valueSlotOne != valueSlotTwo
				&& valueSlotOne != valueSlotThree && valueSlotTwo != valueSlotThree) ? checkBar(
				valueSlotOne, valueSlotTwo, valueSlotThree)
				: (valueSlotOne == valueSlotTwo && valueSlotOne == R.drawable.cherry)
						|| (valueSlotOne == valueSlotThree && valueSlotOne == R.drawable.cherry)
						|| (valueSlotTwo == valueSlotThree && valueSlotTwo == R.drawable.cherry)
						|| checkBar(valueSlotOne, valueSlotTwo, valueSlotThree)) {
			// Code 6 covers two cases. When all three differ, it needs one of each bar kind (for
			// example triple, double, single). When exactly two match, it needs a cherry pair
			// (cherry, seven, cherry) or three bars of any kind (double, double, single). Seven,
			// seven, diamond scores 0.
			return 6;

		} else {
			return 0;
		}
		return 0;
	}

	/**
	 * Initializes wheel
	 * 
	 * @param id
	 *            the wheel widget Id
	 */
	private void initWheel(int id, boolean setListener) {
		// Each wheel gets its own adapter, and so its own scaled bitmap cache, over the same items
		// array. A wheel index therefore means the same symbol on every reel.
		WheelView wheel = getWheel(id);
		wheel.setViewAdapter(new SlotMachineAdapter(this));
		// Picks a random starting position from 0 to 9 on a six-item wheel.
		wheel.setCurrentItem((int) (Math.random() * 10));
		if (setListener) {
			wheel.addChangingListener(changedListener);
			wheel.addScrollingListener(scrolledListener);
		}
		// Cyclic wheels wrap, so the large negative scrolls in the mix methods never run out of
		// items.
		wheel.setCyclic(true);

		// Touch is disabled, so the reels move only through the scroll calls in spinSlots.
		wheel.setEnabled(false);
	}

	/**
	 * Returns wheel by Id
	 * 
	 * @param id
	 *            the wheel Id
	 * @return the wheel with passed Id
	 */
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	/** Wheel scrolled flag */
	private boolean wheelScrolled = false;

	/** Wheel scrolled listener */
	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			// While the wheel is moving, the change listener stays quiet, so scoring runs once, at
			// scroll end, rather than on every item that passes.
			wheelScrolled = true;
		}

		public void onScrollingFinished(WheelView wheel) {
			wheelScrolled = false;
			updateStatus();
		}
	};

	/** Wheel changed listener */
	private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Covers position changes made while no scroll is in progress.
			if (!wheelScrolled) {
				updateStatus();
			}
		}
	};

	/** Wheel clicked listener */
	private OnWheelClickedListener clickedListener = new OnWheelClickedListener() {
		public void onItemClicked(WheelView wheel, int itemIndex) {
			if (winningSound.isPlaying()) {
				winningSound.release();
				winningSound = MediaPlayer.create(
						getApplicationContext(), R.raw.winning);
				winningSound.setLooping(true);
			}
			if (winningThread != null)

			{
				winningThread.interrupt();
			}

			txtWinnings.setText(winnings + "");
		}
	};

	private int bigwincount = 0;
	private boolean jackpotwin = false;
	private boolean isTrueApi;

	/**
	 * Updates status
	 */
	private void updateStatus() {

		// Scores the finished spin. The bet was already taken off the credit by playBet, so a win
		// is added to that lowered credit and stored back.
		int currentCredit = Session.getCurrentCredit();
		int currentBet = Session.getCurrentBet();
		// Resets winnings each spin, so the counter thread and the touch handlers see only this
		// spin's win.
		winnings = 0;

		int winningStat = getWinningCombination();
		switch (winningStat) {
		// jackpot for three diamonds
		case 1:

			// Jackpot table. Bet 1, 2 or any higher bet pays 800, 1600 or 2500, times the
			// multiplier.
			if (currentBet == 1) {
				currentCredit += (multiplier * 800);
				winnings += (multiplier * 800);
			} else if (currentBet == 2) {
				currentCredit += (multiplier * 1600);
				winnings += (multiplier * 1600);
			} else {
				currentCredit += (multiplier * 2500);
				winnings += (multiplier * 2500);
			}
			Session.setCurrentCredit(currentCredit);
			Session.setWinnings(winnings);
			imgWin.setImageResource(R.drawable.splash_jackpot);
			imgWin.startAnimation(mAnimation);

			// Makes the next spin press show an interstitial instead of spinning.
			jackpotwin = true;

			winningSound.start();

			break;
		// three sevens
		case 2:

			if (currentBet == 1) {
				currentCredit += (multiplier * 80);
				winnings += (multiplier * 80);
			} else if (currentBet == 2) {
				currentCredit += (multiplier * 160);
				winnings += (multiplier * 160);
			} else {
				currentCredit += (multiplier * 240);
				winnings += (multiplier * 240);

			}
			Session.setCurrentCredit(currentCredit);
			Session.setWinnings(winnings);
			imgWin.setImageResource(R.drawable.splash_bigwin);
			imgWin.startAnimation(mAnimation);
			// spinSlots shows an ad when this reaches 1 or 5 and then resets it to 2. The first
			// big win, and after that every third one, is followed by an interstitial.
			bigwincount = bigwincount + 1;

			winningSound.start();
			break;
		// three triple bars
		case 3:

			if (currentBet == 1) {
				currentCredit += (multiplier * 40);
				winnings += (multiplier * 40);
			} else if (currentBet == 2) {
				currentCredit += (multiplier * 80);
				winnings += (multiplier * 80);
			} else {
				currentCredit += (multiplier * 120);
				winnings += (multiplier * 120);
			}
			// The big-win splash appears only when this win is from 80 to 240. With multiplier 1,
			// bet 1 pays 40 (no splash) and bets 2 and 3 pay 80 and 120 (splash).
			if ((winnings >= 80) && (winnings <= 240)) {
				imgWin.setImageResource(R.drawable.splash_bigwin);
				imgWin.startAnimation(mAnimation);
				bigwincount = bigwincount + 1;

			}
			Session.setCurrentCredit(currentCredit);
			Session.setWinnings(winnings);

			winningSound.start();
			break;
		// three double bars
		case 4:

			if (currentBet == 1) {
				currentCredit += (multiplier * 25);
				winnings += (multiplier * 25);
			} else if (currentBet == 2) {
				currentCredit += (multiplier * 50);
				winnings += (multiplier * 50);
			} else {
				currentCredit += (multiplier * 75);
				winnings += (multiplier * 75);
			}
			// With multiplier 1 the double-bar wins of 25, 50 and 75 never reach 80. With
			// multiplier 2, bets 2 and 3 pay 100 and 150 and do show the splash.
			if ((winnings >= 80) && (winnings <= 240)) {
				imgWin.setImageResource(R.drawable.splash_bigwin);
				imgWin.startAnimation(mAnimation);
				bigwincount = bigwincount + 1;

			}
			Session.setCurrentCredit(currentCredit);
			Session.setWinnings(winnings);

			winningSound.start();
			break;
		// three single bars or three cherries

		case 5:

			if (currentBet == 1) {
				currentCredit += (multiplier * 10);
				winnings += (multiplier * 10);
			} else if (currentBet == 2) {
				currentCredit += (multiplier * 20);
				winnings += (multiplier * 20);
			} else {
				currentCredit += (multiplier * 30);
				winnings += (multiplier * 30);
			}
			Session.setCurrentCredit(currentCredit);
			Session.setWinnings(winnings);

			winningSound.start();
			break;

		// two cherries or any three bars

		case 6:

			if (currentBet == 1) {
				currentCredit += (multiplier * 5);
				winnings += (multiplier * 5);
			} else if (currentBet == 2) {
				currentCredit += (multiplier * 10);
				winnings += (multiplier * 10);
			} else {
				currentCredit += (multiplier * 15);
				winnings += (multiplier * 15);
			}
			Session.setCurrentCredit(currentCredit);
			Session.setWinnings(winnings);

			winningSound.start();
			break;

		default:
			break;
		}

		// Counted on every finished spin, win or not, and checked against the offer thresholds
		// below.
		spinCount = spinCount + 1;
		if (!Dialog.isDontOfferClick) {

			// The first offer comes on the fifth spin unless the player has chosen either "not
			// now" or "don't offer". Both win sounds are paused so they do not play under the
			// dialog.
			if (!Dialog.isNotNowClick && !Dialog.isDontOfferClick
					&& spinCount == 5) {
				videoDialog.watchvideo(this, this);

				if (winningSound.isPlaying())
					winningSound.pause();
				if (spiningSound.isPlaying())
					spiningSound.pause();
			}

			// After "not now" the offer returns at 26, and the count goes back to 6. It therefore
			// repeats every 20 spins.
			if (Dialog.isNotNowClick && !Dialog.isDontOfferClick
					&& spinCount == 26) {
				videoDialog.watchvideo(this, this);

				if (winningSound.isPlaying())
					winningSound.pause();
				if (spiningSound.isPlaying())
					spiningSound.pause();
				spinCount = 6;
			}
		}
		// The high score builds up this spin's winnings on top of the stored value. It is separate
		// from the credit that is submitted to the leaderboard.
		int score = Session.getHighScore();
		Session.setHighScore(score + winnings);
		txtCredits.setText(currentCredit + "");
		// playBet has already set the display to "0", so any win above zero starts the count-up. A
		// losing spin leaves the thread created but not started.
		winningThread = new Thread(runnable);
		if (winnings > Integer.parseInt(txtWinnings.getText().toString())) {

			winningThread.start();

		}

		// Re-enables the buttons that spinSlots disabled, now that scoring is done.
		btnSpin.setEnabled(true);
		btnBetOne.setEnabled(true);
		btnBetMax.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// handles the spin button

		case R.id.btn_mix:
			// A press while any win sound plays only ends the celebration through handleWinnings.
			// The spin is also skipped while an interstitial is pending.
			if (!winningSound.isPlaying() && !mBigWinSound.isPlaying()
					&& !mJackpotSound.isPlaying()) {

				if (!isAdEnd) {

					spinSlots();
				}

			} else {

				handleWinnings();

			}
			break;

		// handles the bet one button
		case R.id.btn_betOne:
			if (!winningSound.isPlaying() && !mBigWinSound.isPlaying()
					&& !mJackpotSound.isPlaying()) {

				int currentBet = Session.getCurrentBet();
				// Bet One steps the bet through 1, 2, 3 and back to 1. It changes the bet only and
				// does not spin.
				if (currentBet >= 3) {
					Session.setCurrentBet(1);
				} else {
					currentBet++;
					Session.setCurrentBet(currentBet);
				}
				txtBet.setText(Session.getCurrentBet() + "");
			} else {

				handleWinnings();

			}
			break;

		// handles the bet max button
		case R.id.btn_betMax:

			if (!winningSound.isPlaying() && !mBigWinSound.isPlaying()
					&& !mJackpotSound.isPlaying()) {

				// Bet Max sets the bet to 3 and spins right away, under the same interstitial
				// guard as the spin button.
				Session.setCurrentBet(3);
				txtBet.setText(Session.getCurrentBet() + "");

				if (!isAdEnd) {
					spinSlots();

				}

			} else {

				handleWinnings();

			}
			break;

		case R.id.btn_highScore:
			// The leaderboard is tried only with a network connection. Otherwise an error dialog
			// is shown.
			if (NetworkManager.isConnected(this)) {
				showLeaderBoard();

			} else {
				Alerts mAlerts = new Alerts(this);
				mAlerts.showErrorDialog(
						getResources().getString(R.string.no_internet),
						getResources().getString(R.string.app_name));
			}

			break;
		}

	}

	
	/**
	 * Resets the winnings display and takes the current bet from the credits
	 */
	private void playBet() {

		// Called from spinSlots after the reels start. It clears the last celebration, then takes
		// the bet from the credit; with credit 10 and bet 3, credit becomes 7 and shows on screen
		// before the reels stop.
		if (winningSound.isPlaying()) {
			winningSound.release();
			winningSound = MediaPlayer.create(this.getApplicationContext(),
					R.raw.winning);
			winningSound.setLooping(true);
		}
		if (winningThread != null)

		{
			winningThread.interrupt();
		}

		txtWinnings.setText("0");
		int currentCredit = Session.getCurrentCredit();
		int currentbet = Session.getCurrentBet();
		currentCredit = currentCredit - currentbet;
		Session.setCurrentCredit(currentCredit);
		txtCredits.setText(currentCredit + "");

		txtWinnings.setText("0");
		oldWinning = Session.getWinnings();
	}

	/**
	 * Shows the bonus dialog that adds 25 credits
	 */
	protected void showBonusDialog() {

		final android.app.Dialog dialog;

		// A plain framework dialog with no title. Its one button grants the bonus.
		dialog = new android.app.Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_bonus);

		ImageButton button = (ImageButton) dialog.findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				// Marks the bonus as added before crediting it. onBackPressed checks this flag
				// when deciding on the alarm.
				Session.setCreditAdded(1);
				try {

					int currentCredit = Session.getCurrentCredit();
					Session.setCurrentCredit(currentCredit + 25);
					// The view is looked up again before the text is set, and any failure is only
					// logged, so the credit stored in Session holds even if the display fails.
					txtCredits = (TextView) findViewById(R.id.txt_credits);
					txtCredits.setText(Session.getCurrentCredit() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		dialog.show();

	}

	/**
	 * Shows the dialog asking the user to rate the app
	 */
	protected void showRateDialog() {
		final android.app.Dialog dialog;

		// Both buttons bump the app count, so after either choice the count has moved past 3 and
		// onResume does not show the dialog again.
		dialog = new android.app.Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_confirm);

		// initialize the button 1
		ImageButton buttonYes = (ImageButton) dialog.findViewById(R.id.button1);
		buttonYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int appCount = Session.getAppCount();
				Session.setAppCount(appCount + 1);

				dialog.dismiss();

				launchMarket();

			}
		});

		// initialize the button 2
		ImageButton buttonNo = (ImageButton) dialog.findViewById(R.id.button2);
		buttonNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int appCount = Session.getAppCount();
				Session.setAppCount(appCount + 1);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * start play store
	 */
	private void launchMarket() {
		// Opens this package's store page. A device with no handler for the market scheme gets a
		// toast instead of a crash.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// show error toast
			Toast.makeText(this, "app not found in android market",
					Toast.LENGTH_LONG).show();
		}

	}

	/** Slot machine adapter */
	private class SlotMachineAdapter extends AbstractWheelAdapter {
		// Image size
		Display mDisplay = getWindowManager().getDefaultDisplay();
		/**
		 * Each symbol is sized to a third of the display width less 40 px, and a tenth of its
		 * height. On 1080x1920 that is 346x192.
		 */
		int width = mDisplay.getWidth() - 40;
		int height = mDisplay.getHeight();
		int IMAGE_WIDTH = width / 3;
		int IMAGE_HEIGHT = height / 10;

		// Layout params for ImageView
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				IMAGE_WIDTH, IMAGE_HEIGHT);

		private Context context;

		// Cached images
		private List<SoftReference<Bitmap>> images;

		/**
		 * Constructor
		 */
		public SlotMachineAdapter(Context context) {
			this.context = context;

			// Every symbol is decoded and scaled up front. They are held softly so the runtime may
			// reclaim them under memory pressure.
			images = new ArrayList<SoftReference<Bitmap>>(items.length);
			for (int id : items) {
				images.add(new SoftReference<Bitmap>(loadImage(id)));
			}
		}

		/**
		 * Loads image from resources
		 */
		private Bitmap loadImage(int id) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					id);
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH,
					IMAGE_HEIGHT, true);
			// The full-size decode is recycled once the scaled copy exists, so only the scaled
			// bitmap stays in the cache.
			bitmap.recycle();
			return scaled;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			ImageView img;
			// Reuses the recycled view when the wheel supplies one, and makes a new ImageView only
			// when it does not.
			if (cachedView != null) {
				img = (ImageView) cachedView;
			} else {
				img = new ImageView(context);
			}
			img.setLayoutParams(params);
			SoftReference<Bitmap> bitmapRef = images.get(index);
			Bitmap bitmap = bitmapRef.get();
			// The soft reference was cleared, so the image is decoded and scaled again and the
			// cache slot is refilled.
			if (bitmap == null) {
				bitmap = loadImage(items[index]);
				images.set(index, new SoftReference<Bitmap>(bitmap));
			}
			img.setImageBitmap(bitmap);

			return img;
		}
	}

	/**
	 * Returns true if all three symbols are bars of any kind
	 */
	boolean checkBar(int valueSlotOne, int valueSlotTwo, int valueSlotThree) {
		// Each of the three symbols is tested on its own against the single, double and triple bar
		// ids, and the result is true only when all three are bars.
		boolean isFirstbar = false;
		boolean isSecondbar = false;
		boolean isThirdbar = false;
		if (valueSlotOne == R.drawable.bar_single
				|| valueSlotOne == R.drawable.double_bar
				|| valueSlotOne == R.drawable.triple_bar)
			isFirstbar = true;

		if (valueSlotTwo == R.drawable.bar_single
				|| valueSlotTwo == R.drawable.double_bar
				|| valueSlotTwo == R.drawable.triple_bar)
			isSecondbar = true;
		if (valueSlotThree == R.drawable.bar_single
				|| valueSlotThree == R.drawable.double_bar
				|| valueSlotThree == R.drawable.triple_bar)
			isThirdbar = true;
		return isFirstbar && isSecondbar && isThirdbar;
	}

	@Override
	public void onAdEnd(boolean wasSuccessfulView) {

	}

	@Override
	public void onAdStart() {

		/*
		 * this is invoked before an ad video plays ...in case the app's
		 * activity needs to do anything specific like pausing sound playback
		 * requesting audio focus, or preparing any analytics/data.
		 */

	}

	@Override
	public void onAdUnavailable(String arg0) {

		/* called when an ad fails to load */

	}

	@Override
	public void onVideoView(boolean isCompletedView, int watchedMillis,
			int videoDurationMillis) {

	}

	/**
	 * Updates the winnings counter from the counting thread
	 */
	Handler handler = new Handler() {
		// Runs on the main thread for each count the winning thread posts, so the TextView is only
		// touched from the UI thread.
		public void handleMessage(Message msg) {

			try {
				int i = (msg.getData().getInt("i"));

				txtWinnings.setText(i + "");
				// When the count reaches this spin's winnings, the looping win sound is stopped by
				// release-and-recreate. Any parse or player failure is swallowed.
				if (winnings == Integer.parseInt(txtWinnings.getText()
						.toString())) {

					winningSound.release();
					winningSound = MediaPlayer.create(
							getApplicationContext(), R.raw.winning);
					winningSound.setLooping(true);

				}

			} catch (Exception e) {
			}

		}
	};

	Runnable runnable = new Runnable() {
		public void run() {

			try {

				// Posts 0 through winnings at 100 ms steps, so a win of 80 takes about 8.1 s. An
				// interrupt makes sleep throw, which ends the loop quietly.
				for (int i = 0; i <= winnings; i++) {
					Thread.sleep(100);

					Bundle bundle = new Bundle();
					bundle.putInt("i", i);
					Message msg = handler.obtainMessage();
					msg.setData(bundle);
					handler.sendMessage(msg);

				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void onLoadAd() {
		// Plays the ad when the caller asks for one.
		vunglePub.playAd();

	}

	public void startcounter() {
		System.out.println("MainActivity.startcounter()");

		// payouts are doubled for three minutes
		long showAddTime = (3 * 60 * 1000);

		// A three-minute timer with one-second ticks. The multiplier is set to 2 on every tick and
		// back to 1 in onFinish.
		new CountDownTimer(showAddTime, 1000) {
			public void onTick(long millisUntilFinished) {

				multiplier = 2;

			}

			public void onFinish() {

				multiplier = 1;

				// When the timer ends, the ad timer in Session is cleared and the screen is
				// refreshed from Session, so any win made with the doubled payout is shown.
				Session.setAddTimer(0l);
				txtWinnings.setText(Session.getWinnings() + "");
				txtCredits.setText(Session.getCurrentCredit() + "");
				try {

					// A new video offer is made when the timer ends, unless the dialog reports it
					// is already available.
					if (!Dialog.isVideoDialogAvailable) {
						videoDialog.watchvideo(MainActivity.this, MainActivity.this);
					}
					txtWinnings.setText(Session.getWinnings() + "");
					txtCredits.setText(Session.getCurrentCredit() + "");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("MainActivity.startcounter().catch");

					// If the offer fails, the activity's pause and resume handlers are called
					// directly, so the sounds are rebuilt and Session is re-read before the offer
					// is tried again.
					MainActivity.this.onPause();
					MainActivity.this.onResume();
					if (!Dialog.isVideoDialogAvailable) {
						videoDialog.watchvideo(MainActivity.this, MainActivity.this);
					}
					txtWinnings.setText(Session.getWinnings() + "");
					txtCredits.setText(Session.getCurrentCredit() + "");

				}

			}
		}.start();
	}

	@Override
	public void reinintialisesound() {
		// Offline, the count drops to 0 so the five-spin offer can come back. Online, it is set to
		// 6, past that first threshold.
		if (!NetworkManager.isConnected(this)) {
			spinCount = 0;
		} else {
			spinCount = 6;
		}
	}

	private GameHelper gameHelper;

	private void showLeaderBoard() {
		// check if google login is added or not

		if (getEmail(this) == null){
			// With no Google account on the device, AgainSignIn is cleared, so the code below
			// falls through to the sign-in dialog.
			Toast.makeText(getApplicationContext(),"Please Login to Google Account first in your device", Toast.LENGTH_SHORT).show();
			Session.setAgainSignIn(false);
		}
		try {
			// AgainSignIn is true only after the player has pressed Sign In. While it is false,
			// every path ends in SignInDialog.
			if (Session.getAgainSignIn()) {
				if (gameHelper.getApiClient().isConnected()) {
					try {
						if (gameHelper.getApiClient().isConnected())
							Games.Leaderboards.submitScore(
									gameHelper.getApiClient(),
									getResources()
											.getString(
													R.string.leaderboard_triple_diamond_slot_machine_leaderboard),
									Session.getCurrentCredit());

						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
								gameHelper.getApiClient(),
										getResources()
												.getString(
														R.string.leaderboard_triple_diamond_slot_machine_leaderboard)),
								2);
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					}

				} else {
					if (Session.getSignedIn()) {
						// Clearing isFirstTime stops onSignInSucceeded from starting the player
						// lookup after this reconnect. The leaderboard is opened directly by the
						// delayed check instead.
						isFirstTime = false;
						gameHelper.reconnectClient();

						// The connection is checked again after 600 ms. If the client has
						// connected, the current credit is submitted and the leaderboard opens;
						// otherwise the sign-in dialog is shown.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								if (gameHelper.getApiClient().isConnected()) {
									try {
										if (gameHelper.getApiClient()
												.isConnected())
											Games.Leaderboards.submitScore(
													gameHelper.getApiClient(),
													getResources()
															.getString(
																	R.string.leaderboard_triple_diamond_slot_machine_leaderboard),
													Session.getCurrentCredit());

										startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
												gameHelper.getApiClient(),
														getResources()
																.getString(
																		R.string.leaderboard_triple_diamond_slot_machine_leaderboard)),
												2);
									} catch (Resources.NotFoundException e) {
										e.printStackTrace();
									}

								} else {

									SignInDialog();
								}

							}
						}, 600);

					} else {

						// No earlier sign-in is recorded in Session, so the dialog is shown unless
						// this instance's isSignedIn flag is set.
						if (!isSignedIn)
							SignInDialog();
					}

				}
			} else {
				SignInDialog();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure here, such as a client that is not ready, falls back to asking the
			// player to sign in.
			SignInDialog();
		}
	}

	private boolean isSignedIn;

	private void initGame(boolean autoStart) {
		// connect to game service
		gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		gameHelper.enableDebugLog(true);

		gameHelper.setup(this);
		// With zero automatic attempts, sign-in starts only through beginUserInitiatedSignIn,
		// either when autoStart is true or from the dialog.
		gameHelper.setMaxAutoSignInAttempts(0);
		if (autoStart) {
			try {
				gameHelper.beginUserInitiatedSignIn();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void SignInDialog() {
		new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle("Sign In")
				.setMessage(
						"To access the Global Leaderboard you must sign in to your Google Play Account.")
				.setPositiveButton("Sign In",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									// The flags are set before sign-in begins, so showLeaderBoard
									// goes down the connected or reconnect path on the next press
									// even if the callback comes later.
									AgainSignIn = true;
									Session.setAgainSignIn(AgainSignIn);
									isSignedIn = true;
									gameHelper.beginUserInitiatedSignIn();
								} catch (Exception e) {
									e.printStackTrace();
									// If beginning sign-in throws, a new helper is built with
									// autoStart true and sign-in is tried again through it.
									initGame(true);

								}
								dialog.dismiss();
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setIcon(R.drawable.app_icon_notification)
				.show();

	}

	private static String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context);

		account = getAccount(accountManager);

		if (account == null) {
			return null;
		} else {
			return account.name;
		}
	}

	private static Account getAccount(AccountManager accountManager) {

		// The first Google-type account is taken, or null if there is none. It is stored in the
		// static account field as well as returned.
		Account[] accounts = accountManager.getAccountsByType("com.google");
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}

	AlertDialog dialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper gets every result first so its sign-in resolution can finish. The code then
		// acts only on results for request code 2, the leaderboard.
		gameHelper.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == RESULT_CANCELED) {
			// isTrueApi is set when a "false" lookup returned scores. Closing that leaderboard
			// starts the "true" lookup, which clears the flag again.
			if (isTrueApi) {
				mCustomAsyncTask = new CustomAsyncTask(this);
				if (mCustomAsyncTask.checkConnectivity()) {
					mCustomAsyncTask.setListener(this);
					mCustomAsyncTask.execute(new String[] { "true" });
				}
			}
			if (NetworkManager.isConnected(this)) {

				// Each time the leaderboard is closed while online, an interstitial is shown.
				Intent in = new Intent(MainActivity.this, Interstitial.class);
				startActivity(in);

			}
		} else if (requestCode == 2 && resultCode == 10001) {

			// Result code 10001 drops the connection and clears AgainSignIn, so the next
			// high-score press goes back through the sign-in dialog.
			gameHelper.getApiClient().disconnect();
			AgainSignIn = false;
			Session.setAgainSignIn(AgainSignIn);
		}
	}

	@Override
	public void onSignInFailed() {
		isSignedIn = false;

	}

	@Override
	public void onSignInSucceeded() {
		isSignedIn = true;
		Session.setSignedIn(isSignedIn);
		// Only a sign-in that showLeaderBoard did not mark with isFirstTime starts the "false"
		// player lookup. Its reply then submits a score and opens the leaderboard.
		if (isFirstTime) {
			if (gameHelper.getApiClient().isConnected()) {
				// the players API's answer submits the score and opens the leaderboard
				mCustomAsyncTask = new CustomAsyncTask(this);
				if (mCustomAsyncTask.checkConnectivity()) {
					mCustomAsyncTask.setListener(this);
					mCustomAsyncTask.execute(new String[] { "false" });
				}
			}

		}

	}

	@Override
	public void onPreExecuteConcluded() {

	}

	@Override
	public void onPostExecuteConcluded(String result) {
		Object json = null;
		if (result != "") {
			try {
				json = new JSONTokener(result).nextValue();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// The "false" lookup's reply is read here. An object holding "error" or "message"
			// leads to submitting the current credit; an array leads to submitting each "score"
			// field it holds.
			if (mApiIdentity == "false") {
				if (json instanceof JSONObject) {
					JSONObject jObjectFalse = (JSONObject) json;
					if (jObjectFalse.has("error")) {
						Games.Leaderboards.submitScore(gameHelper.getApiClient(),
								getResources().getString(R.string.leaderboard_triple_diamond_slot_machine_leaderboard),
								Session.getCurrentCredit());
						if (gameHelper.getApiClient().isConnected()) {
							try {
								startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
										gameHelper.getApiClient(),
										getResources().getString(
												R.string.leaderboard_triple_diamond_slot_machine_leaderboard)), 2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					} else if (jObjectFalse.has("message")) {
						Games.Leaderboards.submitScore(gameHelper.getApiClient(),
								getResources().getString(R.string.leaderboard_triple_diamond_slot_machine_leaderboard),
								Session.getCurrentCredit());
						if (gameHelper.getApiClient().isConnected()) {
							try {
								startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
										gameHelper.getApiClient(),
										getResources().getString(
												R.string.leaderboard_triple_diamond_slot_machine_leaderboard)), 2);
							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							}
						}
					}
				} else if (json instanceof JSONArray) {
					JSONArray jArrayFalse = (JSONArray) json;
					if (jArrayFalse.length() > 0) {
						for (int i = 0; i < jArrayFalse.length(); i++) {
							try {
								JSONObject jObjectScore = jArrayFalse.getJSONObject(i);
								if (jObjectScore.has("score")) {
									String scoreText = jObjectScore.getString("score");
									long score = Long.MAX_VALUE;
									try {
										score = Long.valueOf(scoreText);
									} catch (Exception e) {
									}
									Games.Leaderboards.submitScore(gameHelper.getApiClient(), getResources()
											.getString(R.string.leaderboard_triple_diamond_slot_machine_leaderboard),
											score);
									if (gameHelper.getApiClient().isConnected()) {
										try {
											// Set before opening the leaderboard, so
											// onActivityResult starts the "true" lookup when this
											// leaderboard is closed.
											isTrueApi = true;
											startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
													gameHelper.getApiClient(),
													getResources().getString(
															R.string.leaderboard_triple_diamond_slot_machine_leaderboard)),
													2);
										} catch (Resources.NotFoundException e) {
											e.printStackTrace();
										}
									}

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				}

			} else if (mApiIdentity == "true") {
				if (json instanceof JSONObject) {
					// A JSON-object reply to the "true" lookup only clears isTrueApi. No score is
					// submitted and no leaderboard is opened.
					isTrueApi = false;
					JSONObject jObjectTrue = (JSONObject) json;
					if (jObjectTrue.has("message")) {

					}
				} else if (json instanceof JSONArray) {
				}

			}
		} else {
			// This branch covers an empty reply. The current credit is submitted and the
			// leaderboard opened, as in showLeaderBoard.
			if (gameHelper.getApiClient().isConnected()) {
				try {
					if (gameHelper.getApiClient().isConnected())
						Games.Leaderboards.submitScore(
								gameHelper.getApiClient(),
								getResources()
										.getString(
												R.string.leaderboard_triple_diamond_slot_machine_leaderboard),
								Session.getCurrentCredit());

					startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
							gameHelper.getApiClient(),
									getResources()
											.getString(
													R.string.leaderboard_triple_diamond_slot_machine_leaderboard)),
							2);
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public String doInBackground(String... params) {
		String jsonStr = "";
		// The first parameter picks the revision query and is kept so the post-execute step can
		// tell the replies apart. A failed request leaves the empty string.
		mApiIdentity = params[0];
		if (mApiIdentity == "false") {
			String URL = "http://api.example:3002/api/players/" + IMEI + "?revision=false";
			try {
				ServiceHandler sh = new ServiceHandler();
				jsonStr = sh.makeServiceCall(URL, ServiceHandler.GET);
			} catch (Exception e) {
			}
		} else if (mApiIdentity == "true") {
			String URL = "http://api.example:3002/api/players/" + IMEI + "?revision=true";
			try {
				ServiceHandler sh = new ServiceHandler();
				jsonStr = sh.makeServiceCall(URL, ServiceHandler.GET);
			} catch (Exception e) {
			}
		}

		return jsonStr;
	}

	@Override
	public void onAdPlayableChanged(boolean isAdPlayable) {

	}

	/*
	 * methods for check runtime permission
	 */
	public void checkPermission() {
		// Both permissions are checked, and one combined request is made if either is missing.
		int mPermissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.GET_ACCOUNTS);

		int mPermissionCheck1 = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE);

		if (mPermissionCheck1 == PackageManager.PERMISSION_GRANTED
				&& mPermissionCheck == PackageManager.PERMISSION_GRANTED) {
			Log.e(TAG, " Permission Already given ");

		} else {

			Log.d(TAG, "Current app does not have permission");
			// The answer comes back in onRequestPermissionsResult under this request code.
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.GET_ACCOUNTS,
					Manifest.permission.READ_PHONE_STATE },
					REQUEST_ACCOUNTS_AND_PHONE_STATE_PERMISSIONS);

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		Log.e(TAG, "Permission request" + requestCode);
		switch (requestCode) {

		case REQUEST_ACCOUNTS_AND_PHONE_STATE_PERMISSIONS:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.e(TAG, "Permission Granted" + grantResults.length);
				// grantResults[0] belongs to GET_ACCOUNTS, so READ_PHONE_STATE is checked again
				// before the device id is read.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
						== PackageManager.PERMISSION_GRANTED)
					IMEI = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

			} else {
				Log.e(TAG, "Permission Denied");
			}
			break;

		case REQUEST_READ_PHONE_STATE_PERMISSION:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.e(TAG, "Permission Granted" + grantResults.length);
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
						== PackageManager.PERMISSION_GRANTED)
					IMEI = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

			} else {
				Log.e(TAG, "Permission Denied");
			}
			break;

		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}

	}

	/**
	 * Ends any celebration. Each playing loop is released and recreated, the splash is cleared and
	 * the screen is reset from Session. Players that are not playing are left as they are.
	 */
	private synchronized void handleWinnings() {

		if (winningThread != null)

			winningThread.interrupt();

		if (winningSound.isPlaying()) {
			winningSound.release();
			winningSound = MediaPlayer.create(this.getApplicationContext(),
					R.raw.winning);
			winningSound.setLooping(true);
		}
		if (mBigWinSound.isPlaying()) {
			mBigWinSound.release();
			mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
			mBigWinSound.setLooping(true);

		}
		if (mJackpotSound.isPlaying()) {
			mJackpotSound.release();
			mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
			mJackpotSound.setLooping(true);
		}
		if (imgWin != null) {
			imgWin.setImageResource(0);
			imgWin.clearAnimation();
		}
		txtWinnings.setText(Session.getWinnings() + "");
		txtCredits.setText(Session.getCurrentCredit() + "");

	}

	private void initSounds() {
		mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
		mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
		mBigWinSound.setLooping(true);
		mJackpotSound.setLooping(true);
	}

	private void spinSlots() {

		// A pending big-win or jackpot ad takes the place of this spin. The celebration is
		// cleared, the Interstitial activity starts and isAdEnd blocks spins until onResume. No
		// bet is taken.
		if ((bigwincount == 1) || (bigwincount == 5)) {

			handleWinnings();

			if (imgWin != null) {
				imgWin.setImageResource(0);
				imgWin.clearAnimation();
			}

			// Resetting to 2 means three more big wins bring it back to 5 and the next ad.
			bigwincount = 2;

			Intent in = new Intent(MainActivity.this, Interstitial.class);
			in.putExtra("AdmobInterstitialid",
					"ca-app-pub-0000000000000000/1111111111");
			// Set before startActivity, so a press arriving before the interstitial covers the
			// screen is already ignored.
			isAdEnd = true;
			startActivity(in);

		} else if (jackpotwin) {

			jackpotwin = false;
			handleWinnings();
			if (imgWin != null) {
				imgWin.setImageResource(0);
				imgWin.clearAnimation();
			}

			Intent in = new Intent(MainActivity.this, Interstitial.class);
			in.putExtra("AdmobInterstitialid",
					"ca-app-pub-0000000000000000/1111111111");
			startActivity(in);

			isAdEnd = true;

		} else if (Session.getCurrentCredit() < Session.getCurrentBet()) {
			// The bet cannot be covered, so the player is told the credit and nothing is deducted
			// or spun.
			Toast.makeText(this, "You have " + Session.getCurrentCredit() + " credits", Toast.LENGTH_LONG).show();
		} else {
			// Any leftover win sound is stopped, and the looping winning sound is recreated,
			// before the new spin starts.
			if (mBigWinSound.isPlaying())
				mBigWinSound.stop();
			if (mJackpotSound.isPlaying())
				mJackpotSound.stop();

			// if winning sound is playing, stop and recreate it
			if (winningSound.isPlaying()) {
				winningSound.release();
				winningSound = MediaPlayer.create(
						this.getApplicationContext(), R.raw.winning);
				winningSound.setLooping(true);
			}
			if (winningThread != null)
				winningThread.interrupt();
			// Each reel gets its own duration, and the scroll listener on slot 3 (2.6 s) triggers
			// updateStatus once all three reels have stopped.
			mixWheel(R.id.slot_1);
			mixWheelOne(R.id.slot_2);
			mixWheelTwo(R.id.slot_3);

			// disable buttons until spin is finished
			btnSpin.setEnabled(false);
			btnBetMax.setEnabled(false);
			btnBetOne.setEnabled(false);

			if (imgWin != null) {
				imgWin.setImageResource(0);
				imgWin.clearAnimation();
			}

			// The bet is deducted after the reels start and before scoring. updateStatus therefore
			// adds any win to the already-lowered credit.
			playBet();
			spiningSound.start();
		}
	}

}
