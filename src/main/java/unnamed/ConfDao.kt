package unnamed

import android.content.Context
import java.io.File
import java.io.IOException
import java.util.Date

/**
 * The config files as last downloaded, kept by name in a folder of the app's private storage. A
 * file's date is the moment it was stored, which the next download sends as If-Modified-Since.
 */
open class ConfDao protected constructor(context: Context, folder: String) {

    constructor(context: Context) : this(context, "conf")

    private val folder = File(context.applicationContext.filesDir, folder)

    /**
     * Written beside the old file and then renamed over it, so a file cut short never carries a
     * fresh date that would stop the next download.
     */
    fun store(fileName: String, content: String) {
        folder.mkdirs()
        val partial = File(folder, "$fileName.part")
        partial.writeText(content)
        if (!partial.renameTo(File(folder, fileName))) {
            partial.delete()
            throw IOException("Could not store $fileName")
        }
    }

    /**
     * Throws FileNotFoundException when the file was never stored.
     */
    fun read(fileName: String): String = File(folder, fileName).readText()

    /**
     * A file never stored gives the epoch, so the server sends it.
     */
    fun readDate(fileName: String): Date = Date(File(folder, fileName).lastModified())
}
