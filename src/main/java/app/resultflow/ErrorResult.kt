/*
 * Wraps a failed call's exception as a FlowResult, printed as Error(...).
 */
package app.resultflow

data class ErrorResult(val exception: Exception) : FlowResult() {

    override fun toString(): String = "Error(exception=$exception)"
}
