/*
 * Suspending EventsOwner extension that forwards a Uri and InputEvent to client.c.
 */
package app.events

import android.net.Uri
import android.view.InputEvent

suspend fun EventsOwner.InputEventContinuation(uri: Uri, event: InputEvent) {
    client.c(uri, event)
}
