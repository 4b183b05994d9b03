package ru.aldera.hivetaxidriverapp.ribs.home

import logging.Logger
import request.ErrorResult
import request.ImageRequest

internal class ImageRequestListener: ImageRequest.Listener {

    override fun onStart() = Unit

    override fun onCancel() = Unit

    override fun onSuccess() = Unit

    override fun onError(result: ErrorResult) {
        Logger.d(result.throwable)
    }
}
