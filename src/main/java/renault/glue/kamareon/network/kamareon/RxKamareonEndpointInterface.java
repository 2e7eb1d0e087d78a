/*
 * Retrofit interface for four GET endpoints under /commerce/v1/cars/{vin}, each returning an
 * RxJava Observable of the JSON response body. Every call sends a token in the ExternalToken
 * header and puts the vehicle vin into the path. Retrofit generates the implementation, and a
 * request is made only when the returned Observable is subscribed.
 */
package renault.glue.kamareon.network.kamareon;

import io.reactivex.Observable;
import unnamed.TirePressure;
import unnamed.Cockpit2;
import unnamed.Mileage;
import unnamed.Trips;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RxKamareonEndpointInterface {

    @GET(value = "/commerce/v1/cars/{vin}/cockpit")
    @Headers("accept: application/json")
    Observable<Cockpit2> getCockpit(@Header("ExternalToken") String publicToken,
                                                         @Path("vin") String vin);

    /**
     * start and end are sent as query strings in whatever format the caller passes. Retrofit omits
     * a query parameter whose value is null.
     */
    @GET(value = "/commerce/v1/cars/{vin}/trips")
    @Headers("accept: application/json")
    Observable<Trips> getTrips(@Header("ExternalToken") String publicToken,
                                                     @Path("vin") String vin,
                                                     @Query("start") String start,
                                                     @Query("end") String end);

    @GET(value = "/commerce/v1/cars/{vin}/pressure")
    @Headers("accept: application/json")
    Observable<TirePressure> getPressure(@Header("ExternalToken") String publicToken,
                                                               @Path("vin") String vin);
    /**
     * Sends type together with the start and end range as query parameters, for example
     * ?type=X&start=S&end=E.
     */
    @GET(value = "/commerce/v1/cars/{vin}/summaires")
    @Headers("accept: application/json")
    Observable<Mileage> getMileage(@Header("ExternalToken") String publicToken,
                                                     @Path("vin") String vin,
                                                     @Query("type") String type,
                                                     @Query("start") String start,
                                                     @Query("end") String end);
}
