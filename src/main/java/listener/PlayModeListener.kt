package listener

/**
 * Receives the play mode picked in the playing-list dialog (1 shuffle, 2 sequential, 3 repeat one,
 * 4 repeat all).
 */
interface PlayModeListener {
    fun setScreenMode(mode: Int)
}
