package unnamed;

/**
 * Base of the app's static helper classes (YouTubeSupport); it holds no state of its own.
 */
public abstract class BaseHelper {
}
