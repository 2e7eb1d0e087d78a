/*
 * Builds the providers behind a sign-up presenter's dependencies, all rooted in the one Context
 * passed to the Builder. Providers not wrapped in DoubleCheck run their lambda again on every get,
 * so the build values and the server are read afresh each time. inject fills the presenter's
 * fields, handing over the person service lazily, so that service is first asked for when the
 * presenter uses it.
 */
package unnamed;

import android.content.Context;

import com.accenture.myrenault.activities.signup.SignUpActivityPresenter;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.pelderio.shared.network.NetworkMonitor;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates: the presenters' graph, built from the context the
 * presenter hands in. The person service talks to the wired server of the stored config.
 */
public final class PresenterComponent {

    private final Provider<PersonService> personServiceProvider;

    private PresenterComponent(Context context) {
        Provider<Context> contextProvider = () -> context;
        Provider<AppPreferences> preferencesProvider = () -> AppPreferences.getInstance(context);
        Provider<BuildVariantStore> buildVariantProvider = () -> new BuildVariantStore(preferencesProvider.get());
        // DoubleCheck keeps one network monitor and one API service per component, made on first
        // get and shared by the endpoint provider and the person service.
        Provider<NetworkMonitor> networkMonitorProvider = DoubleCheck.provider(() -> new ContextNetworkMonitor(context));
        Provider<GigyaApiService> gigyaApiServiceProvider = DoubleCheck.provider(
                () -> new GigyaApiService(context, networkMonitorProvider.get()));
        // Evaluated on each get, so the currently stored config decides: the prod wired server
        // when set, else the plain wired one.
        Provider<TargetApi> wiredTargetProvider = () -> {
            Konfig konfig = KonfigStore.getInstance(context).getKonfig();
            return konfig.getServers().getWiredProd() != null ? konfig.getServers().getWiredProd() : konfig.getServers().getWired();
        };
        personServiceProvider = PersonServiceFactory.create(
                WiredEndpointProvider.create(contextProvider, networkMonitorProvider, gigyaApiServiceProvider),
                networkMonitorProvider,
                wiredTargetProvider,
                () -> buildVariantProvider.get().getBuildCountry(),
                () -> "RENAULT",
                () -> buildVariantProvider.get().getBuildLanguage(),
                () -> buildVariantProvider.get().getLocale().toString(),
                preferencesProvider,
                buildVariantProvider);
    }

    public void inject(SignUpActivityPresenter presenter) {
        // The Lazy calls the provider on its first get and then keeps that one instance.
        presenter.signUpUseCase = DoubleCheck.lazy(personServiceProvider);
        presenter.httpErrorParser = new HttpErrorParser();
        presenter.errorReporter = new Tracker();
    }

    public static final class Builder {
        private Context context;

        /**
         * The byte argument is not read; only context() configures the builder.
         */
        public Builder(byte unused) {
        }

        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        public PresenterComponent build() {
            // Throws IllegalStateException when context() was never called; context() itself
            // throws NullPointerException on null.
            Preconditions.checkBuilderRequirement(context, Context.class);
            return new PresenterComponent(context);
        }
    }
}
