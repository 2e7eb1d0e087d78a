package com.pelderio.contractrepo.network;

import com.pelderio.contractrepo.models.Contract;

import java.util.List;

import unnamed.Header;
import unnamed.Headers;
import unnamed.HTTP;
import unnamed.etp;
import unnamed.Path;
import unnamed.Query;

public interface ContractEndPointInterface {

  /**
   * The path fixes three contract flags to true; accountId and vin fill the placeholders, and
   * country, lang and brand come from the arguments.
   */
  @Headers({"accept: application/json"})
  @HTTP(path = "/commerce/v1/accounts/{accountId}/vehicles/{vin}/contracts?connectedServicesContracts=true&warrantyMaintenanceContracts=true&warranty=true", method = "GET")
  etp<List<Contract>> getContracts(@Header(value = "apiKey") String apiKey, @Header(value = "x-gigya-id_token") String token, @Path(value = "accountId") String accountId, @Path(value = "vin") String vin, @Query(value = "country") String country, @Query(value = "lang") String lang, @Query(value = "brand") String brand);

}
