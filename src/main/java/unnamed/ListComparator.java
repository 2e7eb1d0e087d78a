package unnamed;

import java.util.Comparator;

/**
 * Comparators for list values.
 */
public final class ListComparator {

    private ListComparator() {
    }

    /** The values' natural order. */
    public static <T extends Comparable<? super T>> Comparator<T> create() {
        return Comparator.naturalOrder();
    }
}
