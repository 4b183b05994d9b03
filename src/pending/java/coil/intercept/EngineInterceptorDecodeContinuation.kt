/*
 * Holds the suspended state of EngineInterceptor.decode so that the call can be resumed later. The
 * fields keep the values decode needs across a suspension. When resumed, invokeSuspend records the
 * result, marks the label and calls back into decode with this object.
 */
package coil.intercept

import coil.intercept.EngineInterceptor
import imagecore.CacheKeyInfo
import imagecore.DecodeOptions
import imagefetch.FetchOutcome
import imagefetch.ImageSource
import imagerequest.RequestInfo
import imagesize.TargetSize
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EngineInterceptorDecodeContinuation(
    private val outer: EngineInterceptor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Public JVM fields for locals that must outlive a suspension, starting null or zero.
     */
    @JvmField var interceptor: EngineInterceptor? = null
    @JvmField var request: RequestInfo? = null
    @JvmField var options: DecodeOptions? = null
    @JvmField var fetchResult: FetchOutcome? = null
    @JvmField var data: Any? = null
    @JvmField var source: ImageSource? = null
    @JvmField var cacheKey: CacheKeyInfo? = null
    @JvmField var size: TargetSize? = null
    @JvmField var bitmapConfigIndex: Int = 0
    @JvmField var result: Any? = null
    /**
     * Resume point for decode; invokeSuspend sets its sign bit.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Setting the sign bit tells decode that this is a resumption of an existing continuation,
        // following the usual Kotlin suspend-state convention.
        label = label or Integer.MIN_VALUE
        // Passes nulls for the other arguments and this object as the continuation.
        return EngineInterceptor.decode(this.outer, null, null, null, null, null, null, this)
    }
}
