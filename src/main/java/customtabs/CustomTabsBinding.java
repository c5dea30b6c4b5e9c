/*
 * Wraps a bound Custom Tabs service and its component name, and opens sessions over raw Binder
 * calls. newSession wraps the caller's callback in a CallbackBinder and sends it as transaction 3
 * under the ICustomTabsService interface token. It then reads back an exception slot and an int
 * result. A nonzero result yields a TabSession holding the service, that binder and the component
 * name.
 */
package customtabs;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.RemoteException;

import clients.TabSession;

import com.google.android.gms.internal.ads.N7;

import tabsservice.TabsService;
import tabsservice.TabsServiceProxy;
import tabsservice.TabsServiceStub;

/**
 * Client class for a Custom Tabs Service connection.
 */
public final class CustomTabsBinding {
    public final ComponentName componentName;
    public final TabsService service;

    public CustomTabsBinding(TabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Creates a new session through the service.
     *
     * @param callback Callback used with the new session.
     * @return Session created, or null if the service refused it or failed.
     */
    public final TabSession newSession(N7 callback) {
        CallbackBinder stubCallback = new CallbackBinder(callback);

        TabSession session = null;
        try {
            // Precondition: service must be a TabsServiceProxy, or this cast throws
            // ClassCastException.
            TabsServiceProxy proxy = (TabsServiceProxy) this.service;
            boolean sucess = false;
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                obtain.writeStrongBinder(stubCallback);
                if (!proxy.remote.transact(3, obtain, obtain2, 0)) {
                    int unhandled = TabsServiceStub.unhandledCode;
                }
                // Rethrows any exception the service reported before the result int is read.
                obtain2.readException();
                if (obtain2.readInt() != 0) {
                    sucess = true;
                }
                // Both parcels are recycled on this path and in the catch block, so neither is
                // leaked when an exception occurs.
                obtain2.recycle();
                obtain.recycle();
                if (sucess) {
                    session = new TabSession(this.service, stubCallback, this.componentName);
                }
            } catch (Throwable th) {

                obtain2.recycle();
                obtain.recycle();
                throw th;
            }
        } catch (RemoteException e) {
            // A RemoteException, whether from the transaction or from the service, yields null;
            // other exceptions propagate.
            return null;
        }

        return session;
    }
}
