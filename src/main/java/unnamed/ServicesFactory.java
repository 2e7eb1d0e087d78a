package unnamed;

import com.bradeza.configurator.central.model.configuration.TargetApi;

import renault.glue.kamareon.network.remoteservices.RxKamereonBffEndpointInterface;
import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface;

/**
 * Each get() call builds a new repository and fills its four fields from the four providers in
 * turn. Nothing is cached here, so whether instances are shared depends only on what the providers
 * return.
 */
public final class ServicesFactory implements esv {
  private final ezu<AppPreferences> authProvider;

  private final ezu<RxKamereonBffEndpointInterface> bffServiceProvider;

  private final ezu<TargetApi> targetApiProvider;

  private final ezu<RxWiredKamereonEndpointInterface> wiredServiceProvider;

  public ServicesFactory(ezu<RxKamereonBffEndpointInterface> bffServiceProvider, ezu<RxWiredKamereonEndpointInterface> wiredServiceProvider, ezu<AppPreferences> authProvider, ezu<TargetApi> targetApiProvider) {
    this.bffServiceProvider = bffServiceProvider;
    this.wiredServiceProvider = wiredServiceProvider;
    this.authProvider = authProvider;
    this.targetApiProvider = targetApiProvider;
  }

  @Override
  public final Object get() {
    ezu<RxKamereonBffEndpointInterface> provider = this.bffServiceProvider;
    ezu<RxWiredKamereonEndpointInterface> provider2 = this.wiredServiceProvider;
    ezu<AppPreferences> provider3 = this.authProvider;
    ezu<TargetApi> provider4 = this.targetApiProvider;
    KamereonRepository instance = new KamereonRepository();
    instance.rxBffKamereonEndpointInterface = provider.get();
    instance.rxWiredKamereonEndpointInterface = provider2.get();
    instance.prefs = provider3.get();
    // wiredApi takes the TargetApi value from targetApiProvider. The wired endpoint itself is set
    // on the line above.
    instance.wiredApi = provider4.get();
    return instance;
  }
}
