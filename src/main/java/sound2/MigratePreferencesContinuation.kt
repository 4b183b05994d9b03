/*
 * Copies sound settings from the old preferences_drivers store into prefs and marks the migration
 * complete.
 */
package sound2

import android.content.Context
import android.media.RingtoneManager

internal fun SoundPlayer.migratePreferences(soundPlayerKeys: List<String>) {
    val ringtoneManager = RingtoneManager(context)
    val cursor = ringtoneManager.cursor
    val oldPrefs = context.getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE)
    soundPlayerKeys.forEach {
        val pos = oldPrefs.getInt(it, -1)
        // Old values are ringtone cursor positions; -1 means unset, and a position the current
        // list lacks is skipped.
        if (pos != -1 && cursor.moveToPosition(pos)) {
            val uri = ringtoneManager.getRingtoneUri(pos)
            saveSoundUri(it, uri)
        }
    }
    val volumeSoundKey = "getDefSoundValue"
    val enabledSoundKey = "enabled_pre_order"

    // Missing old values fall back to full volume 1.0 and enabled.
    val volume = oldPrefs.getFloat(volumeSoundKey, 1.0f)
    val enabled = oldPrefs.getBoolean(enabledSoundKey, true)

    prefs
        .edit()
        .putFloat("volume", volume)
        .putBoolean("is_preorder_sound_enable", enabled)
        .putBoolean("full_migrated", true)
        .apply()
    // The older migrated flag is dropped once full_migrated has been written.
    if (prefs.contains("migrated")) {
        prefs.edit().remove("migrated").apply()
    }
}
