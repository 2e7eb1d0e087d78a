/*
 * Immutable holder for two values. Equality compares both members null-safely through
 * ObjectsCompat, and the hash XORs the members' hashes, counting null as 0.
 */
package unnamed;

public final class Pair2<F, S> {
    public final S second;
    public final F first;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 p = (Pair2) o;
        return ObjectsCompat.equals(p.first, first)
                && ObjectsCompat.equals(p.second, second);
    }

    @Override
    public final int hashCode() {
        // XOR makes swapped values hash alike: with Integer members, (1, 2) and (2, 1) both give 1
        // ^ 2 = 3.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" +
                "" + first +
                " " + second +
                '}';
    }

}
