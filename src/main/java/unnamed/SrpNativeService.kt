/*
 * Implements SrpService by passing each call and its arguments unchanged to one SrpModuleAPI
 * instance created in init, and returns that instance's results directly.
 */
package unnamed

import com.srp.renault.srploaderapp.SrpModuleAPI

class SrpNativeService : SrpService {
    private val srpModuleAPI: SrpModuleAPI

    override fun enroll(username: String, password: String): Array<String> {
        return srpModuleAPI.JAVA_SRPenrollJNI(username, password)
    }

    override fun genA(): String {
        return srpModuleAPI.JAVA_SRPgenAJNI()
    }

    override fun genProof(salthex: String, bhex: String, order: String, username: String, password: String): String {
        return srpModuleAPI.JAVA_SRPgenProofJNI(salthex, bhex, order, username, password)
    }

    init {
        srpModuleAPI = SrpModuleAPI()
    }
}
