package app.resultflow

/**
 * Result of a safely run call: [SuccessResult] with its data or [ErrorResult] with the exception.
 */
sealed class FlowResult
