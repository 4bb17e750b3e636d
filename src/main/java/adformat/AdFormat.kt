package adformat

/** The ad formats a request can be built for. */
enum class AdFormat { Rewarded, Banner }
