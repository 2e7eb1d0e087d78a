package unnamed

import android.content.Context

/**
 * The wording files (the app's texts) as last downloaded, kept like the config files in a folder
 * of their own.
 */
class WordingDao(context: Context) : ConfDao(context, "wording")
