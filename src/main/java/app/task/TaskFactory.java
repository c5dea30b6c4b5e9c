/*
 * Each create call builds a new d_2 of the given size and puts it, the provider and the one shared
 * static pool into a V0.
 */
package app.task;

import app.widget2.V0;

import m1.a_2;

import P.d_2;

public abstract class TaskFactory {
    public static final a_2 pool = new a_2(6);
    public static V0 create(int size, Provider provider) {
        d_2 taskQueue = new d_2(size);
        return new V0(taskQueue, provider, pool);
    }
}
