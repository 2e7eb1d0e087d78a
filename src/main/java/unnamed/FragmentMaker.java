/*
 * Single-method Fragment factory; TabRegistry passes newInstance method references as it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentMaker {
    Fragment makeFragment();
}
