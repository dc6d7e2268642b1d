// Stand-in for Google Play Games' LeaderboardScore: one score kept by Leaderboards.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final long rawScore;

    LeaderboardScore(long rawScore) {
        this.rawScore = rawScore;
    }

    public long getRawScore() {
        return rawScore;
    }
}
