package listener

/**
 * Receives the speed picked in the player's speed dialog.
 */
interface PlaybackSpeedListener {
    fun setPlaybackSpeed(speed: Float)
}
