/*
 * Declares two mileage-related vehicle calls. One requests the dynamic maintenance plan computed
 * from the mileage figures it is given. The other patches the vehicle record and returns the
 * updated car.
 */
package com.pelderio.carrepo.network;

import com.pelderio.carrepo.models.cars.Car;

import java.util.List;

import unnamed.DynamicMaintenanceResponse;
import unnamed.NameValuePair;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MileageEndPointInterface {
    /**
     * Mileage, annual mileage and mileage date are passed as strings in the query, alongside the
     * flagSave flag. Retrofit leaves out any argument that is null, and unlike patchMileage no
     * accept header is declared.
     */
    @GET("/commerce/v1/accounts/{accountId}/vehicles/{vin}/dynamic-maintenance-plan?")
    Single<DynamicMaintenanceResponse> forceUpdateMaintenance(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Path("vin") String vin, @Query("country") String country, @Query("lang") String lang, @Query("brand") String brand, @Query("mileage") String mileage, @Query("annualMileage") String annualMileage, @Query("mileageDate") String mileageDate, @Query("flagSave") Boolean flagSave);

    @Headers({"accept: application/json"})
    @PATCH("/commerce/v1/accounts/{accountId}/vehicles/{vin}?")
    Single<Car> patchMileage(@Header("apiKey") String apiKey, @Header("x-gigya-id_token") String idToken, @Path("accountId") String accountId, @Path("vin") String vin, @Query("country") String country, @Body List<NameValuePair<Object>> patches);
}
