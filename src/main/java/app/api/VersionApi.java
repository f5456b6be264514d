package app.api;

import com.jalvebex.app.kwangdongmart.repository.VersionResponse;

import g5.o_2;

public interface    VersionApi {
    @o_2("api/forbizApp/appVersion")
    e5.c_2<VersionResponse> fetchVersion();
}
