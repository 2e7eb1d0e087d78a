/*
 * Consumer for a database insert result; it logs the size of the list passed to its constructor,
 * not the number of ids it receives.
 */
package unnamed

import com.pelderio.contractrepo.models.Contract
import io.reactivex.functions.Consumer
import timber.log.Timber

class ContractsInsertedLogger(private val contracts: List<Contract>) : Consumer<List<Long>> {
    override fun accept(ids: List<Long>) {
        Timber.d("Inserted ${contracts.size} contracts from API in DB...")
    }

}
