package unnamed

import androidx.databinding.BaseObservable

/**
 * One line of the autonomy details: its title and its value with the unit.
 */
data class AutonomyItem(val title: String, val value: String) : BaseObservable()
