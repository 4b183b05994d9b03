/*
 * After waitingTime, clears currentSound only if it still holds this sound's key, then starts any
 * queued nextSound and empties that slot.
 */
package sound2

import kotlinx.coroutines.delay
import sound2.SoundPlayer.Sound

internal suspend fun SoundPlayer.clearSoundJob(waitingTime: Long, sound: Sound) {
    delay(waitingTime)
    if (sound.soundKey == currentSound.get()?.soundKey) {
        currentSound.set(null)
    }
    nextSound.get()?.let {
        startSound(it)
        nextSound.set(null)
    }
}
