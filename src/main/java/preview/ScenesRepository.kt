package preview

/** The previews' scene repository, under the name the scene list's use case takes it. */
typealias ScenesRepository = app.livewallpaper.SceneRepository
