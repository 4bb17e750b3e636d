/*
 * Pairs a name with a boolean, with data-class equality and copying.
 */
package common

data class GateKeeper(
    val name: String,
    val value: Boolean
)
