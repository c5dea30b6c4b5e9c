/*
 * Removes the registration held under a client key from the call context's registrations and
 * completes the caller's completer with Boolean.FALSE; failures in execute go into the same
 * completer, so the caller sees either that result or an exception.
 */
package app.ops;

import android.os.DeadObjectException;
import android.os.RemoteException;

import api.StatusResult;
import app.parcel.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.bH;

public final class RemoveRegistrationOperation extends app.ops.BaseOperation {
    public final tasks.Completer completer;
    public final ClientKey key;

    public RemoveRegistrationOperation(ClientKey key, tasks.Completer completer) {
        super(4);
        this.completer = completer;
        this.key = key;
    }

    @Override
    public final boolean isSupported(app.ops.CallContext context) {
        // Reports the operation as unsupported whatever the entry is; the looked-up entry is only
        // passed to checkValue.
        util.PaddingUtils.checkValue(context.registrations.get(key));
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(app.ops.CallContext context) {
        util.PaddingUtils.checkValue(context.registrations.get(key));
        return null;
    }

    @Override
    public final void fail(Status status) {
        this.completer.setException(new StatusResult(status));
    }

    @Override
    public final void failWith(RuntimeException exception) {
        this.completer.setException(exception);
    }

    @Override
    public final void execute(app.ops.CallContext context) throws DeadObjectException {
        try {
            removeAndComplete(context);
        } catch (DeadObjectException deadObjectException) {
            fail(app.ops.BaseOperation.toStatus(deadObjectException));
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            fail(app.ops.BaseOperation.toStatus(remoteException));
        } catch (RuntimeException e) {
            this.completer.setException(e);
        }
    }

    @Override
    public final void onConnectionChanged(bH gDisconnectedDevice, boolean connected) {
    }

    public final void removeAndComplete(app.ops.CallContext context) throws RemoteException {
        // The removed entry goes to checkValue before the completer gets its result.
        util.PaddingUtils.checkValue(context.registrations.remove(key));
        this.completer.setResult(Boolean.FALSE);
    }
}
