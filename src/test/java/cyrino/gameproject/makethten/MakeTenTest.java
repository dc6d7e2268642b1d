/*
 * Plays the MakeTen screen under Robolectric using only what it shows. The tile numbers, the "O +
 * O = 10" condition that gives how many tiles to pick, the round, the score and the time text are
 * all read from views. pick() searches the visible tiles for a right or a wrong answer.
 * idleSeconds moves the looper's clock through the 3-second wait before each round and past a
 * round's time limit. The ending tests check the score saved through DbOpenHelper, the title
 * handed to Ending_Dialog and, when signed in, the best score on the stub leaderboard.
 */
package cyrino.gameproject.makethten;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import cyrino.gameproject.DataBases.DataBases.Create_DB;
import cyrino.gameproject.DataBases.DbOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class MakeTenTest {
    /**
     * Tiles in screen order. In pick(), bit i of a mask stands for the i-th visible tile in this
     * order.
     */
    private static final int[] TILES = {R.id.number1, R.id.number2, R.id.number3, R.id.number4,
            R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9};

    @Before
    public void signedOutAtStart() {
        // Static sign-in state left by other tests would otherwise carry into these games.
        MainActivity.connected = false;
        MainActivity.mClient = null;
    }

    private static void idleSeconds(int seconds) {
        // idleFor runs every task due within the span and moves Robolectric's clock forward by it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the game as MainActivity's Play does and waits out the countdown. */
    private static ActivityController<MakeTen> startGame(String highscore) {
        ActivityController<MakeTen> game = Robolectric.buildActivity(MakeTen.class,
                new Intent().putExtra("highscore", highscore)).setup();
        idleSeconds(3);
        return game;
    }

    /**
     * Signs in on the menu and opens the game over it. Android then stops the menu, and its
     * onStop disconnects the shared client.
     */
    private static MakeTen startGameSignedIn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // The game is set up while the menu is still running, so it finds the client already
        // connected.
        MakeTen game = startGame("0").get();
        // Stopping the menu only after the game exists follows what happens when a new activity
        // covers an old one.
        main.pause().stop();
        return game;
    }

    /** The player's best score on the leaderboard once pending calls have run, or -1 for none. */
    private static long submittedScore(Activity activity) {
        // Runs tasks the game still has queued before the best score is read.
        shadowOf(getMainLooper()).idle();
        // A one-slot array lets the anonymous callback write a result. -1 stays in place when the
        // result has no score.
        final long[] submitted = {-1};
        // The stub ignores the span and collection arguments. Its result callback is posted, which
        // is why the looper is idled again afterwards.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(MainActivity.mClient,
                activity.getString(R.string.leaderboard_ranking), 2, 0).setResultCallback(
                new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult result) {
                        if (result.getScore() != null)
                            submitted[0] = result.getScore().getRawScore();
                    }
                });
        shadowOf(getMainLooper()).idle();
        return submitted[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The count to pick, read from the "O + O = 10" pattern that the round shows. */
    private static int countToPick(MakeTen game) {
        // The -1 limit keeps a trailing empty part, so n O's always give n + 1 parts. For example,
        // "O + O = 10" splits into 3 parts, giving a count of 2.
        return text(game, R.id.condition_text).split("O", -1).length - 1;
    }

    private static List<TextView> visibleTiles(MakeTen game) {
        List<TextView> visible = new ArrayList<>();
        for (int id : TILES) {
            if (game.findViewById(id).getVisibility() == View.VISIBLE)
                visible.add(game.findViewById(id));
        }
        return visible;
    }

    /** Some choice of visible tiles, as many as the round asks for, whose sum is 10 or not. */
    private static List<TextView> pick(MakeTen game, boolean makesTen) {
        List<TextView> visible = visibleTiles(game);
        int count = countToPick(game);
        // Each mask below 2^n is a subset of the n visible tiles. With 4 tiles and a count of 2,
        // only masks 3, 5, 6, 9, 10 and 12 pass the bitCount check, tried in that order.
        for (int mask = 0; mask < 1 << visible.size(); mask++) {
            if (Integer.bitCount(mask) != count)
                continue;
            List<TextView> chosen = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < visible.size(); i++) {
                if ((mask & 1 << i) != 0) {
                    chosen.add(visible.get(i));
                    // parseInt accepts a leading minus, which matters because tiles from round 36
                    // on can show a negative number.
                    sum += Integer.parseInt(visible.get(i).getText().toString());
                }
            }
            // The first subset that matches wins, so the answer is the one with the lowest mask.
            // Null is returned when no subset of this size fits.
            if ((sum == 10) == makesTen)
                return chosen;
        }
        return null;
    }

    private static void tap(List<TextView> tiles) {
        for (TextView tile : tiles)
            tile.performClick();
    }

    static String storedScore(Activity activity) {
        DbOpenHelper helper = new DbOpenHelper(activity).open();
        Cursor c = helper.getAllRows();
        // Only the first row is read. An empty table gives null.
        String stored = c.moveToNext() ? c.getString(c.getColumnIndex(Create_DB.SCORE)) : null;
        helper.close();
        return stored;
    }

    private static Intent endingDialog(MakeTen game) {
        // Throws NullPointerException if the game started nothing for a result.
        Intent end = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Ending_Dialog.class.getName(), end.getComponent().getClassName());
        return end;
    }

    @Test
    public void aRightSumScoresAndStartsTheNextRound() {
        MakeTen game = startGame("0").get();
        List<TextView> answer = pick(game, true);
        List<TextView> others = visibleTiles(game);
        // Leaves the tiles outside the answer. One of them is tapped twice, which is expected to
        // select it and then deselect it, so the answer alone counts.
        others.removeAll(answer);
        TextView other = others.get(0);
        other.performClick();
        other.performClick();
        tap(answer);

        // 10 a tile, plus 9 seconds left times round 1
        assertEquals("29", text(game, R.id.count));
        assertEquals("ROUND 2", text(game, R.id.round));
    }

    @Test
    public void aWrongSumEndsTheGameAndSubmitsTheScore() {
        MakeTen game = startGameSignedIn();
        // The right answer ends round 1. The 3-second idle then starts round 2, where the wrong
        // pick ends the game.
        tap(pick(game, true));
        // The score is taken before the ending, because a wrong sum is expected to add nothing.
        String score = text(game, R.id.count);
        idleSeconds(3);
        tap(pick(game, false));

        assertEquals(score, storedScore(game));
        assertEquals("ROUND 2\n" + score, endingDialog(game).getStringExtra("title"));
        assertEquals(Long.parseLong(score), submittedScore(game));
    }

    @Test
    public void runningOutOfTimeEndsTheGameAndRetryIsPassedOn() {
        ActivityController<MakeTen> controller = startGame("0");
        MakeTen game = controller.get();
        tap(pick(game, true));
        idleSeconds(3);
        // leaving the app briefly mid-round keeps the countdown and the ending
        controller.pause().resume();
        // After the 3-second wait, round 2's 10-second limit runs out within these 11 seconds.
        idleSeconds(11);

        assertEquals("Cause you didn't sign in, this score can't be shared", ShadowToast.getTextOfLatestToast());
        // The stored 29 is round 1's score: two tiles at 10 each plus 9 seconds left.
        assertEquals("29", storedScore(game));
        Intent end = endingDialog(game);
        assertEquals("ROUND 2\n29", end.getStringExtra("title"));

        // Result 1, the dialog's retry code, is expected to finish the game with that same code
        // for the menu.
        shadowOf(game).receiveResult(end, 1, null);
        assertTrue(game.isFinishing());
        assertEquals(1, shadowOf(game).getResultCode());
    }

    @Test
    public void runningOutOfTimeSignedInSubmitsTheScore() {
        MakeTen game = startGameSignedIn();
        tap(pick(game, true));
        idleSeconds(3 + 11);

        assertEquals("ROUND 2\n29", endingDialog(game).getStringExtra("title"));
        assertEquals(29, submittedScore(game));
    }

    @Test
    public void endingDialogRetryStartsANewGameAndHomeDoesNot() {
        Intent end = new Intent().putExtra("title", "ROUND 3\n57");
        Ending_Dialog retry = Robolectric.buildActivity(Ending_Dialog.class, end).setup().get();
        assertEquals("ROUND 3\n57", text(retry, R.id.dialog_title));
        // Refresh is expected to set result 1. Home, below, leaves RESULT_CANCELED.
        retry.findViewById(R.id.ending_refresh).performClick();
        assertTrue(retry.isFinishing());
        assertEquals(1, shadowOf(retry).getResultCode());

        Ending_Dialog home = Robolectric.buildActivity(Ending_Dialog.class, end).setup().get();
        home.findViewById(R.id.ending_home).performClick();
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(home).getResultCode());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.play).performClick();
        Intent game = shadowOf(main).getNextStartedActivityForResult().intent;
        // Result 1 coming back from the game should make the menu start a fresh game. It passes
        // "0" as the high score because nothing was stored.
        shadowOf(main).receiveResult(game, 1, null);
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MakeTen.class.getName(), again.getComponent().getClassName());
        assertEquals("0", again.getStringExtra("highscore"));
    }

    /**
     * Waits until a tap sets up the next round, 3 seconds on, with the game's Random seeded from the
     * clock so that its first three numbers already make 10, as rounds 36 on draw them. Robolectric
     * moves its clock on by a frame delay as the tap animates and once more before the set-up runs.
     * Returns those three numbers.
     */
    private static List<String> waitForFirstThreeMakingTen() {
        // The time the game is expected to seed from: the tap time plus the 3-second wait plus two
        // frame delays. For example, with a 16 ms frame delay, setUp is 3032.
        long setUp = 3000 + 2 * ShadowChoreographer.getFrameDelay().toMillis();
        // Tries extra waits of 0, 1, 2 ms and so on. The loop ends only when a seed yields three
        // numbers that sum to 10.
        for (long wait = 0; ; wait++) {
            Random rand = new Random(ShadowSystem.currentTimeMillis() + wait + setUp);
            // Same draws in the same order as the game makes them: the first from 10 to 18, then
            // two from 1 to 9. The third is negated when the next int is even, as in 12 + 5 - 7 =
            // 10.
            int first = rand.nextInt(9) + 10, second = rand.nextInt(9) + 1, third = rand.nextInt(9) + 1;
            if (rand.nextInt() % 2 == 0)
                third = -third;
            if (first + second + third == 10) {
                // Idling exactly wait ms moves the clock to the point where the game's seed will
                // be the one found.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(wait));
                return Arrays.asList("" + first, "" + second, "" + third);
            }
        }
    }

    @Test
    // so that the game reads Robolectric's clock
    @Config(instrumentedPackages = "cyrino.gameproject.makethten")
    public void everyTierShowsItsTilesCountAndTimeAndCanBeAnswered() {
        // {last round of the tier, visible tiles, count to pick, time limit}
        Object[][] tiers = {{2, "246", 2, 10}, {4, "2468", 2, 10}, {7, "2468", 3, 10}, {10, "2468", 3, 10},
                {15, "24568", 3, 10}, {20, "24568", 4, 10}, {25, "123456", 4, 15}, {30, "1234568", 4, 15},
                {35, "12345679", 4, 15}, {40, "12345679", 5, 15}, {41, "123456789", 5, 15}};
        MakeTen game = startGame("0").get();
        int round = 1;
        List<String> firstThree = null;
        // round carries over between tiers, so each tier covers the rounds after the previous
        // tier's last round, up to its own last round.
        for (Object[] tier : tiers) {
            for (; round <= (Integer) tier[0]; round++) {
                String visible = "";
                List<String> numbers = new ArrayList<>();
                for (TextView tile : visibleTiles(game)) {
                    // Tile tags are concatenated into a string such as "246", which is compared
                    // with the tier's string of visible tiles.
                    visible += tile.getTag();
                    numbers.add(tile.getText().toString());
                }
                String where = "round " + round;
                // From round 36 on, the three numbers predicted before the previous tap must be
                // among the tiles.
                if (firstThree != null)
                    assertTrue(where, numbers.containsAll(firstThree));
                assertEquals(where, tier[1], visible);
                assertEquals(where, tier[2], countToPick(game));
                assertEquals(where, "Time : " + tier[3], text(game, R.id.timetext));
                List<TextView> answer = pick(game, true);
                assertNotNull(where, answer);
                // The search runs before the tap, because the tap fixes the next round's set-up
                // time from the current clock.
                if (round >= 35)
                    firstThree = waitForFirstThreeMakingTen();
                tap(answer);
                // The round label is expected to advance at once on a right answer, before the
                // 3-second wait.
                assertEquals(where, "ROUND " + (round + 1), text(game, R.id.round));
                idleSeconds(3);
            }
        }
    }
}
