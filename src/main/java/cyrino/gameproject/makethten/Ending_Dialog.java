/*
 * Shows a dialog-style screen whose title comes from the "title" intent extra and offers two
 * choices. The home button closes the screen with no result set. The refresh button closes it with
 * result code 1, the value MainActivity's onActivityResult treats as a request to start a new
 * game.
 */
package cyrino.gameproject.makethten;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Ending_Dialog extends Activity {
    ImageView home;
    ImageView refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ending_dialog);

        TextView title = findViewById(R.id.dialog_title);
        home = findViewById(R.id.ending_home);
        refresh = findViewById(R.id.ending_refresh);
        title.setText(getIntent().getStringExtra("title"));
        home.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Ending_Dialog.this.finish();
            }
        });
        refresh.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Must come before finish() so that the caller receives 1 rather than the default
                // canceled result.
                setResult(1);
                Ending_Dialog.this.finish();
            }
        });
    }
}
