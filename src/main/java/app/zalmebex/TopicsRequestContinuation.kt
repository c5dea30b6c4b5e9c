/*
 * Suspending TopicsRequestOwner extension that passes the request to its facade's fetchTopics.
 */
package app.zalmebex

import app.topics.TopicsRequest
import app.topics.TopicsResult

suspend fun TopicsRequestOwner.TopicsRequestContinuation(request: TopicsRequest): TopicsResult {
    return facade.fetchTopics(request)
}
