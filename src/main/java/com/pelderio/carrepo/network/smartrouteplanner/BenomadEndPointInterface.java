/*
 * Declares two route-planning POST calls, a static journey and a reachable area. Each sends its
 * request object as the JSON body and returns one parsed response.
 */
package com.pelderio.carrepo.network.smartrouteplanner;

import com.pelderio.carrepo.models.reachablearea.ReachableAreaRequest;
import com.pelderio.carrepo.models.reachablearea.ReachableAreaResponse;
import com.pelderio.carrepo.models.smartrouteplanner.benomad.BenomadResponse;
import com.pelderio.carrepo.models.smartrouteplanner.benomad.JourneyRequest;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BenomadEndPointInterface {

    /**
     * Unlike the account calls, these declare no API key or token header.
     */
    @Headers({"accept: application/json"})
    @POST("/myrenaultservices/journey/v1.0/static")
    Single<BenomadResponse> getJourney(@Body JourneyRequest journeyRequest);

    @Headers({"accept: application/json"})
    @POST("/myrenaultservices/journey/v1.0/reachablearea")
    Single<ReachableAreaResponse> getReachableArea(@Body ReachableAreaRequest request);
}
