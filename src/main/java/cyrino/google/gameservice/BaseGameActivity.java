package cyrino.google.gameservice;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base of a screen that signs the player in to Google Play Games. The client is built in
 * onCreate, connected in onStart and disconnected in onStop; the subclass hears the outcome
 * through onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient mGoogleApiClient;

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is both callback and failure listener. The client is built once here, so
        // the connect in onStart and the disconnect in onStop always act on the same client.
        mGoogleApiClient = new GoogleApiClient.Builder(this, this, this).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    /** Called when the player taps the sign-in button. */
    public void beginUserInitiatedSignIn() {
        // This is the same connect that onStart makes, so a tap only retries after a failure.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d("BaseGameActivity", "sign-in failed: " + result.getErrorCode());
        // Every failure reaches the subclass the same way; the error code is only logged.
        onSignInFailed();
    }
}
