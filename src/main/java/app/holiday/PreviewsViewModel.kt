package app.holiday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import animation.AnimationData
import app.livewallpaper.AnimationManager
import app.resultflow.Event
import app.resultflow.SuccessResult
import app.wallpaper.settings.ScenesLoader
import app.wallpaper.settings.TrialPeriodManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import premium.PremiumInteractor
import preview.PreviewScene
import purchases.ScheduleTrialPeriodUseCase

/**
 * State of the scene list and of a scene's preview: the scenes, the premium state, the trial
 * flag and hours, the preview's animation, and the saving of a picked scene.
 */
class PreviewsViewModel(
    private val scenesLoader: ScenesLoader,
    private val saveScene: TrialPeriodManager,
    val purchaseDelegate: PremiumInteractor,
    trialActive: Flow<Boolean>,
    val trialPeriodHours: Int,
    val trialAllowed: TrialPeriodManager,
    val scheduleTrialPeriod: ScheduleTrialPeriodUseCase,
    val animationManager: AnimationManager,
) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val scenes: LiveData<List<PreviewScene>> = liveData {
        val result = scenesLoader.compute(Unit)
        if (result is SuccessResult<*>) emit(result.data as List<PreviewScene>)
    }

    private val sceneSavedEvents = MutableLiveData<Event<Unit>>()

    /** Fires once the picked scene is saved: the wallpaper chooser is to open. */
    val sceneSaved: LiveData<Event<Unit>> = sceneSavedEvents

    private val previewAnimationEvents = MutableLiveData<Event<AnimationData>>()

    /** The preview's animation, built for the scene at the preview's size. */
    val previewAnimation: LiveData<Event<AnimationData>> = previewAnimationEvents

    val trialPeriodFlow: LiveData<Boolean> = trialActive.asLiveData()

    /** Size of the preview's animation view, known after its first layout. */
    var previewWidth = 0
    var previewHeight = 0

    fun selectScene(scene: String) {
        viewModelScope.launch {
            if (saveScene.executeSafely(scene) is SuccessResult<*>) sceneSavedEvents.value = Event(Unit)
        }
    }

    suspend fun loadPreview(scene: String) {
        previewAnimationEvents.value = Event(animationManager.loadScene(previewWidth, previewHeight, scene))
    }
}
