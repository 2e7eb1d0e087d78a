/*
 * Holds one public, mutable static SharedInstance slot that starts null; nothing here assigns it.
 */
package unnamed;

public final class SharedInstance {

    public static SharedInstance instance = null;
}
