/*
 * Declares a single no-argument onSuccess hook for implementers to fill in.
 */
package unnamed

interface VerificationCallback {
    fun onSuccess()
}
