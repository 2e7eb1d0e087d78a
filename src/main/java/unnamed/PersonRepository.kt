/*
 * Wraps a remote person service and Room DAOs so callers get server data that is also cached
 * locally. Person reads go to the API, the stored rows are replaced with the result, and
 * unverified accounts get a background activation call. Writes such as patches and preference
 * posts go to the server first and touch local storage only afterwards. Communication preferences
 * go through NetworkBoundResource: it serves the per-person table, refetches purposes when the
 * cache is empty or stale, and rewrites that person's rows in one transaction.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.bradeza.configurator.central.helpers.BuildLangVariant
import com.pelderio.personrepo.PersonsDatabase
import com.pelderio.personrepo.models.CommunicationPreference
import com.pelderio.personrepo.models.GPerson
import com.pelderio.personrepo.sharedmodels.request.Purpose
import com.pelderio.shared.facades.Resource
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

class PersonRepository(
    private val wiredAPIService: PersonService,
    val personDao: PersonDao,
    val communicationPreferenceDao: CommunicationPreferenceDao,
    val personDb: PersonsDatabase
) {

    // region [Flowable]
    fun getPersonFromApi(personId: String?, country: String?): Flowable<GPerson> =
        wiredAPIService.getPerson(personId, country).map {
            // Runs once per emitted person, so the stored persons are cleared before the fetched
            // one is inserted; the stream then carries the same object on.
            personDao.deleteAllPersons()
            personDao.insertPerson(it)
            it
        }.doOnNext {
            // Only an idp status of exactly "UNVERIFIED" triggers activation, and a null idp or
            // any other status does nothing. The call is subscribed separately on the io scheduler
            // with empty handlers, so its result or error never reaches this stream.
            when (it.idp?.idpStatus) {
                "UNVERIFIED" -> wiredAPIService.activateAccount(it.accountId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
            }
        }

    /**
     * Sends a patch built from gPerson and then, for each patch response, refetches through
     * getPersonFromApi. The emitted person therefore comes from the server and is re-cached.
     * personId and country are used only for that refetch.
     */
    fun updatePersonFromApi(
        personId: String,
        country: String,
        boundView: PatchPayloadBuilder,
        gPerson: GPerson
    ): Flowable<GPerson> =
        wiredAPIService.patchPerson(boundView.toPatchPayload(gPerson))
            .toFlowable(BackpressureStrategy.DROP)
            .flatMap { getPersonFromApi(personId, country) }
            .doOnNext { }
    // endregion

    // region [Single]
    fun getPersonByIdFromDb(id: String): Single<GPerson> =
        personDao.getPersonByPersonId(id)
            .doOnSuccess { }

    // region [Flowable]
    fun getPersonByIdFromDbFlowable(id: String): Flowable<GPerson> =
        personDao.getPersonByPersonIdFlowable(id)
            .doOnNext { }

    // region [Observable]
    fun updatePassword(
        accountId: String,
        oldPwd: String,
        newPwd: String,
        country: String
    ): Observable<ResponseBody> =
        wiredAPIService.updatePassword(accountId, oldPwd, newPwd, country)
            .doOnNext { }

    fun updateLocale(locale: BuildLangVariant): Observable<ResponseBody> {
        val patchPayload = listOf<NameValuePair<Any?>>(
            NameValuePair("country", locale.country),
            NameValuePair("locale", locale.toNoSpaceString())
        )
        // Sends a two-field patch, country and the no-space locale string, and leaves the local
        // person cache unchanged.
        return wiredAPIService.patchPerson(patchPayload)
    }

    // region [Single]
    fun updateCommunicationPreferences(preferences: List<CommunicationPreference>): Single<Response<Void>> {
        val purposes = Purpose.buildFromCommunicationPreference(preferences)
        // The local table is updated only in doOnSuccess, after the post succeeds. A failed post
        // leaves the cached preferences as they were.
        return wiredAPIService.postPurposes(purposes).doOnSuccess {
            communicationPreferenceDao.updateAll(preferences)
        }
    }
    // endregion

    // region [Flowable]
    fun getCommunicationPreferences(): LiveData<Resource<List<CommunicationPreference>>> {
        // The person id is read once, when this is called. The LiveData then follows the resource
        // flowable for that id, subscribing while active and cancelling while inactive.
        val personId = StringProvider.providePersonId()

        return LiveDataReactiveStreams.fromPublisher(getCommunicationPreferenceFlowable(personId))
    }

    private fun getCommunicationPreferenceFlowable(personId: String) : Flowable<Resource<List<CommunicationPreference>>> {
        return object : NetworkBoundResource<List<CommunicationPreference>, List<Purpose>>() {

            override fun loadFromDb(): Flowable<List<CommunicationPreference>> =
                communicationPreferenceDao.findByPerson(personId)
                    .doOnNext { }
                    .doOnError { }

            /**
             * LATEST keeps only the newest purposes response when downstream cannot keep up.
             */
            override fun createCall():  Flowable<Response<List<Purpose>>> =
                wiredAPIService.getPurposes().toFlowable(BackpressureStrategy.LATEST)

            // Fetch when nothing is cached or any cached preference is stale
            override fun shouldFetch(data: List<CommunicationPreference>): Boolean {
                return if (data.isEmpty()) true
                else {
                    // forEach is inline, so the return inside exits shouldFetch itself. For
                    // example, [fresh, stale, fresh] returns true at the second item without
                    // checking the third.
                    data.forEach {
                        if (it.isDataTooOld) return true
                    }
                    return false
                }
            }

            /**
             * fromAction defers the work until subscription. Running delete and insert in one Room
             * transaction means a reader of findByPerson never sees this person's rows half
             * replaced.
             */
            override fun saveCallResult(request: List<Purpose>): Completable =
                Completable.fromAction {
                    personDb.runInTransaction {
                        communicationPreferenceDao.deleteByPerson(personId)
                        communicationPreferenceDao.insertAll(
                            buildCommunicationPreferenceFromPurpose(
                                personId,
                                request
                            )
                        )
                    }
                }.doOnComplete { }

            /**
             * Resolves to "CommunicationPreference".
             */
            override val logTag: String
                get() = CommunicationPreference::class.java.simpleName
        }.asFlowable()
    }

    /**
     * Flattens purpose, then consent, then agreement into one row per agreement, tagged with the
     * enclosing purposeType and scopeType. For example, one purpose with two consents of three
     * agreements each, one of them unrecognised, yields five rows.
     */
    private fun buildCommunicationPreferenceFromPurpose(
        personId: String, purposes: List<Purpose>
    ): MutableList<CommunicationPreference> {
        val communicationPreferences = mutableListOf<CommunicationPreference>()
        (purposes).forEach {
            val purposeType = it.purposeType
            it.consents.forEach {
                val scopeType = it.scopeType
                it.agreements.forEach {
                    // Here it is the agreement, shadowing the outer its. Agreements whose value
                    // Consent.fromString maps to null are skipped, and each row gets its own
                    // currentTimeMillis timestamp.
                    CommunicationPreference.Consent.fromString(it.value)?.let { consent ->
                        communicationPreferences += CommunicationPreference(
                            personId,
                            purposeType,
                            scopeType,
                            it.type,
                            consent,
                            it.displayValue,
                            System.currentTimeMillis()
                        )
                    }
                }
            }
        }
        return communicationPreferences
    }

}
