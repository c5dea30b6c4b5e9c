/*
 * Suspending EventsOwner extension that hands the given Uri on to client.d.
 */
package app.events

import android.net.Uri

suspend fun EventsOwner.UriContinuation(uri: Uri) {
    client.d(uri)
}
