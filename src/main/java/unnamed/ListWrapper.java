package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A copy of a collection's values to be read as a list.
 */
public final class ListWrapper<T> {

    private final List<T> items;

    private ListWrapper(Collection<? extends T> items) {
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    public static <T> ListWrapper<T> wrap(Collection<? extends T> items) {
        return new ListWrapper<>(items);
    }

    /** The values in the comparator's order. */
    public List<T> sorted(Comparator<? super T> comparator) {
        List<T> sorted = new ArrayList<>(items);
        Collections.sort(sorted, comparator);
        return sorted;
    }
}
