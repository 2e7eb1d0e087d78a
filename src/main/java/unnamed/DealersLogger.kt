package unnamed

import io.reactivex.functions.Action

/**
 * Attached through doOnDispose, so it runs on disposal, not on success.
 */
internal object DealersLogger : Action {
    override fun run() {
        // The thread name is collected but not used any further.
        arrayOf<Any?>(Thread.currentThread().name)
    }
}
