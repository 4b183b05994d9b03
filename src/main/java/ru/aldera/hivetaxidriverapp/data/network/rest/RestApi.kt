/*
 * Declares suspending Retrofit calls that read the driver's settings, partially update them with
 * PATCH, and upload an avatar that takes a prebuilt request body. The companion builds such bodies
 * from a file path, either as a one-part multipart form or as an octet stream.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettings
import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettingsUpdate
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT

/**
 *  REST API driver-app 1.0
 */
interface RestApi {

    @GET("/api/driver-app/1.0/settings")
    suspend fun getDriverSettings(): DriverSettings

    @PATCH("/api/driver-app/1.0/settings")
    suspend fun updateDriverSettings(@Body driverSettingsUpdate: DriverSettingsUpdate): Unit

    @PUT("/api/driver-app/1.0/settings/avatar")
    suspend fun uploadAvatar(@Body body: RequestBody): Unit

    companion object {

        /**
         * Wraps the file as one form part named "files[]" under its own file name. OkHttp reads
         * the file only when it writes the body, so a bad path fails at send time rather than
         * here.
         */
        fun createMultipartBody(filePath: String): MultipartBody {
            val multipartBuilder = MultipartBody.Builder()

            val file: File = File(filePath)
            val fileName = file.name
            val fileBody = file.asRequestBody("multipart/form-data".toMediaType())

            multipartBuilder.addPart(MultipartBody.Part.createFormData("files[]", fileName, fileBody))

            return multipartBuilder.build()
        }

        /**
         * Builds an octet-stream request body from the file at [filePath].
         */
        fun createOctetStreamBody(filePath: String): RequestBody {
            return File(filePath).asRequestBody("application/octet-stream; charset=utf-8".toMediaTypeOrNull())
        }

    }

}
