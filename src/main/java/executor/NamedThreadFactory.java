/*
 * Creates threads through another factory and gives each one a numbered name of the form
 * glide-<prefix>-thread-<n>.
 */
package executor;

import com.google.android.gms.internal.ads.pg;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final ThreadPolicy policy;
    /**
     * Starts at 0 and is read and incremented atomically, so concurrent calls never share a
     * number; the first thread ends in -thread-0.
     */
    public final AtomicInteger threadCount;

    public NamedThreadFactory(BaseThreadFactory factory, String str, boolean z) {
        ThreadPolicy policy = ThreadPolicy.DEFAULT;
        this.threadCount = new AtomicInteger();
        this.delegate = factory;
        this.namePrefix = str;
        this.policy = policy;
        this.daemon = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The delegate receives not the task itself but a pg object built from this factory and
        // the task.
        Thread newThread = this.delegate.newThread(new pg(this, runnable, 13, false));
        newThread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return newThread;
    }
}
