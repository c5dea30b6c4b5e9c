/*
 * Defers a callback call: run passes the stored result code and success flag to f on the target
 * CallbackBinder's callback. The constructor accepts a Uri and a Bundle but keeps neither.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.N7;

public final class PostRunnable implements Runnable {
    public final CallbackBinder target;
    public final int resultCode;
    public final boolean success;

    public PostRunnable(CallbackBinder target, int resultCode, Uri pendingUri, boolean success, Bundle arguments) {
        this.target = target;
        this.resultCode = resultCode;
        this.success = success;
    }

    @Override
    public final void run() {
        N7 callback = target.callback;
        boolean ok = success;
        callback.f(resultCode, ok);
    }
}
