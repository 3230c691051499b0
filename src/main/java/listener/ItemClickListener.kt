package listener

/**
 * Receives the speed picked in the player's speed dialog.
 */
interface ItemClickListener {
    fun setPlaybackSpeed(speed: Float)
}
