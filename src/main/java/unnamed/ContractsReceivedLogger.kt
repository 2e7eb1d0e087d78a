/*
 * Stateless Consumer that logs the size of each contract list from the API; used in doOnNext, so
 * the list passes on unchanged.
 */
package unnamed

import com.pelderio.contractrepo.models.Contract
import io.reactivex.functions.Consumer
import timber.log.Timber

object ContractsReceivedLogger : Consumer<List<Contract>> {
    override fun accept(list: List<Contract>) {
        Timber.d("Dispatching ${list.size} contracts from API")
    }
}
