// Stand-in for DivKit's ParsingEnvironment (not served): carries the logger that readers report bad values to.
package environment

import parsing.ErrorLogger

open class ParsingEnv(val logger: ErrorLogger) {
    fun request(): ErrorLogger = logger
}
