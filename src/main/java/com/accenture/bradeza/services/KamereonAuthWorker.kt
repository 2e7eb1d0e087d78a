/*
 * Keeps a stored token fresh in the background. launch queues one unique request, optionally
 * carrying a retry count. doWork reads the account id, the cached token and its save time from
 * preferences, and returns early when the id is missing or the token is still recent. Otherwise it
 * asks the auth API for a new token, with retries if a count was given, and writes the response
 * back through KamereonAuthApi.updateKamereonToken.
 */
package com.accenture.bradeza.services

import android.content.Context
import android.text.TextUtils
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.accenture.bradeza.CustomApplication
import com.pelderio.authentication.kamereon.models.KamereonToken
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.BlockingObserver
import unnamed.KamereonAuthApi
import unnamed.AppPreferences

/*
Worker to update the kamereon token
 */
class KamereonAuthWorker(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {

    /*
     * Shared preference manager to store and extract values
     */
    @Inject
    lateinit var preferencesManager: AppPreferences

    /*
     * Renault auth api object
     */
    @Inject
    lateinit var authAPIService: KamereonAuthApi


    /**
     * Both lateinit fields are filled here, so doWork can use them; the cast requires the
     * application class to be CustomApplication.
     */
    init {


        (applicationContext as CustomApplication).appComponent.inject(this)
    }
    /*
    Method where the task is executed
     */
    override fun doWork(): Result {

        val wiredAccountId = preferencesManager.getString("WIRED_ACCOUNT_ID")

        // A null or empty account id ends the work as failed without any network call.
        if (TextUtils.isEmpty(wiredAccountId)) {
            return Result.failure()
        }

        val kamereonToken = preferencesManager.getString("KAMEREON_TOKEN")

        val tokenTimeStamp = preferencesManager.getLong("KAMEREON_TOKEN_TIMESTAMP")

        // The token counts as fresh for one hour after its save time: a timestamp of 1,000,000 ms
        // skips the refresh until the clock passes 4,600,000 ms.
        if (kamereonToken != null && tokenTimeStamp + TimeUnit.HOURS.toMillis(1) > System.currentTimeMillis()) {
            return Result.success()
        }

        // The isEmpty check above rules out null before this non-null assertion.
        var tokenObservable = authAPIService.getKamereonToken(wiredAccountId!!)

        // Requests built with a retry count of zero or less carry no input data, so this reads the
        // default 0 and no retry is added.
        val maxRetry = inputData.getLong(KamereonAuthWorker.RETRY, 0L)

        if (maxRetry > 0L) {
            // retry(n) resubscribes after an error up to n more times before the error reaches the
            // observer.
            tokenObservable = tokenObservable.retry(maxRetry)
        }

        val observer = BlockingObserver<KamereonToken>()

        tokenObservable.subscribe(observer)

        // When no token value was captured, the worker throws instead of returning a Result.
        val kamereonTokenResponse = observer.value ?: throw NoSuchElementException()

        KamereonAuthApi.updateKamereonToken(preferencesManager, kamereonTokenResponse)
        return Result.success()
    }


    companion object {

        private const val RETRY = "RETRY"

        /*
        Create worker request object
         */
        @JvmStatic
        private fun createRequest(maxRetry: Long): OneTimeWorkRequest = OneTimeWorkRequest.Builder(KamereonAuthWorker::class.java).apply {

            // Input data is attached only for a positive count, which matches the zero default
            // read in doWork.
            if (maxRetry > 0L) {
                setInputData(Data.Builder().putLong(RETRY, maxRetry).build())
            }
        }.build()

        /*
        Launch new Work request
         */
        @JvmStatic
        @JvmOverloads
        fun launch(maxRetry: Long = 0L) {

            // Work is unique by the class's simple name, and KEEP drops this new request while one
            // with that name is still queued or running.
            WorkManager.getInstance().enqueueUniqueWork(
                KamereonAuthWorker::class.java.simpleName,
                ExistingWorkPolicy.KEEP,
                createRequest(maxRetry)
            )
        }
    }
}
