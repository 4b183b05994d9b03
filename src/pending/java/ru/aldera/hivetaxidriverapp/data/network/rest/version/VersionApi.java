package ru.aldera.hivetaxidriverapp.data.network.rest.version;

import u1.b_2;

import x1.f_2;
import x1.t_2;

public interface VersionApi {

    @f_2("/driver/android")
    b_2<VersionResult> getCurrentVersion(@t_2("id") String id);
}
