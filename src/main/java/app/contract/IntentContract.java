/*
 * Builds an Intent from a context and input, and turns a result code and returned Intent back into
 * output; subclasses supply both, and the default synchronous path returns null.
 */
package app.contract;

import result.SyncResult;

import runtime.NullChecks;

import android.content.Intent;

import androidx.activity.p_2;

public abstract class IntentContract {
    public abstract Intent createIntent(p_2 context, Object input);

    public SyncResult getSynchronousResult(p_2 context, Object input) {
        NullChecks.checkParameter(context, "context");
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
