// Stand-in for Google Play services' GoogleApiClient: no registry serves it. Sign-in is not
// rebuilt: connect() signs the player in on this device, reporting to the callbacks later on the
// main thread, unless a test has turned sign-in off with setSignInRefused(true).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private static boolean signInRefused = false;

    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final OnConnectionFailedListener failedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected = false;
    private Runnable pending;

    /** Only a test's own call sets this: while true, every connect() fails. */
    public static void setSignInRefused(boolean refused) {
        signInRefused = refused;
    }

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks.add(builder.callbacks);
        failedListener = builder.failedListener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The real GoogleApiClient connects to Google Play services and can fail for many reasons.
     * This stub needs no account, service or network: its posted task always succeeds unless the
     * test-only refusal switch is on, and the real class has no such switch.
     */
    public void connect() {
        if (connected || pending != null)
            return;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (signInRefused) {
                    failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                } else {
                    connected = true;
                    for (ConnectionCallbacks listener : new ArrayList<>(callbacks))
                        listener.onConnected(null);
                }
            }
        };
        handler.post(pending);
    }

    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.add(listener);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.remove(listener);
    }

    public void disconnect() {
        if (pending != null)
            handler.removeCallbacks(pending);
        pending = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final ConnectionCallbacks callbacks;
        private final OnConnectionFailedListener failedListener;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.context = context.getApplicationContext();
            this.callbacks = callbacks;
            this.failedListener = failedListener;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
