package unnamed

import io.reactivex.functions.Consumer

/**
 * Invoked by doOnSuccess with each successfully fetched reasons list.
 */
internal object CancellationReasonsLogger : Consumer<DeletionReasonList> {
    override fun accept(reasons: DeletionReasonList) {
        // The thread name is collected but not used any further.
        arrayOf<Any?>(Thread.currentThread().name)
    }
}
