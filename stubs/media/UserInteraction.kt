// Stand-in for the Open Measurement SDK's InteractionType (not served here): written as its JSON name.
package media

enum class UserInteraction(private val json: String) {
    CLICK("click");

    override fun toString() = json
}
