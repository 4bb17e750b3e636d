// Stand-in for DivKit's parsed-template result under a shrunk name (not served): a value and where it came from.
package ze

import app.div.parsing.ResultSource

class ResultHolder<T>(val value: T, val source: ResultSource)
