/*
 * Declares two Retrofit GET calls for one vehicle of one account: the dynamic maintenance plan,
 * which takes mileage inputs, and the service history. Both send the API key and ID token as
 * headers, add country, lang and brand as query parameters, and deliver the parsed JSON through an
 * RxJava Observable.
 */
package com.pelderio.maintenancerepo.network;

import unnamed.DynamicMaintenanceResponse;
import unnamed.ServiceHistoryResponse;
import io.reactivex.Observable;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MaintenanceEndPointInterface {

  /**
   * mileage, annualMileage, mileageDate and flagSave are boxed types, so callers can pass null.
   * Retrofit then leaves that parameter out of the URL instead of sending a value.
   */
  @Headers({"accept: application/json"})
  @HTTP(path = "/commerce/v1/accounts/{accountId}/vehicles/{vin}/dynamic-maintenance-plan", method = "GET")
  Observable<DynamicMaintenanceResponse> getDynamicMaintenance(@Header(value = "apiKey") String apiKey, @Header(value = "x-gigya-id_token") String token, @Path(value = "accountId") String accountId, @Path(value = "vin") String vin, @Query(value = "country") String country, @Query(value = "lang") String lang, @Query(value = "brand") String brand, @Query(value = "mileage") Long mileage, @Query(value = "annualMileage") Long annualMileage, @Query(value = "mileageDate") String mileageDate, @Query(value = "flagSave") Boolean flagSave);

  @Headers({"accept: application/json"})
  @HTTP(path = "/commerce/v1/accounts/{accountId}/vehicles/{vin}/service-history", method = "GET")
  Observable<ServiceHistoryResponse> getServiceHistory(@Header(value = "apiKey") String apiKey, @Header(value = "x-gigya-id_token") String token, @Path(value = "accountId") String accountId, @Path(value = "vin") String vin, @Query(value = "country") String country, @Query(value = "lang") String lang, @Query(value = "brand") String brand);

}
