package unnamed;

/**
 * Groups the esp callback types bound to ScreenFragment; declares nothing else.
 */
public abstract class ScreenContract {

    public interface ScreenCallback extends esp<ScreenFragment> {

        abstract class ScreenCallbackBase extends esp.a<ScreenFragment> {
        }
    }
}
