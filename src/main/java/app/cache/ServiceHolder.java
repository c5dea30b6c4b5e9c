/*
 * Lazily builds one shared PickerHost and gives the same object to every caller of obtain; the
 * eagerly created static instance stores it and also serves as the lock.
 */
package app.cache;

import app.picker.PickerHost;

import android.content.Context;

/*
 * Ленивое создание единственного PickerHost для контекста приложения
 */

public final class ServiceHolder
{
    /*
     * глобальные переменные
     */

    public static final ServiceHolder instance;
    static
    {
        instance = new ServiceHolder();
    }

    public PickerHost service;

    public ServiceHolder()
    {
    }

    public static PickerHost obtain(final Context mContext)
    {
        // Locking on instance makes the null check and the creation one step, so concurrent first
        // calls still create only one host.
        synchronized (instance)
        {
            if (instance.service == null)
            {
                // Prefers the application context so the cached host does not hold on to the
                // caller's context; falls back to the given context when that is null.
                final Context appContext = mContext.getApplicationContext() != null ? mContext.getApplicationContext() : mContext;

                instance.service = new PickerHost(appContext, 7, false);
            }

            return instance.service;
        }
    }
}
