package unnamed

import com.pelderio.carrepo.models.reachablearea.ReachableAreaRequest
import com.pelderio.carrepo.models.reachablearea.ReachableAreaResponse
import com.pelderio.carrepo.models.smartrouteplanner.benomad.BenomadResponse
import com.pelderio.carrepo.models.smartrouteplanner.benomad.JourneyRequest
import com.pelderio.carrepo.network.smartrouteplanner.BenomadEndPointInterface
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The route planner: the area an electric car can reach, and a trip with its charging stops.
 */
class BenomadRepository(private val endpoint: BenomadEndPointInterface) {

    fun getReachableArea(request: ReachableAreaRequest): Single<ReachableAreaResponse> =
        endpoint.getReachableArea(request).subscribeOn(Schedulers.io())

    fun getJourney(request: JourneyRequest): Single<BenomadResponse> =
        endpoint.getJourney(request).subscribeOn(Schedulers.io())
}
