/*
 * A thread whose run behavior is chosen by the constructor that built it, as recorded in mode.
 */
package executor;

import android.os.Process;

public final class WorkerThread extends Thread {
    // 0: runs the given task at background priority, 1: drains the timeout queue, 2: idles until interrupted
    public final int mode;

    public WorkerThread(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }

    public WorkerThread(String str) {
        super(str);
        this.mode = 1;
    }

    public WorkerThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.mode = 2;
    }

    /**
     * Loops forever taking entries from h5.c_2.h() while holding the h5.c_2 class lock, retrying
     * on null. It returns only when the entry is h5.c_2.j, clearing that field first. Other
     * entries have m() called outside the lock, and an InterruptedException is swallowed so the
     * loop restarts.
     */
    private final void drainQueue() {
        while (true) {
            try {
                while (true) {
                    h5.c_2 node;
                    synchronized (h5.c_2.class) {
                        node = h5.c_2.h();
                        if (node == null) {
                            continue;
                        }
                        if (node == h5.c_2.j) {
                            h5.c_2.j = null;
                            return;
                        }
                    }
                    node.m();
                }
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // A positive Android priority value lowers priority, so the task in super.run()
                // runs below the default of 0.
                Process.setThreadPriority(9);
                super.run();
                return;
            case 1:
                drainQueue();
                return;
            default:
                // 19 is the lowest Android thread priority; the thread then waits on its own
                // monitor until it is interrupted, and the interrupt ends run.
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
        }
    }
}
