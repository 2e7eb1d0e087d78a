/*
 * Holds one static int constant, assigned 26 when the class initializes.
 */
package unnamed;

public final class VersionCodes {
    public static final int data;

    static {
        data = 26;
    }
}
