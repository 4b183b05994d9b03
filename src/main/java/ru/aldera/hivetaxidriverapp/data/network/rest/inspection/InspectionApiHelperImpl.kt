/*
 * Uploads inspection photos in two requests in a fixed order: first it fetches an upload link for
 * the car, then it sends all files as one multipart body to that link.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class InspectionApiHelperImpl(
    private val inspectionApi: InspectionApi
) : InspectionApiHelper {

    override suspend fun uploadPhotos(carId: Long, paths: List<String>) {
        val uploadLink = inspectionApi.getUploadLink(carId).uploadLink

        val bodyBuilder = MultipartBody.Builder()
        // Each path becomes a part named files[] carrying the file's own name. The file is read
        // only when the body is written, so a bad path fails during the upload.
        paths.forEach {
            val file = File(it)
            bodyBuilder.addPart(
                MultipartBody.Part.createFormData(
                    name = "files[]",
                    filename = file.name,
                    body = file.asRequestBody("multipart/form-data".toMediaType())
                )
            )
        }

        inspectionApi.uploadPhotos(
            uploadLink = uploadLink,
            body = bodyBuilder.build()
        )
    }

}
