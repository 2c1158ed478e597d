/*
 * Drives the high-score button against a local players API that is started before each test and
 * stopped after it. The cases are: no network, no Google account, a known player whose score comes
 * back as 1200, and an unknown player whose current credits are submitted instead. A leaderboard
 * result of 0 leads to an interstitial and a server answer with a message. A result of 10001 signs
 * the player out, so the next press asks to sign in again.
 */
package com.jalrinor.diamond;

import static com.jalrinor.diamond.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.jalrinor.diamond.utils.ServiceHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import players.PlayersApi;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {
	private HttpServer server;
	private MainActivity activity;

	@Before
	public void startServer() throws Exception {
		// Each test gets a fresh server for PlayersApi.DATA, so no state carries over between
		// tests.
		server = PlayersApi.start(PlayersApi.DATA);
	}

	@After
	public void stopServer() {
		// A delay of 0 closes the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	private void googleAccount() {
		// Without a Google-type account the app toasts and the sign-in starts no leaderboard.
		shadowOf(AccountManager.get(app())).addAccount(new Account("player@example.com", "com.google"));
	}

	private AlertDialog highScores() {
		activity.findViewById(R.id.btn_highScore).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Signs in through the dialog and returns the leaderboard that the players API's answer opens. */
	private Intent signIn() throws Exception {
		AlertDialog dialog = highScores();
		assertEquals("Sign In", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The sign-in and the API call finish off the main thread, so this polls for up to 10 s
		// until the leaderboard has been started for a result.
		Device.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static long score(Intent leaderboard) {
		// A default of -1 makes a missing score extra fail the assertions instead of passing as a
		// score.
		return leaderboard.getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1);
	}

	@Test
	public void offlineShowsTheErrorDialog() {
		activity = Device.start().get();
		// The network is cut after the start, so only the check made on the button press sees it.
		Device.offline();
		AlertDialog dialog = highScores();
		assertEquals("No Internet Connection Found", shadowOf(dialog).getMessage());
		assertEquals("Triple Diamond", shadowOf(dialog).getTitle());
	}

	@Test
	public void withNoGoogleAccountTheSignInFails() {
		activity = Device.start().get();
		AlertDialog dialog = highScores();
		assertEquals("Please Login to Google Account first in your device", ShadowToast.getTextOfLatestToast());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void knownPlayersScoreReachesTheLeaderboardAndIsAcknowledgedWhenItClosesThenConnectedOpensAtOnce() throws Exception {
		googleAccount();
		activity = Device.start().get();
		Intent leaderboard = signIn();
		assertEquals(1200, score(leaderboard));
		assertTrue(Session.getSignedIn());

		// Result code 0 makes the app finish its API work; the test waits until its isTrueApi
		// field is false, then expects an interstitial and a server answer for the player that
		// contains a message.
		shadowOf(activity).receiveResult(leaderboard, 0, null);
		Device.idleUntil(() -> !(Boolean) ReflectionHelpers.getField(activity, "isTrueApi"));
		assertEquals(Interstitial.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		String url = "http://api.example:3002/api/players/" + Device.KNOWN_PLAYER + "?revision=false";
		assertTrue(new ServiceHandler().makeServiceCall(url, ServiceHandler.GET).contains("message"));

		// Once signed in, the next press opens the leaderboard at once, and it carries the current
		// 2000 credits.
		Session.setCurrentCredit(2000);
		activity.findViewById(R.id.btn_highScore).performClick();
		assertEquals(2000, score(shadowOf(activity).getNextStartedActivityForResult().intent));
	}

	@Test
	public void unknownPlayersSignInSubmitsTheCreditsAndResult10001SignsOut() throws Exception {
		googleAccount();
		activity = Device.start("000000000000000").get();
		Session.setCurrentCredit(640);
		Intent leaderboard = signIn();
		assertEquals(640, score(leaderboard));

		// Result 10001 must clear AgainSignIn, so the button shows the Sign In dialog again.
		shadowOf(activity).receiveResult(leaderboard, 10001, null);
		assertFalse(Session.getAgainSignIn());
		assertEquals("Sign In", shadowOf(highScores()).getTitle());
	}
}
