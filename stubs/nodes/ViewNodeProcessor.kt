// Stand-in for a library type (not served here) that the merged holder only stores.
package nodes

interface ViewNodeProcessor
