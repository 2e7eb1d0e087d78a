/*
 * Content of one pager page: image resource, title, optional subtitle.
 */
package unnamed

import androidx.annotation.DrawableRes

data class PairingPagerItem(@DrawableRes val image: Int, val title: String, val subTitle: String? = null)
