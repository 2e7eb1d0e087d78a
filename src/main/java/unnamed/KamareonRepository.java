/*
 * Wraps the Kamareon endpoint calls. Each fetch method passes SessionPrefs' legacy value, the
 * account id and any dates or type to the endpoint. The resulting Observable is subscribed on the
 * default RxSchedulers scheduler, so the work runs off the caller's thread. The endpoint field is
 * assigned by the factory after construction, so calling a fetch before that fails on a null
 * endpoint.
 */
package unnamed;

import renault.glue.kamareon.network.kamareon.RxKamareonEndpointInterface;
import io.reactivex.Observable;

public final class KamareonRepository {
    AppPreferences session;
    RxKamareonEndpointInterface endpoint;

    public final Observable<Mileage> fetchMileage(String accountId, String startDate, String endDate, String type) {
        // Argument order differs from this method's: type comes before startDate and endDate in
        // the endpoint call.
        return endpoint.getMileage(SessionPrefs.getLegacyValue(), accountId, type, startDate, endDate)
                .doOnDispose(() -> {
                    Object[] objArr = new Object[1];
                    objArr[0] = Thread.currentThread().getName();
                }).subscribeOn(RxSchedulers.defaultScheduler());
    }

    public final Observable<Cockpit2> fetchCockpit(String accountId) {
        return endpoint.getCockpit(SessionPrefs.getLegacyValue(), accountId)
                .doOnDispose(() -> {
                    Object[] objArr = new Object[1];
                    objArr[0] = Thread.currentThread().getName();
                }).subscribeOn(RxSchedulers.defaultScheduler());
    }

    public final Observable<TirePressure> fetchPressure(String accountId) {
        return endpoint.getPressure(SessionPrefs.getLegacyValue(), accountId)
                .subscribeOn(RxSchedulers.defaultScheduler());
    }

    public final Observable<Trips> fetchTrips(String accountId, String startDate, String endDate) {
        return endpoint.getTrips(SessionPrefs.getLegacyValue(), accountId, startDate, endDate)
                .doOnDispose(() -> {
                    Object[] objArr = new Object[1];
                    objArr[0] = Thread.currentThread().getName();
                }).subscribeOn(RxSchedulers.defaultScheduler());
    }
}
