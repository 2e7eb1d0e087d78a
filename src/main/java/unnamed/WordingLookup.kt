package unnamed

/*
 * The wording look-ups as Kotlin functions: getOrKey(wording, key) and wording.getOrKey(key) give
 * the text of the key, or the key when the wording lacks it.
 */

fun getOrKey(wording: Map<String, String?>?, key: String): String = WordingUtils.getOrKey(wording, key)

@JvmName("getOrKeyOf")
fun Map<String, String?>?.getOrKey(key: String): String = WordingUtils.getOrKey(this, key)

fun Map<String, String?>?.getWordingValue(key: String): String = WordingUtils.getOrKey(this, key)
