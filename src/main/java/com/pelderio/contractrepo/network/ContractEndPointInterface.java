/*
 * Declares a Retrofit GET call that fetches the contract list for one vehicle of one account. The
 * API key and ID token go in headers, and the parsed JSON list comes back through an RxJava
 * Observable.
 */
package com.pelderio.contractrepo.network;

import com.pelderio.contractrepo.models.Contract;

import java.util.List;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.HTTP;
import io.reactivex.Observable;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContractEndPointInterface {

  /**
   * The path already holds three fixed query flags, and Retrofit appends country, lang and brand
   * after them. Any of those three passed as null is left out of the URL.
   */
  @Headers({"accept: application/json"})
  @HTTP(path = "/commerce/v1/accounts/{accountId}/vehicles/{vin}/contracts?connectedServicesContracts=true&warrantyMaintenanceContracts=true&warranty=true", method = "GET")
  Observable<List<Contract>> getContracts(@Header(value = "apiKey") String apiKey, @Header(value = "x-gigya-id_token") String token, @Path(value = "accountId") String accountId, @Path(value = "vin") String vin, @Query(value = "country") String country, @Query(value = "lang") String lang, @Query(value = "brand") String brand);

}
