package ru.aldera.hivetaxidriverapp.data.network.rest.track;

import d1.z;

import u1.b_2;

import x1.l_2;
import x1.o_2;
import x1.q_2;

public interface TrackApi {
    @l_2
    @o_2("/track_collector.php")
    b_2<RespTrack> uploadTrack(@q_2("assembly_id") String assemblyId, @q_2("device_id") String deviceId,
                               @q_2("order_id") long orderId,
                               @q_2 z.c track);
}
