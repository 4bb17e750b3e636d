// Stand-in for in-app messaging's InAppMessagingDismissType (not served here).
package fiamapi

enum class DismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
