/*
 * Bundles login credentials with a session lifetime that defaults to 86400.
 */
package unnamed

data class GLoginRequest(
    val loginId: String,
    val password: String,
    val apikey: String,
    val sessionExpiration: Long = 86400
) {
    /**
     * Every value becomes a string, with sessionExpiration converted through toString.
     */
    fun toMap(): Map<String, String> = mapOf(
        "loginId" to loginId,
        "password" to password,
        "Apikey" to apikey,
        "sessionExpiration" to sessionExpiration.toString()
    )
}
