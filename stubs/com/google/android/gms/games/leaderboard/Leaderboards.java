// Stand-in for Google Play Games' leaderboards, in place of the game's server: each app process
// (its Application) keeps in memory the player's best score for each leaderboard id.
package com.google.android.gms.games.leaderboard;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Leaderboards {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    private final Map<Context, Map<String, Long>> bestScores = new WeakHashMap<>();

    private Map<String, Long> scoresOf(GoogleApiClient client) {
        Map<String, Long> scores = bestScores.get(client.getContext());
        if (scores == null) {
            scores = new HashMap<>();
            bestScores.put(client.getContext(), scores);
        }
        return scores;
    }

    /** Like the service, it needs a connected client and throws IllegalStateException otherwise. */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (!client.isConnected())
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        Map<String, Long> scores = scoresOf(client);
        Long best = scores.get(leaderboardId);
        // The higher score always wins here, while a Play Games leaderboard can rank lower scores
        // first.
        if (best == null || score > best)
            scores.put(leaderboardId, score);
    }

    /**
     * The span and collection are ignored here, unlike in Play Games.
     */
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
            GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
        Long best = scoresOf(client).get(leaderboardId);
        return new PendingResult<>(new LoadPlayerScoreResult(best == null ? null : new LeaderboardScore(best)));
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public static class LoadPlayerScoreResult {
        private final LeaderboardScore score;

        LoadPlayerScoreResult(LeaderboardScore score) {
            this.score = score;
        }

        /** The player's score, or null when none was submitted. */
        public LeaderboardScore getScore() {
            return score;
        }
    }
}
