/*
 * Forwards the older screens' wording look-ups to WordingUtils; every method except getOrKey goes
 * through getText, so a missing key or a null wording yields the fallback.
 */
package unnamed

/**
 * The wording look-ups under the names the older screens use; each hands on to WordingUtils.
 */
object WordingUtils2 {

    /**
     * Falls back to the key itself: with no "title" entry, getOrKey(map, "title") gives "title".
     */
    @JvmStatic
    fun getOrKey(wording: Map<String, String?>?, key: String): String = WordingUtils.getOrKey(wording, key)

    /**
     * A key mapped to null also gives the fallback, because getText uses the elvis operator.
     */
    @JvmStatic
    fun get(wording: Map<String, String?>?, key: String, fallback: String): String =
            WordingUtils.getText(wording, key, fallback)

    @JvmStatic
    fun getText(wording: Map<String, String?>?, key: String, fallback: String): String =
            WordingUtils.getText(wording, key, fallback)

    @JvmStatic
    fun getValue(wording: Map<String, String?>?, key: String, fallback: String): String =
            WordingUtils.getText(wording, key, fallback)

    @JvmStatic
    fun getWording(wording: Map<String, String?>?, key: String, fallback: String): String =
            WordingUtils.getText(wording, key, fallback)

    @JvmStatic
    fun getOrDefault(wording: Map<String, String?>?, key: String, fallback: String): String =
            WordingUtils.getText(wording, key, fallback)

    @JvmStatic
    fun getWordingOrDefault(wording: Map<String, String?>?, key: String, fallback: String): String =
            WordingUtils.getText(wording, key, fallback)
}
