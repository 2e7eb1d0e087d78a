/*
 * Declares the Retrofit calls for an account's vehicles: adding, listing, patching, deleting and
 * unpairing a car, reading its details and connected status, and the one-time-password and
 * pairing-validation requests. Every call sends the same API key and id-token headers. The account
 * id, and for per-car calls the VIN, are substituted into the path. Calls typed Response<Void>
 * hand back the raw HTTP status without parsing a body, so callers judge success by the status
 * code.
 */
package com.pelderio.carrepo.network;

import com.pelderio.carrepo.models.GResponse;
import com.pelderio.carrepo.models.PostValidOtpRequest;
import com.pelderio.carrepo.models.PostValidatePairingZe;
import com.pelderio.carrepo.models.characteristics.Characteristics;
import com.pelderio.carrepo.models.connectivity.ConnectivityResponse;

import java.util.List;

import unnamed.CarRequest;
import unnamed.NameValuePair;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CarsEndpointInterface {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, so any path segment in
     * the base URL is dropped.
     */
    @Headers({"accept: application/json"})
    @POST("/commerce/v1/accounts/{accountId}/vehicles")
    Observable<ResponseBody> addCar(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Body CarRequest carRequest);

    /**
     * Uses the generic HTTP annotation so the DELETE can be declared with hasBody; the
     * cancellation reason code and label travel as query parameters.
     */
    @HTTP(method = "DELETE", path = "/commerce/v1/accounts/{accountid}/vehicles/{vin}\n", hasBody = true)
    @Headers({"accept: application/json"})
    Observable<ResponseBody> deleteCar(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountid") String accountId, @Path("vin") String vin, @Query("country") String country, @Query("cancellationReasonCode") String cancellationReasonCode, @Query("cancellationReasonLabel") String cancellationReasonLabel);

    /**
     * Response<Void> lets the caller read the status of the unpairing request even though no body
     * is parsed.
     */
    @Headers({"accept: application/json"})
    @POST("/commerce/v1/accounts/{accountid}/vehicles/{vin}/unpairing")
    Observable<Response<Void>> disconnectCar(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountid") String accountId, @Path("vin") String vin, @Query("country") String country);

    /**
     * The specifications flag is sent as a query parameter, and Retrofit leaves it out of the URL
     * when it is null.
     */
    @GET("/commerce/v1/accounts/{accountId}/vehicles/{vin}/details")
    @Headers({"accept: application/json"})
    Single<Characteristics> getCharacteristics(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Path("vin") String vin, @Query("country") String country, @Query("lang") String lang, @Query("specifications") Boolean specifications);

    @GET("/commerce/v1/accounts/{accountId}/vehicles/{vin}/connected-status")
    @Headers({"accept: application/json"})
    Single<ConnectivityResponse> getConnectivity(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Path("vin") String vin, @Query("country") String country, @Query("locale") String locale);

    /**
     * Lists every vehicle on the account for one country.
     */
    @GET("/commerce/v1/accounts/{accountId}/vehicles")
    @Headers({"accept: application/json"})
    Observable<GResponse> getGarage(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Query("country") String country);

    /**
     * Same path as getGarage with an extra vin query; Retrofit omits a null vin, which makes the
     * request identical to getGarage.
     */
    @GET("/commerce/v1/accounts/{accountId}/vehicles")
    @Headers({"accept: application/json"})
    Observable<GResponse> getGarageByVin(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Query("country") String country, @Query("vin") String vin);

    /**
     * Sends a list of name/value patch entries as the JSON body against the account's vehicles
     * collection, not a single VIN.
     */
    @Headers({"accept: application/json"})
    @PATCH("/commerce/v1/accounts/{accountId}/vehicles")
    Observable<ResponseBody> patchGarage(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Query("country") String country, @Body List<NameValuePair<Object>> patches);

    /**
     * Asks the server to send a one-time password for this vehicle; postValidOtp is the call that
     * posts a code back in its body.
     */
    @Headers({"accept: application/json"})
    @POST("/commerce/v1/accounts/{accountId}/vehicles/{vin}/send-otp")
    Observable<Response<Void>> postSendOtp(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Path("vin") String vin, @Query("country") String country, @Query("locale") String locale);

    @Headers({"accept: application/json"})
    @POST("/commerce/v1/accounts/{accountId}/vehicles/{vin}/valid-otp")
    Single<Response<Void>> postValidOtp(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Path("vin") String vin, @Query("country") String country, @Body PostValidOtpRequest postValidOtpRequest);

    /**
     * Like postValidOtp, this emits once, with either a status-bearing response or a network
     * error.
     */
    @Headers({"accept: application/json"})
    @POST("/commerce/v1/accounts/{accountId}/vehicles/{vin}/validate-pairing")
    Single<Response<Void>> postValidatePairingZe(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Path("vin") String vin, @Query("country") String country, @Body PostValidatePairingZe postValidatePairingZe);
}
