package listener

/**
 * Receives the equalizer panel's values: band levels, bass strength, reverb preset and the on/off
 * switch.
 */
interface SettingsChangeListener {
    fun setBandLow(value: Short)
    fun setBandMid(value: Short)
    fun setBandHigh(value: Short)
    fun setReverbEnabled(value: Boolean)
    fun setBandLevels(seekbarpos: IntArray)
    fun setAutoLoad(value: Boolean)
}
