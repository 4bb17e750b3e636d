// Stand-in for the Open Measurement SDK's device volume observer (not served here): the last device volume it was told, 0..1.
package audio

class DeviceVolume private constructor() {
    @Volatile
    var volume = 0f

    fun currentVolume(): Float = volume

    companion object {
        private val instance = DeviceVolume()

        @JvmStatic
        fun getInstance() = instance
    }
}
