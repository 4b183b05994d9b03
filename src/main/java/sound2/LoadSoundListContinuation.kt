/*
 * Builds a one-shot flow that emits every sound RingtoneManager lists for all types, each with its
 * title, reading them on the IO dispatcher.
 */
package sound2

import android.media.RingtoneManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import sound.SoundItem

fun SoundPlayer.loadSoundList(): Flow<List<SoundItem>> = flow {
    val soundsList = withContext(Dispatchers.IO) {
            val newList = mutableListOf<SoundItem>()
            val ringtoneManager = RingtoneManager(context)
            ringtoneManager.setType(RingtoneManager.TYPE_ALL)
            val cursor = ringtoneManager.cursor
            val resolver = context.contentResolver
            val args = arrayOf("title")

            // Each ringtone's cursor position becomes its SoundItem id; for example, the third
            // entry gets id 2.
            repeat(cursor.count) { id ->
                val uri = ringtoneManager.getRingtoneUri(id)
                val uriCursor = resolver.query(uri, args, null, null, null)

                // A null query result skips that sound; otherwise the first row's title column is
                // read and the cursor closed.
                uriCursor?.apply {
                    moveToFirst()
                    newList.add(SoundItem(id, getString(0), uri, false))
                }?.close()
            }
            newList
    }
    emit(soundsList)
}
