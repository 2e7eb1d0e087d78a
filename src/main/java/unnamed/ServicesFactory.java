/*
 * Dagger factory that assembles a repository by field injection. Each get() creates a new instance
 * and fills its four fields from the providers. These are the two remote endpoint interfaces, the
 * shared preferences object and the target API configuration. Nothing is cached between calls, so
 * any scoping comes from how the providers themselves are bound.
 */
package unnamed;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import dagger.internal.Factory;
import javax.inject.Provider;

import renault.glue.kamareon.network.remoteservices.RxKamereonBffEndpointInterface;
import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface;

public final class ServicesFactory implements Factory {
  private final Provider<AppPreferences> authProvider;

  private final Provider<RxKamereonBffEndpointInterface> bffServiceProvider;

  private final Provider<TargetApi> targetApiProvider;

  private final Provider<RxWiredKamereonEndpointInterface> wiredServiceProvider;

  public ServicesFactory(Provider<RxKamereonBffEndpointInterface> bffServiceProvider, Provider<RxWiredKamereonEndpointInterface> wiredServiceProvider, Provider<AppPreferences> authProvider, Provider<TargetApi> targetApiProvider) {
    this.bffServiceProvider = bffServiceProvider;
    this.wiredServiceProvider = wiredServiceProvider;
    this.authProvider = authProvider;
    this.targetApiProvider = targetApiProvider;
  }

  @Override
  public final Object get() {
    // Built with the no-argument constructor, so its fields stay null until the assignments below
    // run.
    KamereonRepository instance = new KamereonRepository();
    instance.rxBffKamereonEndpointInterface = this.bffServiceProvider.get();
    instance.rxWiredKamereonEndpointInterface = this.wiredServiceProvider.get();
    instance.prefs = this.authProvider.get();
    // The TargetApi from targetApiProvider is stored in the field named wiredApi.
    instance.wiredApi = this.targetApiProvider.get();
    return instance;
  }
}
