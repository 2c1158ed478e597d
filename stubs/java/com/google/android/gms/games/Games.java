// Stand-in for the Play Games leaderboards: the service is not rebuilt here, so each leaderboard
// keeps its best score on the device, and its screen is an Intent that carries the leaderboard's
// id and best score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final class Leaderboards {
		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_ID = "leaderboardId";
		public static final String EXTRA_SCORE = "score";
		private static final Map<String, Long> best = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long old = best.get(leaderboardId);
			if (old == null || score > old) {
				best.put(leaderboardId, score);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Long score = best.get(leaderboardId);
			return new Intent(ACTION_SHOW).putExtra(EXTRA_ID, leaderboardId)
					.putExtra(EXTRA_SCORE, score == null ? 0 : score);
		}
	}
}
