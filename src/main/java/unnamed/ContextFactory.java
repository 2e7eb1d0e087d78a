/*
 * Builds a new PhoneVerifier on each get() call from whatever Context and CruSupport its two
 * providers currently yield, so Dagger-generated code can request one.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<PhoneVerifier> {


    private final Provider<Context> contextProvider;
    private final Provider<CruSupport> cruSupportProvider;

    public ContextFactory(Provider<Context> contextProvider, Provider<CruSupport> helperProvider) {
        this.contextProvider = contextProvider;
        cruSupportProvider = helperProvider;
    }

    @Override
    public final PhoneVerifier get() {
        // Nothing is cached here, so each call constructs another PhoneVerifier.
        return new PhoneVerifier(contextProvider.get(), cruSupportProvider.get());
    }
}
