package renault.glue.kamareon.network.kamareon;

import unnamed.Observable;
import unnamed.TirePressure;
import unnamed.Cockpit2;
import unnamed.Mileage;
import unnamed.Trips;
import unnamed.GET;
import unnamed.Header;
import unnamed.Headers;
import unnamed.Path;
import unnamed.Query2;

/**
 * Read-only car endpoints. Every call sends the token in the ExternalToken header and substitutes
 * vin into the path.
 */
public interface RxKamareonEndpointInterface {

    @GET(value = "/commerce/v1/cars/{vin}/cockpit")
    @Headers("accept: application/json")
    Observable<Cockpit2> getCockpit(@Header("ExternalToken") String publicToken,
                                                         @Path("vin") String vin);

    /**
     * start and end are passed through as query strings; no formatting is applied here.
     */
    @GET(value = "/commerce/v1/cars/{vin}/trips")
    @Headers("accept: application/json")
    Observable<Trips> getTrips(@Header("ExternalToken") String publicToken,
                                                     @Path("vin") String vin,
                                                     @Query2("start") String start,
                                                     @Query2("end") String end);

    @GET(value = "/commerce/v1/cars/{vin}/pressure")
    @Headers("accept: application/json")
    Observable<TirePressure> getPressure(@Header("ExternalToken") String publicToken,
                                                               @Path("vin") String vin);
    /**
     * Mileage takes a type query parameter in addition to the same start and end range.
     */
    @GET(value = "/commerce/v1/cars/{vin}/summaires")
    @Headers("accept: application/json")
    Observable<Mileage> getMileage(@Header("ExternalToken") String publicToken,
                                                     @Path("vin") String vin,
                                                     @Query2("type") String type,
                                                     @Query2("start") String start,
                                                     @Query2("end") String end);
}
