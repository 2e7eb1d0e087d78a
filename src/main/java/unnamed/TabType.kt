package unnamed

import androidx.annotation.IntDef

/**
 * A TabRegistry category of CarTabsFragment: 0 car, 2 profile, 3 help.
 */
@IntDef(0, 2, 3)
@Retention(AnnotationRetention.SOURCE)
annotation class TabType
