// Stand-in for Play Core apksig's SignatureNotFoundException (not served here): the APK has no verifiable v2 signature block.
package apksig

class ApkSigningException(message: String, val code: Int) : Exception(message)
