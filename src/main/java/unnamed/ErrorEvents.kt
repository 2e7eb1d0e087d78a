package unnamed

/**
 * The error banners a screen posts on the event bus for its SnackbarListener to show.
 */
object ErrorEvents {

    /**
     * A banner with the given text.
     */
    @JvmStatic
    fun error(message: CharSequence?): MessageBanner = MessageBanner.error(message)

    /**
     * The banner saying that no data could be had.
     */
    @JvmStatic
    fun noData(): MessageBanner = MessageBanner.noData()

    /**
     * The banner saying that something went wrong.
     */
    @JvmStatic
    fun oops(): MessageBanner = MessageBanner.oops()
}
