/*
 * Uploads the photos at the given file paths for one car.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection

interface InspectionApiHelper {

    suspend fun uploadPhotos(
        carId: Long,
        paths: List<String>
    )

}
