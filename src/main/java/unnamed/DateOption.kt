package unnamed

import com.roughike.swipeselector.SwipeItem
import java.util.Date

/**
 * A day the trip history can show: the day, and its title in the build's full date format.
 */
class DateOption(date: Date, title: String) : SwipeItem(date, title, null)
