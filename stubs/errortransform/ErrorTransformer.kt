// Stand-in for an SDK's error transformer (not served here): one step that handles errors.
package errortransform

interface ErrorTransformer
