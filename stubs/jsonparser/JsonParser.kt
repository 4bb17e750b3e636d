// Stand-in for DivKit's parser objects under a second renamed package (not served): the same objects as in package parsing.
package jsonparser

typealias JsonParsers = parsing.JsonParsers
typealias ValueType = parsing.ValueType
typealias TypeHelpers = parsing.ErrorHandler
