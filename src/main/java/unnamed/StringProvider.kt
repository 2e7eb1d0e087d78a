package unnamed

/**
 * The signed-in session's identifiers that the wired API calls send, read from the settings on each
 * call; each is "" when nobody is signed in.
 */
object StringProvider {

    fun provideToken(): String = SessionPrefs.getWiredAccessToken()

    fun provideAccountId(): String = SessionPrefs.getWiredAccountId()

    fun providePersonId(): String = SessionPrefs.getPersonId()

    fun provideLoginId(): String = SessionPrefs.getLoginId()
}
