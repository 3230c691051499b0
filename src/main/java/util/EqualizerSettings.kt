package util

/**
 * Equalizer values saved as JSON under the default-preferences key "equalizer". The field names are
 * the JSON keys; the defaults match VideoActivity's.
 */
class EqualizerSettings {
    @JvmField var a: Short = 0
    @JvmField var b: Short = 3
    @JvmField var c: Short = 3
    @JvmField var d: IntArray = IntArray(5)
    @JvmField var e: Boolean = true
    @JvmField var f: Boolean = false
}
