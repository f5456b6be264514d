/*
 * Declares one body-less POST to the app-version path returning a VersionResponse call.
 */
package app.api;

import com.jalvebex.app.kwangdongmart.repository.VersionResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface    VersionApi {
    @POST("api/forbizApp/appVersion")
    Call<VersionResponse> fetchVersion();
}
