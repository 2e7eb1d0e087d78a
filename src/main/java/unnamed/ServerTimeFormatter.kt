/*
 * Joins the date and time parts that parseDate gets from a server date-time, with the
 * charge_car_page_at wording between them; returns null if parsing fails or either part is null.
 */
package unnamed

class ServerTimeFormatter {
    companion object ServerTimeFormatterImpl {
        @JvmStatic
        fun formatKamereonServerTime(dateTime:String, wording: Map<String,String>): String? {
            val formattedDateTime = dateTime.parseDate() ?: Pair<String?, String?>(null, null)
            val formattedDate = formattedDateTime.first
            val formattedTime = formattedDateTime.second

            if(formattedDate != null && formattedTime != null)
                return "${formattedDate} ${wording.getOrKey("charge_car_page_at")} ${formattedTime}"

            return null
        }
    }
}
