/*
 * Declares the Retrofit calls for inspection photos: one fetches an upload link for a car id, the
 * other POSTs a multipart body to a given link.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.models.UploadLink

interface InspectionApi {

    @GET("/api/driver-app/1.0/inspections/uploads/link")
    suspend fun getUploadLink(
        @Query("carId") carId: Long
    ): UploadLink

    @POST
    suspend fun uploadPhotos(
        @Url uploadLink: String,
        @Body body: MultipartBody
    )

}
