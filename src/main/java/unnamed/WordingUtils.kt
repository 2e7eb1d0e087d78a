package unnamed

/**
 * Looks texts up in a wording (the texts of the wording file by key). A key the wording lacks, or
 * no wording at all, gives the key itself or the fallback passed in.
 */
object WordingUtils {

    @JvmStatic
    fun getOrKey(wording: Map<String, String?>?, key: String): String = wording?.get(key) ?: key

    @JvmStatic
    fun getText(wording: Map<String, String?>?, key: String, fallback: String): String =
            wording?.get(key) ?: fallback

    @JvmStatic
    fun getWordingValue(wording: Map<String, String?>?, key: String, fallback: String): String =
            wording?.get(key) ?: fallback
}
