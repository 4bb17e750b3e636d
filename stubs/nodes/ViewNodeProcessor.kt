// Stand-in for a library processor type (not served here): only stored by the merged holder.
package nodes

interface ViewNodeProcessor
