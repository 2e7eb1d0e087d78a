package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Each fetch stores the downloaded file and clears the matching in-memory copy, so later readers
 * do not keep data parsed from the previous file.
 */
class ConfigRepository(val context: Context, val confService: ConfService,
                       val confDao: ConfDao, val wordingDao: WordingDao) {

    private fun getConfigFromApi(): etw<String> {
        return confService.getConfFile(confDao.readDate(confService.configFile))
                .b {
                    val content = it.bF()
                    // The file is stored before the caches are cleared, so whatever reloads them
                    // next finds the new content.
                    confDao.store(confService.configFile, content)
                    KonfigStore.getInstance(context).konfig = null
                    KonfigStore.getInstance(context).visibilityMap = null
                    content
                }
    }

    fun getConf(timeout: Long): etw<String> {
        // timeout is in seconds. The block below returns the locally stored config file.
        return getConfigFromApi()
                .a(timeout, TimeUnit.SECONDS)
                .c {
                    confDao.read(confService.configFile)
                }
    }

    private fun getWordingFromApi(): etw<String> {
        return confService.getWordingFile(wordingDao.readDate(confService.wordingFile))
                .b {
                    val content = it.bF()
                    wordingDao.store(confService.wordingFile, content)
                    // Only the wording cache is cleared here. The Konfig and visibility map are
                    // left as they are.
                    ConfigManager.getInstance(context).wording = null
                    content
                }
    }

    fun getWording(timeout: Long): etw<String> {
        return getWordingFromApi()
                .a(timeout, TimeUnit.SECONDS)
                .c {
                    wordingDao.read(confService.wordingFile)
                }
    }
}
