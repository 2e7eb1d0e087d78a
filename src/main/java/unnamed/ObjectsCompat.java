/*
 * Null-safe equality and varargs hashing. Both use java.util.Objects on API 19 and above, and
 * equivalent logic written out here below that.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public final class ObjectsCompat {
    public static boolean equals(Object a, Object b) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.equals(a, b);
        }
        // Two nulls are equal through the identity check; a null a with a non-null b gives false
        // without calling equals.
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.hash(values);
        }
        return Arrays.hashCode(values);
    }
}
