/*
 * Holds the sound key and the selected sound URI, which may be null.
 */
package sound

data class SoundArgs(val soundKey: String, val selectedSoundUri: String?)
