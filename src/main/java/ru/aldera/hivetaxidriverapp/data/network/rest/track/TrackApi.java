/*
 * Retrofit multipart upload of a recorded track file to the track collector script. The assembly
 * id, device id and order id go as separate form parts beside the file part.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.track;

import okhttp3.MultipartBody;

import retrofit2.Call;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface TrackApi {
    @Multipart
    @POST("/track_collector.php")
    Call<RespTrack> uploadTrack(@Part("assembly_id") String assemblyId, @Part("device_id") String deviceId,
                                @Part("order_id") long orderId,
                                @Part MultipartBody.Part track);
}
