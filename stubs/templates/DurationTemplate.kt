// Stand-in for a DivKit template type (not served here) that the merged holder only stores.
package templates

interface DurationTemplate
