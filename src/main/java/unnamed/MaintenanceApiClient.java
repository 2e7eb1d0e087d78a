/*
 * Requests maintenance data from the remote endpoint as RxJava Observables through two calls.
 * getDynamicMaintenance filters by vin, type, a kilometre range, a date type and a details flag,
 * and getServiceHistory filters by vin and type. Both prepend the API key and the SessionPrefs
 * token and account id, add the instance's country and language, and run on the io scheduler.
 * MaintenanceApiClientProvider fills the fields, and both calls dereference service and
 * configuration, so those must be set first.
 */
package unnamed;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.pelderio.maintenancerepo.network.MaintenanceEndPointInterface;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class MaintenanceApiClient {
  MaintenanceEndPointInterface service;

  TargetApi configuration;

  String country;

  String lang;

  /**
   * The boxed Long and Boolean parameters are passed through unchanged, so the endpoint receives
   * null for any that the caller leaves null. Argument order must match the endpoint: key, token,
   * account id, vin, country, lang, type, minKM, maxKM, typeDate, details.
   */
  public Observable<DynamicMaintenanceResponse> getDynamicMaintenance(final String vin,
      final String typeEntretien, final Long minKM, final Long maxKM, final String typeDate,
      final Boolean details) {
    return service
        .getDynamicMaintenance(configuration.getApikey(),
            SessionPrefs.getWiredAccessToken(),
            SessionPrefs.getWiredAccountId(),
            vin,
            country,
            lang,
            typeEntretien,
            minKM,
            maxKM,
            typeDate,
            details)
        .subscribeOn(Schedulers.io())
        .doOnNext((Consumer<DynamicMaintenanceResponse>) MaintenanceApiClient::consumeDynamicMaintenance);
  }

  private static void consumeDynamicMaintenance(DynamicMaintenanceResponse comptteurResponse)
      throws Exception {
    // Only reads the current thread's name; nothing is output.
    Object[] logArgs = {Thread.currentThread().getName()};
  }

  /**
   * Uses the same key, token and locale prefix as getDynamicMaintenance but only vin and
   * typeEntretien as filters. doOnNext passes each response to consumeServiceHistory without
   * altering it.
   */
  public Observable<ServiceHistoryResponse> getServiceHistory(final String vin,
      final String typeEntretien) {
    return service
        .getServiceHistory(configuration.getApikey(),
            SessionPrefs.getWiredAccessToken(),
            SessionPrefs.getWiredAccountId(),
            vin,
            country,
            lang,
            typeEntretien)
        .subscribeOn(Schedulers.io())
        .doOnNext((Consumer<ServiceHistoryResponse>) MaintenanceApiClient::consumeServiceHistory);
  }

  private static void consumeServiceHistory(ServiceHistoryResponse listMaintenanceResponse)
      throws Exception {
    // Only reads the current thread's name; nothing is output.
    Object[] logArgs = {Thread.currentThread().getName()};
  }
}
