// Stand-in for the APK verifier's signature-not-found exception (Play Core apksig, not served here).
package apksig

class ApkSigningException(message: String, val code: Int) : Exception(message)
