// Stand-in for DivKit's ParsingEnvironment and its error logger under a shrunk name (not served): the same types as environment.ParsingEnv.
package nf

typealias ParsingEnv = environment.ParsingEnv
typealias Request = parsing.ErrorLogger
