/*
 * Turns the Android ad-services TopicsManager callback API into one suspend call. fetchTopics
 * first builds a GetTopicsRequest that carries only the SDK name. It then suspends while getTopics
 * reports through TopicsExecutor and TopicsCallback. Finally it copies each returned topic into a
 * TopicItem inside a TopicsResult.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsManagerFacade(internal val mTopicsManager: TopicsManager) {
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder().apply {
            this.setAdsSdkName(request.adsSdkName)
        }.build()
    }

    open suspend fun fetchTopics(request: TopicsRequest): TopicsResult {
        val topicsRequest = buildRequest(request)
        // Suspends until the continuation given to TopicsCallback is resumed, and can be cancelled
        // while waiting.
        val result = suspendCancellableCoroutine<GetTopicsResponse> {
            mTopicsManager.getTopics(
                topicsRequest,
                TopicsExecutor(), TopicsCallback(it)
            )
        }
        return TopicsResult(result.topics.map {
            TopicItem(
                topicId = it.topicId,
                taxonomyVersion = it.taxonomyVersion,
                modelVersion = it.modelVersion
            )
        })
    }
}
