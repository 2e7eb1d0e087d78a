/*
 * Pairs a date with a whole-number distance that defaults to zero.
 */
package unnamed

import java.util.Date

data class RankItem(
    val date: Date,
    val distance: Int = 0
)
