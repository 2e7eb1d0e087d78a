package unnamed;

import dagger.android.AndroidInjector;

/**
 * Declares no members of its own; it only nests the injector types.
 */
public abstract class ListenerHolder {

    // Injector for InjectionTarget, together with its builder.
    public interface Listener extends AndroidInjector<InjectionTarget> {

        public static abstract class ListenerAdapter extends AndroidInjector.Builder<InjectionTarget> {
        }
    }

}
