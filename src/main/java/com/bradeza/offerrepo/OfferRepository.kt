package com.bradeza.offerrepo

import com.bradeza.offerrepo.models.Offer
import io.reactivex.Flowable
import unnamed.OfferDao
import unnamed.OfferRepository2

/**
 * The offers of a car and of the user: fetched from the offers API and kept in the offers
 * database, whose copy is served when the API can't be reached.
 */
class OfferRepository(private val api: OfferRepository2, private val dao: OfferDao) {

    /**
     * The car's offers, stored under the car and the person; the stored ones of the car when the
     * call fails (the error goes on when none are stored).
     */
    fun getCarOffers(vin: String, personId: String): Flowable<List<Offer>> =
        api.getCarOffers(vin, "", "")
            .doOnNext { offers ->
                offers.forEach { it.vin = vin; it.personId = personId }
                dao.deleteOfferByVin(vin)
                dao.insertAll(offers)
            }
            .onErrorResumeNext { error: Throwable ->
                stored(dao.getCarOffers(personId).map { offers -> offers.filter { it.vin == vin } }, error)
            }

    /**
     * The user's own offers, stored under the person; the stored ones when the call fails.
     */
    fun getUserOffers(personId: String): Flowable<List<Offer>> =
        api.getUserOffers("", "")
            .doOnNext { offers ->
                offers.forEach { it.personId = personId; it.vin = null }
                dao.insertAll(offers)
            }
            .onErrorResumeNext { error: Throwable ->
                stored(dao.getUserOffers(personId).map { offers -> offers.filter { it.vin == null } }, error)
            }

    private fun stored(offers: Flowable<List<Offer>>, error: Throwable): Flowable<List<Offer>> =
        offers.take(1).flatMap { if (it.isEmpty()) Flowable.error(error) else Flowable.just(it) }
}
