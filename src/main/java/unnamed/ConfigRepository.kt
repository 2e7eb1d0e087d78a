/*
 * Fetches the configuration and wording files from ConfService, passing the date each DAO has
 * stored. It stores the fetched body through the DAO and clears the in-memory copies held by
 * KonfigStore and ConfigManager so they are rebuilt from the new content. The public getters limit
 * each request to a timeout in seconds. On any error, including the timeout, they return the DAO's
 * stored copy instead.
 */
package unnamed

import android.content.Context
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ConfigRepository(val context: Context, val confService: ConfService,
                       val confDao: ConfDao, val wordingDao: WordingDao) {

    private fun getConfigFromApi(): Single<String> {
        return confService.getConfFile(confDao.readDate(confService.configFile))
                .map {
                    val content = it.string()
                    confDao.store(confService.configFile, content)
                    // The copies are cleared only after the new content is stored, so the next
                    // reader reloads the fresh file.
                    KonfigStore.getInstance(context).konfig = null
                    KonfigStore.getInstance(context).visibilityMap = null
                    content
                }
    }

    fun getConf(timeout: Long): Single<String> {
        return getConfigFromApi()
                .timeout(timeout, TimeUnit.SECONDS)
                .onErrorReturn {
                    confDao.read(confService.configFile)
                }
    }

    private fun getWordingFromApi(): Single<String> {
        return confService.getWordingFile(wordingDao.readDate(confService.wordingFile))
                .map {
                    val content = it.string()
                    wordingDao.store(confService.wordingFile, content)
                    ConfigManager.getInstance(context).wording = null
                    content
                }
    }

    fun getWording(timeout: Long): Single<String> {
        return getWordingFromApi()
                .timeout(timeout, TimeUnit.SECONDS)
                .onErrorReturn {
                    wordingDao.read(confService.wordingFile)
                }
    }
}
