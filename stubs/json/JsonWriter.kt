// Stand-in for Gson's stream JsonWriter (not served here): JSON text written to a Writer.
package json

import java.io.Writer

class JsonWriter(val out: Writer)
