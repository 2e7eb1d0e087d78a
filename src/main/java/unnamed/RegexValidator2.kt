package unnamed

/**
 * Matches a whole text against a pattern, as the input dialogs do with their own pattern.
 */
class RegexValidator2 {

    fun isMatchingRegEx(regex: String, text: String): Boolean = Regex(regex).matches(text)
}
