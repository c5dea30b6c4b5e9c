/*
 * A single Runnable that performs one of thirty tasks, chosen by the final kind field. Each task
 * reads its inputs from the untyped target and payload fields and casts them to the types it
 * expects, so the caller must pair every kind with matching objects or the cast fails. run()
 * switches on kind and calls exactly one private task method, and any value outside 0 to 28 falls
 * to the message-passing task. Most tasks hand their work to measurement, ad-loading,
 * task-completion or dispatcher objects carried in those two fields. toString gives a custom form
 * only for kind 0.
 */
package app.tasks;

import B2.c0_2;
import B2.d0_2;

import H2.D1_2;
import H2.E1_2;
import H2.E_2;
import H2.F0_2;
import H2.H1_2;
import H2.L;
import H2.W_2;
import H2.X0_2;
import H2.Z_2;
import H2.a0_2;
import H2.a1_2;
import H2.d_2;
import H2.h1_2;
import H2.i0_2;
import H2.n0_2;
import H2.p0_2;
import H2.r1_2;
import H2.t1_2;
import H2.u_2;
import H2.z1_2;

import K2.e_2;
import K2.l_2;
import K2.m_2;

import S1.k_2;

import T1.D0_2;
import T1.r_2;
import T1.y0_2;

import T4.s_2;

import W0.x_2;

import W1.G_2;
import W1.i_2;

import X1.h_2;

import app.controlcenter.PickerHost;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.SparseArray;

import b1.c_2;
import b1.n_2;
import b1.o;
import b1.p_2;
import b1.v_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.B7;
import com.google.android.gms.internal.ads.F7;
import com.google.android.gms.internal.ads.Pe;
import com.google.android.gms.internal.ads.Pp;
import com.google.android.gms.internal.ads.Rd;
import com.google.android.gms.internal.ads.SI;
import com.google.android.gms.internal.ads.Uj;
import com.google.android.gms.internal.ads.WD;
import com.google.android.gms.internal.ads.Xe;
import com.google.android.gms.internal.ads.YG;
import com.google.android.gms.internal.ads.be;
import com.google.android.gms.internal.ads.ce;
import com.google.android.gms.internal.ads.eH;
import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.ga;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.hG;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.im;
import com.google.android.gms.internal.ads.ka;
import com.google.android.gms.internal.ads.ma;
import com.google.android.gms.internal.ads.mf;
import com.google.android.gms.internal.ads.na;
import com.google.android.gms.internal.ads.nf;
import com.google.android.gms.internal.ads.ny;
import com.google.android.gms.internal.ads.rG;
import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.ads.ta;
import com.google.android.gms.internal.ads.vJ;
import com.google.android.gms.internal.measurement.H_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.M_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import app.widget2.V0;

import p2.D_2;

import q1.f_2;
import q1.g;

/**
 * kind is fixed for the object's life, but target and payload stay public and mutable, and
 * drainQueue rewrites target while it runs.
 */
public final class TaskRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;
    /**
     * First input of the selected task; its runtime type depends on kind and is cast inside each
     * task method.
     */
    public Object target;
    /**
     * Second input of the selected task, cast per kind like target.
     */
    public Object payload;

    /**
     * Fixes kind at 5, the stored-value update; that task reads a field of target, so target and
     * payload must be assigned before run().
     */
    public TaskRunnable() {
        kind = 5;
    }

    @Override
    public final void run() {
        // Each listed kind calls one task method and returns; unlisted values, including
        // negatives, reach the default branch.
        switch (kind) {
            case 0:
                onTriggerRegistered();
                return;

            case 1:
                onConsentGathered();
                return;

            case 2:
                unregisterCallbacks();
                return;

            case 3:
                fetchInstallReferrer();
                return;

            case 4:
                processConditionalProperty();
                return;

            case 5:
                updateStoredValue();
                return;

            case 6:
                clearConditionalProperty();
                return;

            case 7:
                applyFlag();
                return;

            case 8:
                sendCurrentScreen();
                return;

            case 9:
                sendConsentSettings();
                return;

            case 10:
                onServiceDisconnected();
                return;

            case 11:
                completeContinuation();
                return;

            case 12:
                notifyFailure();
                return;

            case 13:
                runCallable();
                return;

            case 14:
                loadAd();
                return;

            case 15:
                runThenRelease();
                return;

            case 16:
                recordElapsed();
                return;

            case 17:
                applyContext();
                return;

            case 18:
                drainQueue();
                return;

            case 19:
                reportUnavailable();
                return;

            case 20:
                checkAndRun();
                return;

            case 21:
                dispatchListenerEvent();
                return;

            case 22:
                reportEvent();
                return;

            case 23:
                propagateCancellation();
                return;

            case 24:
                forwardMessage();
                return;

            case 25:
                loadJavascriptEngine();
                return;

            case 26:
                deliverString();
                return;

            case 27:
                reportMetadata();
                return;

            case 28:
                sendCacheInfo();
                return;

            default:
                passGmsg();
        }
    }

    /**
     * Calls p3.b_2.p on the future in target and reports the outcome to the callback in payload.
     * The labeled block lets a normal return break out to the success path, while each caught
     * throwable sets cause and returns after callback.u, so the success code never runs after a
     * failure. An ExecutionException is unwrapped to its cause so the callback sees the task's own
     * failure.
     */
    private void onTriggerRegistered() {
        Uj callback = (Uj) this.payload;
        Future future = (Future) this.target;
        done:
        {
            Throwable cause;
            try {
                p3.b_2.p(future);
                break done;
            } catch (ExecutionException e) {
                cause = e.getCause();
            } catch (RuntimeException e) {
                cause = e;
            } catch (Error e) {
                cause = e;
            }
            callback.u(cause);
            return;
        }
        F0_2 measurement = (F0_2) callback.q;
        measurement.o();
        // This flag picks the path: when enabled, the trigger is recorded before the state is
        // reset; otherwise only w is cleared and the URI is logged.
        boolean enabled = ((n0_2) measurement.o).u.A(null, H2.v_2.F0);
        t1_2 trigger = (t1_2) callback.p;
        if (enabled) {
            // Read-modify-write: the array is fetched, given one entry keyed by trigger.q and
            // written back through t, so a key already present has its value replaced.
            SparseArray array = measurement.l().A();
            array.put(trigger.q, trigger.p);
            measurement.l().t(array);
            // Both branches clear w before calling Q; only the enabled branch also sets x to 1.
            measurement.w = false;
            measurement.x = 1;
            measurement.j().A.g(trigger.o, "Successfully registered trigger URI");
            measurement.Q();
        } else {
            measurement.w = false;
            measurement.Q();
            L logger = measurement.j();
            String uri = trigger.o;
            logger.A.g(uri, "registerTriggerAsync ran. uri");
        }
    }

    /**
     * Calls a() on the payload first, then reaches the outer object through the target's chain of
     * fields. MobileAds.a is called with the outer activity only when the picker host's check
     * returns true, while outer.q's a() runs in either case.
     */
    private void onConsentGathered() {
        ((c0_2) this.payload).a();
        T1.n_2 outer = ((n4.a_2) ((I1.g) this.target).p).o;
        L4.g.e(outer, "this$0");
        if (((d0_2) ((PickerHost) outer.r).p).a()) {
            MobileAds.a((Activity) outer.p);
        }
        ((K4.a_2) outer.q).a();
    }

    /**
     * Removes the lifecycle callback in payload from the Application in target; it must be the
     * same instance that was registered for the removal to match.
     */
    private void unregisterCallbacks() {
        ((Application) this.target).unregisterActivityLifecycleCallbacks((D.g) this.payload);
    }

    /**
     * Sends a Bundle naming the package from connection.p to the referrer binder in target,
     * logging a null reply or any exception rather than passing it on. The worker's o() is called
     * both before the call and after it.
     */
    private void fetchInstallReferrer() {
        Z_2 connection = (Z_2) this.payload;
        a0_2 owner = (a0_2) connection.q;
        n0_2 host = owner.b;
        i0_2 worker = host.x;
        n0_2.e(worker);
        worker.o();
        K_2 referrerService = (K_2) this.target;
        L logger = host.w;
        // A null binder only logs a warning that the service is not initialized.
        if (referrerService != null) {
            Bundle bundle = new Bundle();
            bundle.putString("package_name", (String) connection.p);

            try {
                Parcel parcel = ((M_2) referrerService).N();
                H_2.c(parcel, bundle);
                Parcel reply = ((M_2) referrerService).z2(parcel, 1);
                Bundle response = (Bundle) H_2.a(reply, Bundle.CREATOR);
                // The reply is recycled only on the success path; an exception from z2 or from
                // reading the reply skips it and goes to the catch.
                reply.recycle();
                if (response == null) {
                    n0_2.e(logger);
                    logger.t_3.h("Install Referrer Service returned a null response");
                }
            } catch (Exception e) {
                n0_2.e(logger);
                String message = e.getMessage();
                logger.t_3.g(message, "Exception occurred while retrieving the Install Referrer");
            }

        } else {
            n0_2.e(logger);
            logger.w.h("Attempting to use Install Referrer Service while it is not initialized");
        }

        worker = owner.b.x;
        n0_2.e(worker);
        worker.o();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * Routes the conditional property in target by its q.a() value: a null value goes to tracker.l
     * and a non-null one to tracker.H. Either way the app id is given to D_2.i and used to look up
     * metadata, and when K finds none the property is dropped without a log.
     */
    private void processConditionalProperty() {
        p0_2 handler = (p0_2) this.payload;
        // Y() on the tracker runs before the value is read.
        handler.o.Y();
        d_2 conditional = (d_2) this.target;
        Object value = conditional.q.a();
        z1_2 tracker = handler.o;
        tracker.getClass();
        if (value == null) {
            String appId = conditional.o;
            D_2.i(appId);
            H1_2 metadata = tracker.K(appId);
            if (metadata != null) {
                tracker.l(conditional, metadata);
            }
        } else {
            String appId = conditional.o;
            D_2.i(appId);
            H1_2 metadata = tracker.K(appId);
            if (metadata != null) {
                tracker.H(conditional, metadata);
            }
        }
    }

    /**
     * Stores the string from payload in the host state's D field and calls y() only when a
     * non-null earlier value differed. Example: previous "a" and new "b" sets changed to 1 and
     * calls y(); a previous null, or "a" replaced by "a", stores the value without calling y().
     */
    private void updateStoredValue() {
        n0_2 host = (n0_2) ((F0_2) this.target).o;
        H2.H_2 state = host.o();
        String previous = state.D;
        String value = (String) this.payload;
        // A null previous value never counts as a change, while a null new value replacing a
        // non-null one does, since equals(null) is false.
        int changed = previous != null && !previous.equals(value) ? 1 : 0;
        state.D = value;
        if (changed != 0) {
            host.o().y();
        }
    }

    /**
     * Builds a conditional-property record from the Bundle in target and passes it to host.r().w,
     * unless host.f() reports measurement disabled, in which case it only logs. The property
     * carries the bundle's name with timestamp 0, and the expired event is built first so that a
     * rejected event stops the whole clear.
     */
    private void clearConditionalProperty() {
        F0_2 measurement = (F0_2) this.payload;
        measurement.o();
        measurement.t();
        Bundle bundle = (Bundle) this.target;
        D_2.i(bundle);
        String string = bundle.getString("name");
        // The name is passed through D_2.e before it is used to build the property.
        D_2.e(string);
        n0_2 host = (n0_2) measurement.o;
        if (!host.f()) {
            measurement.j().B.h("Conditional property not cleared since app measurement is disabled");
        } else {
            D1_2 property = new D1_2(0L, null, string, "");
            u_2 expiredEvent;
            try {
                E1_2 helper = measurement.n();
                bundle.getString("app_id");
                expiredEvent = helper.y(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "",
                        bundle.getLong("creation_timestamp"), true);
            } catch (IllegalArgumentException e) {
                return;
            }
            // Missing long keys read as 0 and a missing boolean as false, following Bundle's
            // defaults, so absent timeouts become zero.
            d_2 conditional = new d_2(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"),
                    bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null,
                    bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
            host.r().w(conditional);
        }
    }

    /**
     * Passes the Boolean in target, with true as the second argument, to D on the measurement
     * object in payload.
     */
    private void applyFlag() {
        ((F0_2) this.payload).D((Boolean) this.target, true);
    }

    /**
     * Sends the screen in target to the bound service through c3, together with the host package
     * name, and calls H() after a successful send. A RemoteException is logged and H() is skipped.
     */
    private void sendCurrentScreen() {
        a1_2 client = (a1_2) this.payload;
        E_2 service = client.r;
        // With no service reference held, the task only logs and sends nothing.
        if (service == null) {
            client.j().t_3.h("Failed to send current screen to service");
        } else {
            try {
                X0_2 screen = (X0_2) this.target;
                if (screen == null) {
                    // A null screen is still sent, as 0 and two nulls, so the service receives an
                    // empty screen rather than nothing.
                    service.c3(0L, null, null, ((n0_2) client.o).o.getPackageName());
                } else {
                    service.c3(screen.c, screen.a, screen.b, ((n0_2) client.o).o.getPackageName());
                }

                client.H();
            } catch (RemoteException e) {
                client.j().t_3.g(e, "Failed to send current screen to the service");
            }
        }
    }

    /**
     * Gives the metadata in target to D_2.i and then passes it to j2 on the bound service, calling
     * H() afterwards; a missing service or a RemoteException is only logged.
     */
    private void sendConsentSettings() {
        H1_2 metadata = (H1_2) this.target;
        a1_2 client = (a1_2) this.payload;
        E_2 service = client.r;
        if (service == null) {
            client.j().t_3.h("Failed to send consent settings to service");
        } else {
            try {
                D_2.i(metadata);
                service.j2(metadata);
                client.H();
            } catch (RemoteException e) {
                client.j().t_3.g(e, "Failed to send consent settings to the service");
            }

        }
    }

    /**
     * Clears the client's service reference, logs the component from target and calls B(). The
     * null check means this work runs only while a service reference is held, so a repeated
     * disconnect does nothing.
     */
    private void onServiceDisconnected() {
        a1_2 client = ((h1_2) this.payload).q;
        client.o();
        if (client.r != null) {
            client.r = null;
            client.j().B.g((ComponentName) this.target, "Disconnected from device MeasurementService");
            client.o();
            client.B();
        }
    }

    /**
     * Completes the result r of the continuation in payload from the source result in target. When
     * the source's d flag is set, n() is called on r and the continuation does not run; otherwise
     * q.r maps the source, and its value reaches r through m while failures reach it through l.
     */
    private void completeContinuation() {
        K2.p_2 result;
        if (((K2.p_2) this.target).d) {
            ((l_2) this.payload).r.n();
        } else {
            Object value;

            try {
                value = ((l_2) this.payload).q.r((K2.p_2) this.target);
            } catch (K2.g failure) {
                Exception error = failure;
                if (error.getCause() instanceof Exception) {
                    result = ((l_2) this.payload).r;
                    error = (Exception) error.getCause();
                    result.l(error);
                    return;
                }
                result = ((l_2) this.payload).r;
                result.l(error);
                return;
            } catch (Exception e) {
                Exception error = e;
                result = ((l_2) this.payload).r;
                result.l(error);
                return;
            }

            ((l_2) this.payload).r.m(value);
        }
    }

    /**
     * Holds the lock q while reading the listener r and calling it with the exception from the
     * result in target, so the read and the call form one step with respect to other code locking
     * q. When r is null no listener is called.
     */
    private void notifyFailure() {
        synchronized (((m_2) this.payload).q) {
            e_2 listener = (e_2) ((m_2) this.payload).r;
            if (listener != null) {
                Exception error = ((K2.p_2) this.target).g();
                D_2.i(error);
                listener.onFailure(error);
            }
        }
    }

    /**
     * Runs the callable in payload and stores its value with m or its failure with l. Exceptions
     * pass through as they are; other throwables, such as an Error, are wrapped in a
     * RuntimeException so that l always receives an Exception.
     */
    private void runCallable() {
        K2.p_2 result = (K2.p_2) this.target;

        try {
            result.m(((Callable) this.payload).call());
        } catch (Exception e) {
            result.l(e);
        } catch (Throwable t) {
            result.l(new RuntimeException(t));
        }

    }

    /**
     * Combines the loader's a with the request in payload through T1.X0_2.a and passes the result
     * to m2 on loader.b; a RemoteException is logged and not rethrown.
     */
    private void loadAd() {
        y0_2 request = (y0_2) this.payload;
        N1.d_2 loader = (N1.d_2) this.target;
        loader.getClass();
        try {
            loader.b.m2(T1.X0_2.a(loader.a, request));
        } catch (RemoteException e) {
            h_2.e("Failed to load ad.", e);
        }

    }

    /**
     * Runs the Runnable in payload; the finally block calls b() on target even when the run
     * throws, and the throwable still propagates after b().
     */
    private void runThenRelease() {
        S0.j_2 latch = (S0.j_2) this.target;

        try {
            ((Runnable) this.payload).run();
        } finally {
            latch.b();
        }

    }

    /**
     * payload must hold an earlier SystemClock.elapsedRealtime reading for the difference to be a
     * duration in milliseconds; for example, a start of 10000 and a current reading of 10250
     * record 250 under cld_r.
     */
    private void recordElapsed() {
        k_2.A.j.getClass();
        long elapsed = SystemClock.elapsedRealtime() - (Long) this.payload;
        r1_2.w((im) this.target, "cld_r", elapsed);
    }

    /**
     * Passes the Context in payload to o on the manager while holding manager.d, so the call
     * cannot interleave with other code that locks d.
     */
    private void applyContext() {
        D0_2 manager = (D0_2) this.target;
        Context context = (Context) this.payload;
        synchronized (manager.d) {
            manager.o(context);
        }
    }

    /**
     * Runs the Runnable in target, then keeps taking the next one from the dispatcher with z() and
     * running it on this thread until z() returns null. Each task's throwable is handed to s_2.e,
     * so one failing task does not stop the loop.
     */
    private void drainQueue() {
        V4.h_2 dispatcher;
        T4.o inner;
        int count = 0;
        while (true) {
            try {
                ((Runnable) this.target).run();
            } catch (Throwable e) {
                s_2.e(D4.j_2.o, e);
            }

            dispatcher = (V4.h_2) this.payload;
            Runnable runnable = dispatcher.z();
            if (runnable == null) {
                return;
            }

            // target is overwritten with the next runnable before the budget check, so on a break
            // it holds a task that has not yet run.
            this.target = runnable;
            // after 16 tasks, hand this worker back to the dispatcher so others get a turn
            if (++count < 16) {
                continue;
            }
            // From the 16th pass on, the loop continues only while inner.y() returns false; count
            // keeps rising, so y() is consulted on every later pass. Example: after 16 tasks count
            // is 16, y() is checked, and if it returns true the loop breaks and this object, still
            // holding its unrun target, is passed to inner.x with the dispatcher.
            inner = dispatcher.q;
            if (inner.y()) {
                break;
            }
        }

        inner.x(dispatcher, this);
    }

    /**
     * Calls u on the client with 24, 7 and the shared x_2.l result, then passes that same result
     * and a new empty list to b on the object in payload.
     */
    private void reportUnavailable() {
        W0.b_2 client = (W0.b_2) this.target;
        client.getClass();
        W0.e_2 result = x_2.l;
        client.u(24, 7, result);
        ArrayList list = new ArrayList();
        ((I1.k_2) this.payload).b(result, list);
    }

    /**
     * Passes the task's context and its ids d and e to the registry manager's h(). If that returns
     * false, c() is called with the same arguments; otherwise a W1.b_2 wrapping the task with 4 is
     * handed to the executor in payload. The ids are read again from the task before c() is
     * called.
     */
    private void checkAndRun() {
        i_2 task = (i_2) this.target;
        task.getClass();
        k_2 registry = k_2.A;
        D0_2 manager = registry.m;
        String firstId = task.d;
        String secondId = task.e;
        Context context = task.a;
        if (!manager.h(context, firstId, secondId)) {
            String firstAgain = task.d;
            String secondAgain = task.e;
            registry.m.c(context, firstAgain, secondAgain);
        } else {
            W1.b_2 next = new W1.b_2(task, 4);
            ((sy) this.payload).execute(next);
        }

    }

    /**
     * Calls request.b.a(), then takes the request's c lock and the job's own lock, in that order;
     * code taking the same two locks in the opposite order could deadlock against this. If the
     * job's callback set holds an entry for this callback, the job's H value is delivered to it
     * through g with 5, and any throwable from that call is wrapped in c_2. d() on the job then
     * runs, unless the delivery threw.
     */
    private void dispatchListenerEvent() {
        g request = (g) ((f_2) this.target);
        request.b.a();
        synchronized (request.c) {
            synchronized ((p_2) this.payload) {
                o callbacks = ((p_2) this.payload).o;
                f_2 callback = (f_2) this.target;
                callbacks.getClass();
                // The lookup uses a fresh n_2 built from the callback and u1.f_2.b, so contains
                // matches by n_2's equals rather than by identity.
                n_2 entry = new n_2(callback, u1.f_2.b);
                if (callbacks.o.contains(entry)) {
                    p_2 job = (p_2) this.payload;
                    f_2 failedCallback = (f_2) this.target;
                    job.getClass();
                    try {
                        v_2 exception = job.H;
                        ((g) failedCallback).g(exception, 5);
                    } catch (Throwable t) {
                        throw new c_2(t);
                    }
                }

                ((p_2) this.payload).d();
            }
        }
    }

    /**
     * Builds an event time from the analytics object reached through the listener and reports it
     * with code 1020 and a WD wrapping the event from payload.
     */
    private void reportEvent() {
        Uj listener = (Uj) this.target;
        hG event = (hG) this.payload;
        listener.getClass();
        // The empty synchronized block acquires and releases the event's monitor, so writes
        // another thread made to the event while holding that lock are visible here before it is
        // used.
        synchronized (event) {
        }

        int apiLevel = ew.a;
        eH analytics = ((rG) listener.q).o.p;
        YG eventTime = analytics.k(((SI) analytics.r.s));
        analytics.j(eventTime, 1020, new WD(eventTime, event, 8));
    }

    /**
     * Cancels the Future in target, allowing interruption, only when the Rd in payload reports
     * itself cancelled; otherwise nothing happens.
     */
    private void propagateCancellation() {
        if (((Rd) this.payload).isCancelled()) {
            ((Future) this.target).cancel(true);
        }
    }

    private void forwardMessage() {
        ((ia) this.target).o.m((String) this.payload);
    }

    /**
     * Creates an ia engine from the config's context and options, registers handlers for /jsLoaded
     * and /requestReload, starts loading the config's path and schedules a timeout task. The start
     * time goes to the loaded listener, the /jsLoaded handler and the timeout task, while the
     * listener and the timeout task share the one list. A failure while creating the engine is
     * reported and ends the task before any handler is registered.
     */
    private void loadJavascriptEngine() {
        ta factory = (ta) this.payload;
        H3.a_2 config = (H3.a_2) this.target;
        config.getClass();
        k_2.A.j.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList list = new ArrayList();
        ia engine;
        try {
            G_2.k("loadJavascriptEngine > Before createJavascriptEngine");
            Context context = (Context) config.d;
            X1.a_2 options = (X1.a_2) config.e;
            engine = new ia(context, options);
            G_2.k("loadJavascriptEngine > After createJavascriptEngine");
        } catch (Throwable error) {
            h_2.e("Error creating webview.", error);
            // Flag Q6 decides how a creation failure is reported: when it is on, the factory's r
            // gets the error with a call-site name; when it is off, the error goes to k_2.A.g.h
            // and the factory's Rd receives a new plain Exception.
            B7 flag = F7.Q6;
            if (((Boolean) r_2.d.c.a(flag)).booleanValue()) {
                factory.r("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", error);
            } else {
                k_2.A.g.h("SdkJavascriptFactory.loadJavascriptEngine", error);
                factory.getClass();
                Exception failure = new Exception();
                ((Rd) factory.o).d(failure);
            }

            return;
        }

        G_2.k("loadJavascriptEngine > Before setting new engine loaded listener");
        W_2 loadedListener = new W_2();
        loadedListener.p = config;
        loadedListener.q = list;
        loadedListener.o = currentTimeMillis;
        loadedListener.r = factory;
        loadedListener.s = engine;
        engine.o.J().v = new Pp(loadedListener, 9);
        G_2.k("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
        engine.i("/jsLoaded", new ma(config, currentTimeMillis, factory, engine));
        // The holder is created before the reload handler and filled with it right afterwards, so
        // the handler holds a reference through which it can reach itself once registered.
        B2.Z_2 holder = new B2.Z_2();
        na reloadHandler = new na(config, engine, holder);
        holder.o = reloadHandler;
        G_2.k("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
        engine.i("/requestReload", reloadHandler);
        String javascriptPath = (String) config.b;
        G_2.k("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(javascriptPath)));
        String s;
        // The form of the path selects the load call, and the .js check comes first. A path ending
        // in .js is wrapped in a minimal page whose head loads it through a script tag, so
        // "a/b.js" becomes a page containing <script src="a/b.js">. Text starting with <html> is
        // loaded as markup, and anything else goes to ga with mode 0.
        if (javascriptPath.endsWith(".js")) {
            G_2.k("loadJavascriptEngine > Before newEngine.loadJavascript");
            G_2.k("loadJavascript on adWebView from path: ".concat(javascriptPath));

            final String substitutedHtml =
                    "<!DOCTYPE html><html><head><script src=\"" + javascriptPath + "\"></script></head><body></body></html>";
            ia.q(new ga(engine, substitutedHtml, 1));
            s = "loadJavascriptEngine > After newEngine.loadJavascript";
        } else if (javascriptPath.startsWith("<html>")) {
            G_2.k("loadJavascriptEngine > Before newEngine.loadHtml");
            G_2.k("loadHtml on adWebView from html");
            ia.q(new ny(engine, 25, javascriptPath));
            s = "loadJavascriptEngine > After newEngine.loadHtml";
        } else {
            G_2.k("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
            G_2.k("loadHtmlWrapper on adWebView from path: ".concat(javascriptPath));
            ia.q(new ga(engine, javascriptPath, 0));
            s = "loadJavascriptEngine > After newEngine.loadHtmlWrapper";
        }

        G_2.k(s);
        G_2.k("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
        Handler handler = W1.L.l;
        ka timeoutTask = new ka(config, factory, engine, list, currentTimeMillis, 1);
        B7 timeoutFlag = F7.c;
        // The delay for the timeout task, in milliseconds, comes from flag c; ka then runs on
        // W1.L.l's handler with the same config, factory, engine, list and start time.
        handler.postDelayed(timeoutTask, ((Integer) r_2.d.c.a(timeoutFlag)).intValue());
    }

    private void deliverString() {
        ((X1.j_2) this.target).m((String) this.payload);
    }

    /**
     * When flag F1 is on and both the view's q and the player are present, reads each track's
     * MediaFormat into a map of video and audio details and sends it once as onMetadataEvent if
     * anything was found. The view's D listener, when set, has f() called either way.
     */
    private void reportMetadata() {
        String codec;
        B7 b = F7.F1;
        if (((Boolean) r_2.d.c.a(b)).booleanValue()) {
            be view = (be) this.payload;
            if (view.q != null && (((MediaPlayer) this.target) != null)) {
                MediaPlayer.TrackInfo[] trackInfo = null;
                try {
                    trackInfo = ((MediaPlayer) this.target).getTrackInfo();
                } catch (RuntimeException e) {
                    k_2.A.g.h("AdMediaPlayerView.reportMetadata", e);
                }

                if (trackInfo != null) {
                    HashMap metadata = new HashMap();

                    for (int index = 0; index < trackInfo.length; ++index) {
                        MediaPlayer.TrackInfo info = trackInfo[index];
                        if (info != null) {
                            int trackType = info.getTrackType();
                            // In MediaPlayer.TrackInfo, type 1 is a video track and type 2 an
                            // audio track; tracks of any other type are skipped.
                            if (trackType != 1) {
                                if (trackType == 2) {
                                    MediaFormat format = info.getFormat();
                                    if (format == null) {
                                        continue;
                                    }

                                    if (format.containsKey("mime")) {
                                        metadata.put("audioMime", format.getString("mime"));
                                    }

                                    // codecs-string is read only on API 30 and above; the continue
                                    // there skips only the codec entry, because it is the last
                                    // step for the track.
                                    if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                        codec = format.getString("codecs-string");
                                    } else {
                                        continue;
                                    }

                                    metadata.put("audioCodec", codec);
                                }
                            } else {
                                MediaFormat format = info.getFormat();
                                if (format == null) {
                                    continue;
                                }

                                if (format.containsKey("frame-rate")) {
                                    // frame-rate may be stored as a float or as an integer;
                                    // getFloat throws ClassCastException for an integer, and the
                                    // integer form is read instead.
                                    try {
                                        metadata.put("frameRate", String.valueOf(format.getFloat("frame-rate")));
                                    } catch (ClassCastException e) {
                                        metadata.put("frameRate", String.valueOf(format.getInteger("frame-rate")));
                                    }
                                }

                                if (format.containsKey("bitrate")) {
                                    // The bitrate is also kept on the view in F; with several
                                    // video tracks the last one read wins, as it does for every
                                    // map key.
                                    view.F = format.getInteger("bitrate");
                                    metadata.put("bitRate", String.valueOf(view.F));
                                }

                                if (format.containsKey("width") && format.containsKey("height")) {
                                    // Example: a width of 1920 and a height of 1080 give
                                    // "1920x1080".
                                    metadata.put("resolution", format.getInteger("width") + "x" + format.getInteger("height"));
                                }

                                if (format.containsKey("mime")) {
                                    metadata.put("videoMime", format.getString("mime"));
                                }

                                if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                    codec = format.getString("codecs-string");
                                } else {
                                    continue;
                                }

                                metadata.put("videoCodec", codec);
                            }
                        }
                    }

                    if (!metadata.isEmpty()) {
                        view.q.a("onMetadataEvent", metadata);
                    }
                }
            }
        }

        ce listener = ((be) this.payload).D;
        if (listener != null) {
            ((ge) listener).f();
        }

    }

    /**
     * Parses the string in payload as a Uri and passes it to z0 on the web view client reached
     * through the message's b.o; with no client set, the message is logged and dropped.
     */
    private void passGmsg() {
        mf message = (mf) this.target;
        message.getClass();
        Uri uri = Uri.parse((String) this.payload);
        nf client = ((if_) message.b.o).B;
        if (client == null) {
            h_2.d("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
        } else {
            client.z0(uri);
        }
    }

    /**
     * Sends the map in payload to a on the target under the event name onGcacheInfoEvent.
     */
    private void sendCacheInfo() {
        AtomicInteger counter = Pe.I;
        Map info = (Map) this.payload;
        ((Xe) this.target).a("onGcacheInfoEvent", info);
    }

    /**
     * Only kind 0 has a custom form: a V0 helper named after this class gets a new vJ linked after
     * its current r and given the callback from payload. Every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        V0 helper;
        switch (kind) {
            case 0:
                helper = new V0(TaskRunnable.class.getSimpleName());
                vJ holder = new vJ();
                ((vJ) helper.r).p = holder;
                helper.r = holder;
                holder.o = (Uj) this.payload;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds the install-referrer task, kind 3, with the binder as target and the connection as
     * payload.
     */
    public TaskRunnable(Z_2 connection, K_2 service, ServiceConnection serviceConnection) {
        kind = 3;
        target = service;
        payload = connection;
    }

    /**
     * General form: kind chooses the task, and target and payload must have the types that task
     * casts them to.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same fields as the three-argument form, but with payload given first.
     */
    public TaskRunnable(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
