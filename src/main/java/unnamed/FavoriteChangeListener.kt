/*
 * Callback for a dealer's favorite toggle, passing the new state and id.
 */
package unnamed

interface FavoriteChangeListener {
    fun onFavoriteChanged(isChecked: Boolean, dealerId: String)
}
