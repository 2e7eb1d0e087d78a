package unnamed

import io.reactivex.Single
import okhttp3.ResponseBody
import java.util.Date

/**
 * The config server as ConfigRepository uses it: the names of this build's config and wording
 * files (config_hr_HR.json, hr_HR.json) and their download when changed since a date.
 */
class ConfService(private val files: ConfigRepository2) {

    val configFile: String
        get() = files.confFileName

    val wordingFile: String
        get() = files.wordingFileName

    fun getConfFile(since: Date): Single<ResponseBody> = files.getConfFile(since)

    fun getWordingFile(since: Date): Single<ResponseBody> = files.getWordingFile(since)
}
