/*
 * Drives MainActivity under Robolectric and checks several things: the stored high score it shows,
 * the sign-in button following the stub client's outcome, and the intents that Play, Ranking,
 * Share, More and Mail start. open() runs a fresh activity through setup and then drains the main
 * looper, because the stub's connect() only posts its result. MainActivity keeps its sign-in state
 * in the static connected and mClient fields. @Before clears them and @After lifts any sign-in
 * refusal, so no test inherits another's state.
 */
package cyrino.gameproject.makethten;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.PlusShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cyrino.gameproject.DataBases.DbOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void signedOutAtStart() {
        // Static fields outlive each activity, so without this reset a value left by an earlier
        // test would carry into this one.
        MainActivity.connected = false;
        MainActivity.mClient = null;
    }

    @After
    public void allowSignIn() {
        GoogleApiClient.setSignInRefused(false);
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The connect made at start only posts its outcome, so the looper is idled before any test
        // reads sign-in state.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private void resume() {
        // A pause and resume reruns onResume. The tests expect the menu to reread its score there.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheStoredHighScore() {
        MainActivity activity = open();
        // With nothing stored yet, the screen is expected to show 0.
        assertEquals("0", MakeTenTest.text(activity, R.id.score));

        DbOpenHelper helper = new DbOpenHelper(activity).open();
        helper.insertRow(0, "120");
        helper.close();
        resume();
        assertEquals("120", MakeTenTest.text(activity, R.id.score));
    }

    @Test
    public void signInHidesTheButtonAndRefusalShowsIt() {
        // With refusal on, the automatic connect at start fails, so the button must still show
        // afterwards.
        GoogleApiClient.setSignInRefused(true);
        MainActivity activity = open();
        View button = activity.findViewById(R.id.btn_sign_in);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(false, MainActivity.connected);

        GoogleApiClient.setSignInRefused(false);
        // With refusal lifted, the click is expected to connect again. Its posted success should
        // hide the button and publish the activity's client in the static mClient.
        button.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(activity.getApiClient(), MainActivity.mClient);
    }

    @Test
    public void playStartsTheGameWithTheHighScore() {
        MainActivity activity = open();
        DbOpenHelper helper = new DbOpenHelper(activity).open();
        helper.insertRow(0, "75");
        helper.close();
        resume();

        activity.findViewById(R.id.play).performClick();
        // Play is started for a result, so its intent comes from that queue. The game is then
        // built from that very intent to check that the high score passed through.
        Intent game = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MakeTen.class.getName(), game.getComponent().getClassName());
        MakeTen makeTen = Robolectric.buildActivity(MakeTen.class, game).setup().get();
        assertEquals("75", MakeTenTest.text(makeTen, R.id.highscore));
    }

    @Test
    public void rankingNeedsSignIn() {
        GoogleApiClient.setSignInRefused(true);
        MainActivity signedOut = open();
        // Signed out, Ranking is expected only to toast and to start nothing.
        signedOut.findViewById(R.id.ranking).performClick();
        assertEquals("you have to sign in", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(signedOut).getNextStartedActivityForResult());

        GoogleApiClient.setSignInRefused(false);
        MainActivity signedIn = open();
        signedIn.findViewById(R.id.ranking).performClick();
        // The stub's getLeaderboardIntent puts the id under EXTRA_LEADERBOARD_ID, so this checks
        // that the app asked for its own leaderboard_ranking string.
        Intent board = shadowOf(signedIn).getNextStartedActivityForResult().intent;
        assertEquals(signedIn.getString(R.string.leaderboard_ranking),
                board.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void shareMoreAndMailStartTheirIntents() {
        MainActivity activity = open();
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Welcome to the Google+ platform.", share.getStringExtra(Intent.EXTRA_TEXT));
        // The text and URL sit in the extras that the stub PlusShare builder writes.
        assertEquals(Uri.parse("https://developers.google.com/+/"), share.getParcelableExtra(PlusShare.EXTRA_CONTENT_URL));

        activity.findViewById(R.id.more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", more.getDataString());

        activity.findViewById(R.id.mail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("BlockCrashLegend 문의사항 입니다", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void resumeStoresAHigherLeaderboardScore() {
        MainActivity activity = open();
        // submitScore needs a connected client and throws otherwise. open() idled the looper, so
        // mClient is connected by now.
        Games.Leaderboards.submitScore(MainActivity.mClient, activity.getString(R.string.leaderboard_ranking), 500);
        resume();
        // The first resume is expected to copy the leaderboard's 500, which is above what the
        // database holds, into the database. The second resume is expected to show it.
        assertEquals("500", MakeTenTest.storedScore(activity));
        resume();
        assertEquals("500", MakeTenTest.text(activity, R.id.score));
    }
}
