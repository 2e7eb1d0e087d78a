/*
 * Passes contract requests for a VIN and brand to the API client and logs the size of each list it
 * emits.
 */
package unnamed

import com.pelderio.contractrepo.models.Contract
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ContractRepository(private val contractAPIService: ContractApiClient, val contractDao: ContractDao) {


    @Suppress("CheckResult")
    fun getContracts(vin: String?, brand: String?): Observable<List<Contract>> {
        // Nothing is cached here; ContractsReceivedLogger runs once per emitted list and passes it
        // on unchanged.
        return contractAPIService
                .getContracts(vin, brand)
                .doOnNext(ContractsReceivedLogger)
    }

    @Suppress("CheckResult")
    private fun recreateContractsInDb(contracts: List<Contract>){
        Observable.fromCallable {
            contractDao.deleteAll()
            contractDao.insertAll(contracts) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ContractsInsertedLogger(contracts))
    }
}
