/*
 * Suspending EventsOwner extension that returns whatever awaiting client.b() yields.
 */
package app.events

suspend fun EventsOwner.ClientCallContinuation() = client.b()
