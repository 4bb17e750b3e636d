// Stand-in for an SDK's error components (not served here): its error logger and sink.
package errorconfig

import errorlog.ErrorLogger
import errorreport.ErrorSink

class ErrorComponents(val logger: ErrorLogger, val sink: ErrorSink)
