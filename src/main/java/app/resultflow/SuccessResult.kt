package app.resultflow

data class SuccessResult(val data: Any?) : FlowResult() {

    /**
     * Prints as Success(...) rather than the data class's default SuccessResult(...).
     */
    override fun toString(): String = "Success(data=$data)"
}
