// Stand-in for Gson's JsonIOException (not served here): a JSON I/O or construction failure.
package jsonio

class JsonIoException(message: String) : RuntimeException(message)
