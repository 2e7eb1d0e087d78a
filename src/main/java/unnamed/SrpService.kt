/*
 * Declares the three operations CarDataRepository uses to build SRP request attributes.
 */
package unnamed

interface SrpService {
    fun enroll (username : String, password : String): Array<String>
    fun genA (): String
    fun genProof (salthex : String, bhex : String, order : String, username : String, password : String): String
}
