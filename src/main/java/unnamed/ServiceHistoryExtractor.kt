/*
 * Mapping function that keeps only the services list of a service-history response.
 */
package unnamed

import io.reactivex.functions.Function

object ServiceHistoryExtractor : Function<ServiceHistoryResponse, List<ServiceHistory>> {
    override fun apply(it: ServiceHistoryResponse): List<ServiceHistory> {
        return it.services
    }
}
