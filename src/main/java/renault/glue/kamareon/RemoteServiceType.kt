package renault.glue.kamareon

/**
 * The remote-service orders sent through the car gateway's actions endpoint: the JSON:API type of
 * the body, the action path, and for SRP-signed orders the order string, action and target.
 */
enum class RemoteServiceType(
        val requestType: String,
        val actionUrlTarget: String,
        val order: String? = null,
        val action: String? = null,
        val target: String? = null
) {
    SRP_INITIATE("SrpInitiates", "srp-initiates"),
    SRP_SETS("SrpSets", "srp-sets"),
    LOCK("LockUnlock", "lock-unlock", "lock", "lock", "all"),
    UNLOCK("LockUnlock", "lock-unlock", "unlock", "unlock", "all"),
    HORN("HornLights", "horn-lights", "horn", "start", "horn"),
    LIGHTS("HornLights", "horn-lights", "lights", "start", "lights")
}
