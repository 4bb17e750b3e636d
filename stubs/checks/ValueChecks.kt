// Stand-in for a shrunk Kotlin intrinsic (not served so): looks at a value and lets it pass.
package checks

object ValueChecks {
    @JvmStatic
    fun inspect(value: Any?) = Unit
}
