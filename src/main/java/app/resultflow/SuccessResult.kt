/*
 * Wraps a successful call's value as a FlowResult, printed as Success(...).
 */
package app.resultflow

data class SuccessResult<out T>(val data: T) : FlowResult() {

    override fun toString(): String = "Success(data=$data)"
}
