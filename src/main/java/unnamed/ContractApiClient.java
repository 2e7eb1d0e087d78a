/*
 * Requests the contract list from the remote endpoint as an RxJava Observable. Each call combines
 * its grouping and sorting arguments with the API key, session token and account id from
 * SessionPrefs, and with the country and language held in the instance. ContractApiClientProvider
 * fills the four package-private fields, and getContracts dereferences service and configuration,
 * so both must be set before the first call.
 */
package unnamed;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.pelderio.contractrepo.models.Contract;
import com.pelderio.contractrepo.network.ContractEndPointInterface;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class ContractApiClient {
  ContractEndPointInterface service;

  TargetApi configuration;

  String country;

  String lang;

  /**
   * Arguments reach the endpoint in a fixed order: key, token, account id, groupType, country,
   * lang, sortType. subscribeOn runs the request on the io scheduler, and doOnNext passes each
   * emitted list to consumeContracts without altering it.
   */
  public Observable<List<Contract>> getContracts(String groupType, String sortType) {
    return service
        .getContracts(configuration.getApikey(),
            SessionPrefs.getWiredAccessToken(),
            SessionPrefs.getWiredAccountId(),
            groupType,
            country,
            lang,
            sortType)
        .subscribeOn(Schedulers.io())
        .doOnNext((Consumer<List<Contract>>) ContractApiClient::consumeContracts);
  }

  private static void consumeContracts(List<Contract> contracts) throws Exception {
    // Only reads the current thread's name; nothing is output.
    Object[] logArgs = {Thread.currentThread().getName()};
  }
}
