/*
 * Null-safe equality: two nulls are equal, a single null is unequal, and otherwise the result
 * comes from a.equals(b).
 */
package unnamed;

public final class ObjectHelper {

    public static boolean equals(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        if (b == null) {
            return false;
        }
        return a.equals(b);
    }
}
