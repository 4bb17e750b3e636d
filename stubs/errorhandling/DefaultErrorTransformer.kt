// Stand-in for an SDK's default error transformer (not served here): one over a logger and sink, or one that runs several transformers in order.
package errorhandling

import errorlog.ErrorLogger
import errorreport.ErrorSink
import errortransform.ErrorTransformer

class DefaultErrorTransformer private constructor(val logger: ErrorLogger?, val sink: ErrorSink?, val transformers: List<ErrorTransformer?>) : ErrorTransformer {
    constructor(logger: ErrorLogger, sink: ErrorSink) : this(logger, sink, emptyList())
    constructor(transformers: Array<ErrorTransformer?>) : this(null, null, transformers.toList())
}
