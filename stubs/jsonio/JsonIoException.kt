// Stand-in for Gson's JsonIOException (not served here).
package jsonio

class JsonIoException(message: String) : RuntimeException(message)
