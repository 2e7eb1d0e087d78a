// Stand-in for dagger-android-support's HasSupportFragmentInjector: the served 2.2x builds that
// still have it are compiled against the pre-AndroidX support library, and this app's fragments
// are AndroidX ones.
package dagger.android.support;

import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;

/** An activity, fragment or application that injects the fragments it holds. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
