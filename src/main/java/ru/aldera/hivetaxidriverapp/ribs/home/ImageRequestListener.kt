/*
 * Ignores the start, cancel and success events of Coil image requests and reacts only to errors.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import timber.log.Timber

internal class ImageRequestListener: ImageRequest.Listener {

    override fun onStart(request: ImageRequest) = Unit

    override fun onCancel(request: ImageRequest) = Unit

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit

    /**
     * Logs the error's throwable at debug level through Timber; nothing else happens, and the
     * request is not retried.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        Timber.d(result.throwable)
    }
}
