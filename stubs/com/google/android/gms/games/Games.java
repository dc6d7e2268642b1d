// Stand-in for Google Play Games' entry point: only its Leaderboards, kept on this device.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }
}
