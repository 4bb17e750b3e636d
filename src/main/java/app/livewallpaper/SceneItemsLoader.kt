package app.livewallpaper

import collections.ListFunctions
import setup.AppSetup

/**
 * Gathers image names for one scene from many lookup groups. Any group that comes back null adds
 * nothing, so the load never fails on it.
 */
class SceneItemsLoader(private val repository: SceneRepository, private val scene: String) {
    suspend fun load(): List<String> {
        AppSetup.initialize(repository.context)
        // Only the "_day" folder is read. For example, scene "snow" gives imageDir "snow_day".
        val imageDir = scene + "_day"
        // Names are added in the order of the groups below. Duplicates are kept here and merged
        // only at the end.
        val result = mutableListOf<String>()

        // Sprite animations
        result.addAll(com.bumptech.glide.e_2.k0(
            repository.context, repository.packageName, imageDir,
            10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageName } ?: emptyList())

        // Animated sprites
        result.addAll(com.bumptech.glide.e_2.Z(
            10, 10, repository.context, repository.packageName,
            imageDir, repository.suffix)?.filterNotNull()
            ?.map { it.imageName } ?: emptyList())

        // Flashing bitmap animation
        val flashingBitmap = com.bumptech.glide.e_2.l0(
            10, 10, repository.context, repository.packageName,
            imageDir, repository.suffix)
        // If either flashingBitmap or its imageNames is null, this group is skipped.
        flashingBitmap?.imageNames?.let { result.addAll(it.toList()) }

        // Particle animations
        val particleAnimationGroups = listOf(
            com.bumptech.glide.e_2.h0(
                repository.context, repository.packageName, imageDir,
                10, 10, 10, 10, repository.suffix),
            com.bumptech.glide.e_2.i0(
                repository.context, repository.packageName, imageDir,
                10, 10, 10, 10, repository.suffix),
            com.bumptech.glide.e_2.f0(
                repository.context, repository.packageName, imageDir,
                10, 10, 10, 10, repository.suffix),
            com.bumptech.glide.e_2.U(
                repository.context, repository.packageName, imageDir,
                10, 10, 10, 10, repository.suffix)
        )

        // A null entry in this list adds nothing. The names of each non-null group are flattened
        // into one list before they are added.
        for (animationsArray in particleAnimationGroups) {
            result.addAll(animationsArray?.filterNotNull()
                ?.map { it.imageNames.toList() }?.flatten() ?: emptyList())
        }

        // Single particle animation
        val particleAnim = com.bumptech.glide.e_2.g0(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)
        particleAnim?.imageNames?.let { result.addAll(it.toList()) }

        // Bitmap animations
        result.addAll(com.bumptech.glide.e_2.T(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageName } ?: emptyList())

        // More particle animations
        result.addAll(com.bumptech.glide.e_2.W(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageNames.toList() }?.flatten() ?: emptyList())

        // Particle sprites
        val particleSprites = com.bumptech.glide.e_2.e0(
            repository.context, repository.packageName, imageDir,
            10, 10, repository.suffix)?.let { it.toList() }
            ?.map { it.imageName }?.let { ListFunctions.toNameList(it) } ?: emptyList()
        // These names already went through toNameList, so they enter the merge in a different form
        // than the other groups.
        result.addAll(particleSprites)

        // Remaining particle animations
        result.addAll(com.bumptech.glide.e_2.V(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageNames.toList() }?.flatten() ?: emptyList())

        // This lookup gives one object, not an array. A null object or null imageNames adds
        // nothing.
        result.addAll(com.bumptech.glide.e_2.j0(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)?.imageNames
            ?.let { it.toList() } ?: emptyList())

        result.addAll(com.bumptech.glide.e_2.X(
            repository.context, repository.packageName, imageDir,
            10, 10, 10, 10, repository.suffix)?.filterNotNull()
            ?.map { it.imageNames.toList() }?.flatten() ?: emptyList())

        // Even when every group was null, the empty list still goes through mergeNames and then
        // toResultList.
        return ListFunctions.toResultList(ListFunctions.mergeNames(result))
    }
}
