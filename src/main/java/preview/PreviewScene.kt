/*
 * Immutable value holding a scene name, an image number and a pro flag.
 */
package preview

data class PreviewScene(val scene: String,
                        val previewImage: Int,
                        val isPro: Boolean)
