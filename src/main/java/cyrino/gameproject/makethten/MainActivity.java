/*
 * Runs the main menu. One click listener dispatches each button by view id. Play starts MakeTen
 * with the current best score as a string extra. The high score lives in a one-row SQLite table.
 * Each time the activity resumes or gets a result back, it reopens the table, reads the score and
 * closes it again, with the dbopen flag tracking whether the helper is open. Sign-in callbacks
 * from BaseGameActivity set the static connected flag and client. When signed in, onResume also
 * fetches the player's leaderboard score and writes the higher of the two values back to the
 * table.
 */
package cyrino.gameproject.makethten;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.PlusShare;

import cyrino.gameproject.DataBases.DataBases.Create_DB;
import cyrino.gameproject.DataBases.DbOpenHelper;
import cyrino.google.gameservice.BaseGameActivity;

public class MainActivity extends BaseGameActivity {
    //play,ranking,share,more,about,mail
    ImageView play;
    ImageView ranking;
    ImageView share;
    ImageView more;
    ImageView about;
    ImageView mail;
    TextView score;
    /**
     * The last score read from the table; 0 when the table is empty.
     */
    int highscore = 0;
    DbOpenHelper mHelper;
    /**
     * True only between mHelper.open() and mHelper.close(). The leaderboard callback uses it to
     * decide whether it must open the database itself.
     */
    boolean dbopen = false;
    /**
     * Static, so other classes can check sign-in state and reuse the client without a reference to
     * this activity.
     */
    public static boolean connected = false;
    public static GoogleApiClient mClient;

    SignInButton _btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        play = findViewById(R.id.play);
        ranking = findViewById(R.id.ranking);
        share = findViewById(R.id.share);
        more = findViewById(R.id.more);
        about = findViewById(R.id.about);
        score = findViewById(R.id.score);
        mail = findViewById(R.id.mail);
        play.setOnClickListener(click);
        ranking.setOnClickListener(click);
        share.setOnClickListener(click);
        more.setOnClickListener(click);
        about.setOnClickListener(click);
        mail.setOnClickListener(click);

       _btnSignIn = findViewById(R.id.btn_sign_in);
        _btnSignIn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The outcome arrives later through onSignInSucceeded or onSignInFailed.
                beginUserInitiatedSignIn();
            }
        });

    }

    @Override
    public void onSignInFailed(){
        connected = false;
        _btnSignIn.setVisibility(View.VISIBLE);
    }
    @Override
    public void onSignInSucceeded() {
        // Kept so the ranking button and the leaderboard query in onResume can use the signed-in
        // client.
        mClient = getApiClient();
        connected = true;
        _btnSignIn.setVisibility(View.INVISIBLE);
    }


    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.play:
                    Intent make_ten_game = new Intent(MainActivity.this, MakeTen.class);
                    // Sent as a String, so the receiving activity has to parse it back to a
                    // number.
                    make_ten_game.putExtra("highscore", Integer.toString(highscore));
                    // Every launch in this listener uses request code 0, and onActivityResult
                    // ignores the code, so returning from the leaderboard or share screens also
                    // reloads the score.
                    startActivityForResult(make_ten_game, 0);
                    break;

                case R.id.ranking:

                    // Without sign-in there is no client to build the leaderboard intent, so only
                    // a toast is shown.
                    if(connected) {
                        startActivityForResult(
                                Games.Leaderboards.getLeaderboardIntent(mClient,
                                        getResources().getString(R.string.leaderboard_ranking)), 0);
                    }else{
                        Toast.makeText(getApplicationContext(), "you have to sign in", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.share:
                    Intent shareIntent = new PlusShare.Builder(MainActivity.this)
                            .setType("text/plain")
                            .setText("Welcome to the Google+ platform.")
                            .setContentUrl(Uri.parse("https://developers.google.com/+/"))
                            .getIntent();
                    startActivityForResult(shareIntent,0);
                    break;

                case R.id.more:
                    Intent moreGames = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                    startActivity(moreGames);
                    break;

                case R.id.mail:
                    Intent mail = new Intent(Intent.ACTION_SEND);
                    // EXTRA_EMAIL expects an array of addresses, hence the one-element array.
                    mail.setType("plain/text");
                    String[] receive = {"support@studio.example"};
                    mail.putExtra(Intent.EXTRA_EMAIL, receive);
                    mail.putExtra(Intent.EXTRA_SUBJECT, "BlockCrashLegend 문의사항 입니다");
                    mail.putExtra(Intent.EXTRA_TEXT, "문의사항을 입력해 주세요");
                    startActivity(mail);
                    break;
            }
        }
    };

    @Override
    protected void onResume(){
        super.onResume();

        // The helper is created lazily and reused across resumes; only the database connection is
        // opened and closed each time.
        if ( mHelper == null )
            mHelper = new DbOpenHelper(this);
        if ( !dbopen ) {
            mHelper.open();
            dbopen = true;
        }
        Cursor c = mHelper.getAllRows();

        if(c.getCount() > 0) {
            // A fresh cursor sits before the first row, so this step is needed before reading.
            c.moveToNext();

            // Only the first row is read; insertRow(0, ...) keeps the table to that one row. A
            // non-numeric stored value would throw NumberFormatException here.
            highscore = Integer.parseInt(c.getString(c.getColumnIndex(Create_DB.SCORE)));
        }else{
            highscore = 0;
        }
        c.close();
        if(connected) {
            // The result arrives asynchronously, usually after this method has already closed the
            // helper on the lines below.
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mClient,
                    getResources().getString(R.string.leaderboard_ranking),
                    2, 0).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult result) {
                    LeaderboardScore c = result.getScore();
                    int score;
                    // A missing leaderboard entry becomes 0, and the check below then skips any
                    // update.
                    if(c != null)
                        score = (int)c.getRawScore();
                    else
                        score = 0;
                    // For example, local 15 and remote 20 store 20, while local 30 and remote 20
                    // keep 30 and rewrite row 0 with 30.
                    if(score > 0 && highscore != score){
                        if(score > highscore){
                            highscore = score;
                        }
                        // Because the helper has normally been closed by the time this runs, this
                        // branch opens it, writes and closes it again.
                        if(!dbopen){
                            mHelper.open();
                            dbopen = true;
                            mHelper.insertRow(0, Integer.toString(highscore));
                            mHelper.close();
                            dbopen = false;
                        }else{
                            mHelper.insertRow(0,Integer.toString(highscore));
                        }
                    }
                }
            });
        }
        // Closes even while the leaderboard request is pending; the callback reopens the database
        // if it needs to.
        mHelper.close();
        dbopen = false;
        // Shows the value read from the table. A later leaderboard result updates the field and
        // the stored row but not this text.
        score.setText(Integer.toString(highscore));

    }

    //다른 화면에서 돌아올 때 실행되는 함수, 결과가 1이면 새 게임 시작
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // Repeats onResume's open, read and close sequence, so the score sent to a restarted game
        // is the latest stored value.
        if ( mHelper == null )
            mHelper = new DbOpenHelper(this);
        if ( !dbopen ) {
            mHelper.open();
            dbopen = true;
        }

        Cursor c = mHelper.getAllRows();

        if(c.getCount() > 0) {
            c.moveToNext();

            highscore = Integer.parseInt(c.getString(c.getColumnIndex(Create_DB.SCORE)));
        }else{
            highscore = 0;
        }
        c.close();
        mHelper.close();
        dbopen = false;
        // A result code of 1 starts a new game immediately, using the score just reloaded.
        if(resultCode==1){
            Intent make_ten_game = new Intent(MainActivity.this, MakeTen.class);
            make_ten_game.putExtra("highscore", Integer.toString(highscore));
            startActivityForResult(make_ten_game, 0);
        }

    }

}
