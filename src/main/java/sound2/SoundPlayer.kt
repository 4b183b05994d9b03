/*
 * Plays notification sounds by string key and reports their titles through a flow. Each key
 * resolves to a user-chosen uri saved in shared preferences, or else to a bundled raw resource.
 * initResources must run first, because the play methods only launch on the scope it creates and
 * use its SoundPool; release tears both down. play loads a key into the SoundPool once, caches the
 * Sound and hands it to startSound, which tracks the playing sound in currentSound and parks an
 * interrupted looping sound in nextSound so it can resume when a one-shot ends. MediaPlayer plays
 * the key-preview and ride start and end sounds, and every playback path takes its volume from the
 * same preferences.
 */
package sound2

import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.Uri
import android.provider.MediaStore
import androidx.collection.SimpleArrayMap
import com.hivetaxi.driver.mayshahrisabz.R
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import sound.SoundItem

class SoundPlayer(internal val context: Context) {

    /**
     * One loaded SoundPool sample: soundId comes from load, streamId is 0 until startSound stores
     * the value returned by play (or -1 once parked in nextSound), and isReplay selects endless
     * looping over a single play.
     */
    internal data class Sound(
        val soundKey: String,
        val uri: Uri,
        val soundId: Int,
        var streamId: Int,
        val isReplay: Boolean
    )

    internal val prefs = context.getSharedPreferences("soundsettings", Context.MODE_PRIVATE)
    /**
     * Maps a key to its loaded Sound so a repeated play skips reloading; access is synchronized on
     * the map because play runs on Default dispatcher threads.
     */
    private val soundCache = SimpleArrayMap<String, Sound>()
    /**
     * Holds sample ids from load until the load-complete listener claims them; the put happens
     * inside the same lock as load, so the listener's remove waits until the entry exists.
     */
    private val pendingLoads = SimpleArrayMap<Int, Sound>()

    private var scope: CoroutineScope? = null
    private var soundPool: SoundPool? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * currentSound is the stream now playing; nextSound is a looping sound a newer sound
     * interrupted, waiting to be restarted.
     */
    internal val currentSound = AtomicReference<Sound?>()
    internal val nextSound = AtomicReference<Sound?>()

    private var durationJob: Job? = null

    init {
        // The flag is written only after the whole pass in migratePreferences, so a pass that
        // throws is retried on the next construction.
        val isMigrated = prefs.getBoolean("full_migrated", false)
        if (!isMigrated) {
            val soundKeys = listOf(
                "got_new_order",
                "order_offer1",
                "order_offer2",
                "pre_order",
                "push_sound",
                "news_sound",
                "close_tariff_sound"
            )
            // Runs on its own IO scope, so release cancelling scope does not stop the migration.
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
                migratePreferences(soundKeys)
            }
        }
    }

    // Drops saved sound uris that can no longer be read, then marks the settings as migrated.
    private suspend fun migratePreferences(soundKeys: List<String>) {
        soundKeys.forEach { key ->
            val saved = prefs.getString(key, null) ?: return@forEach
            if (getSoundData(Uri.parse(saved)) == null) {
                removeSound(key)
            }
        }
        prefs.edit().putBoolean("full_migrated", true).apply()
    }

    internal fun startSound(sound: Sound) {
        // A looping sound being interrupted is parked with streamId -1 so clearCurrentSong can
        // restart it; a one-shot being interrupted is simply dropped.
        currentSound.get()?.let {
            if (it.isReplay) {
                it.streamId = -1
                nextSound.set(it)
            }
            soundPool?.apply {
                autoPause()
                stop(it.soundId)
            }
        }

        val maxVolume = getVolume()
        // Loop -1 repeats until stopped and 0 plays once, at priority 1 and normal rate; a missing
        // pool yields 0 like a failed play.
        val streamId = soundPool?.play(sound.soundId, maxVolume, maxVolume, 1, if (sound.isReplay) -1 else 0, 1.0f) ?: 0
        if (streamId == 0) {
            // On failure the whole player is rebuilt, which also empties the caches, so the
            // requested sound is not played.
            release()
            initResources()
        } else {
            sound.streamId = streamId
            currentSound.set(sound)
            if (!sound.isReplay) {
                try {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(context, sound.uri)
                    // Duration is in milliseconds; when the metadata lacks it the value is 0 and
                    // the timer fires at once.
                    val duration =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                    // Only the latest one-shot keeps a running timer.
                    durationJob?.cancel()
                    // With no scope no timer starts, and currentSound stays set until stopped.
                    durationJob = scope?.launch { clearCurrentSong(duration, sound) }
                } catch (e: IllegalArgumentException) {
                    Timber.e(e)
                } catch (e: SecurityException) {
                    Timber.e(e)
                } catch (e: NullPointerException) {
                    Timber.e(e)
                }
            }
        }
    }

    // Once a one-shot sound has finished, resumes the looping sound it interrupted.
    private suspend fun clearCurrentSong(duration: Long, sound: Sound) {
        delay(duration)
        // Data-class equality compares every field, so a sound that replaced this one, or a stop
        // that cleared it, leaves the state untouched.
        if (currentSound.get() == sound) {
            currentSound.set(null)
            nextSound.getAndSet(null)?.let { startSound(it) }
        }
    }

    fun release() {
        // After release nothing plays until initResources is called again, since scope and
        // soundPool are null.
        clearCache()
        synchronized(pendingLoads) { pendingLoads.clear() }
        currentSound.set(null)
        nextSound.set(null)
        scope?.cancel()
        scope = null
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null
        soundPool?.apply {
            currentSound.get()?.let {
                autoPause()
                stop(it.soundId)
            }
            release()
        }
        soundPool = null
    }

    fun clearCache() {
        synchronized(soundCache) { soundCache.clear() }
    }

    fun getSoundUri(soundConstant: String): Uri? {
        // A saved uri always wins over the bundled default, even if it later turns out unreadable.
        prefs.getString(soundConstant, null)?.let {
            return Uri.parse(it)
        }
        val soundId = when (soundConstant) {
            "pre_order" -> R.raw.new_pre_order
            "order_canceled" -> R.raw.order_canceled
            "order_changed" -> R.raw.order_changed
            "order_assigned" -> R.raw.order_assigned
            "change_pre_order_time" -> R.raw.change_pre_order_time
            "order_offer1" -> R.raw.offer1
            "order_offer2" -> R.raw.offer2
            "got_new_order" -> R.raw.new_order
            "push_sound" -> R.raw.push
            "news_sound" -> R.raw.push
            "close_tariff_sound" -> R.raw.driver_plan_closed
            "confirm_preorder" -> R.raw.confirm_preorder
            else -> null
        }
        // Builds an android.resource uri with the package as authority and the numeric resource id
        // as path; keys not listed give null.
        return if (soundId == null) null
        else Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.packageName)
            .path(soundId.toString())
            .build()
    }

    suspend fun getSoundData(uri: Uri): SoundItem? {
        return withContext(Dispatchers.IO) {
            // Returns null when the query returns null, finds no rows or the title is null;
            // otherwise the first row's title becomes the item's name.
            context.contentResolver.query(uri, arrayOf(MediaStore.Audio.Media.TITLE), null, null, null)
                ?.use { cursor ->
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        cursor.getString(0)?.let { shortName ->
                            return@use SoundItem(
                                -1,
                                shortName,
                                uri,
                                false
                            )
                        }
                    }
                    return@use null
                }
        }
    }

    /**
     * Defaults to full volume, 1.0, and is applied to both channels by every player.
     */
    fun getVolume(): Float = prefs.getFloat("volume", 1.0f)

    fun initResources() {
        if (scope == null) {
            // SupervisorJob keeps one failing launch from cancelling the other sound jobs.
            scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        }
        if (soundPool == null) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build()
        }
    }

    fun isPreorderSoundEnabled(): Boolean = prefs.getBoolean("is_preorder_sound_enable", true)

    /**
     * Cold flow: each collection re-reads preferences and queries every key in this fixed order,
     * emitting the title item, or null, paired with its key.
     */
    fun observeSounds() = flow {
        emit(getSoundUri("got_new_order")?.let { getSoundData(it) } to "got_new_order")
        emit(getSoundUri("pre_order")?.let { getSoundData(it) } to "pre_order")
        emit(getSoundUri("order_assigned")?.let { getSoundData(it) } to "order_assigned")
        emit(getSoundUri("order_changed")?.let { getSoundData(it) } to "order_changed")
        emit(getSoundUri("order_canceled")?.let { getSoundData(it) } to "order_canceled")
        emit(getSoundUri("order_offer1")?.let { getSoundData(it) } to "order_offer1")
        emit(getSoundUri("order_offer2")?.let { getSoundData(it) } to "order_offer2")
        emit(getSoundUri("change_pre_order_time")?.let { getSoundData(it) } to "change_pre_order_time")
        emit(getSoundUri("confirm_preorder")?.let { getSoundData(it) } to "confirm_preorder")
        emit(getSoundUri("push_sound")?.let { getSoundData(it) } to "push_sound")
        emit(getSoundUri("news_sound")?.let { getSoundData(it) } to "news_sound")
        emit(getSoundUri("close_tariff_sound")?.let { getSoundData(it) } to "close_tariff_sound")
    }

    fun play(soundKey: String, replay: Boolean = false, force: Boolean = true) {
        // With force false a new sound is ignored while one is tracked as playing.
        if (currentSound.get() != null && !force) return
        scope?.launch {
            synchronized(soundCache) { soundCache[soundKey] }?.let {
                // The cached sample is reused, but the copy takes this call's replay flag and
                // replaces the cache entry.
                it.copy(isReplay = replay).apply {
                    synchronized(soundCache) { soundCache.put(soundKey, this) }
                    startSound(this)
                }
                return@launch
            }
            val uri = getSoundUri(soundKey) ?: return@launch
            // The listener is replaced on each uncached play but finds its Sound by sample id in
            // pendingLoads, so overlapping loads each start the right sound; status 0 means the
            // load succeeded.
            soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
                val sound = synchronized(pendingLoads) { pendingLoads.remove(sampleId) } ?: return@setOnLoadCompleteListener
                if (status == 0) {
                    synchronized(soundCache) { soundCache.put(sound.soundKey, sound) }
                    startSound(sound)
                }
            }
            try {
                // A null descriptor ends the call without playing or clearing the preference.
                val assetFileDescriptor = context.contentResolver.openAssetFileDescriptor(uri, "r") ?: return@launch
                val soundId = synchronized(pendingLoads) {
                    soundPool?.load(assetFileDescriptor, 1)?.also {
                        // load returns 0 on failure, so only real sample ids are kept.
                        if (it != 0) pendingLoads.put(it, Sound(soundKey, uri, it, 0, replay))
                    }
                }
                // A null soundId, meaning no pool, is not 0, so no rebuild happens then.
                if (soundId == 0) {
                    release()
                    initResources()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                // Dropping the saved uri makes the next play of this key fall back to the bundled
                // resource.
                removeSound(soundKey)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                removeSound(soundKey)
            }
        }
    }

    fun playEndRideSound() {
        scope?.launch {
            currentSound.get()?.let {
                // The tracked SoundPool sound is stopped before the ride-end sound starts on
                // MediaPlayer.
                stopSound(it.soundKey)
            }
            mediaPlayer = MediaPlayer.create(context, R.raw.end_ride).apply {
                setVolume(getVolume(), getVolume())
                start()
            }
        }
    }

    fun playKeySound(soundKeyConstant: String, uri: Uri?) {
        // Runs on the caller's thread and does not need scope, so it works before initResources.
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = if (uri != null) {
            MediaPlayer.create(context, uri)
        } else {
            // Keys not listed here fall back to the push sound.
            val soundId = when (soundKeyConstant) {
                "got_new_order" -> R.raw.new_order
                "order_offer1" -> R.raw.offer1
                "pre_order" -> R.raw.new_pre_order
                "order_changed" -> R.raw.order_changed
                "close_tariff_sound" -> R.raw.driver_plan_closed
                else -> R.raw.push
            }
            MediaPlayer.create(context, soundId)
        }?.apply {
            setVolume(getVolume(), getVolume())
            start()
        }
    }

    fun playStartRideSound() {
        scope?.launch {
            // Waits 3000 ms; a release during the wait cancels the scope and the sound never
            // starts.
            delay(3000)
            mediaPlayer = MediaPlayer.create(context, R.raw.start_ride).apply {
                setVolume(getVolume(), getVolume())
                start()
            }
        }
    }

    fun removeSound(soundKey: String) {
        prefs.edit().remove(soundKey).apply()
    }

    fun setPreorderSoundEnabled(enable: Boolean) {
        prefs.edit().putBoolean("is_preorder_sound_enable", enable).apply()
    }

    fun saveSoundUri(key: String?, uri: Uri) {
        prefs.edit().putString(key, uri.toString()).apply()
    }

    fun setVolume(volume: Float) {
        prefs.edit().putFloat("volume", volume).apply()
    }

    fun stopAll() {
        val current = currentSound.get()
        // Tracking is cleared first so a pending clearCurrentSong no longer matches and restarts
        // nothing.
        currentSound.set(null)
        nextSound.set(null)
        durationJob?.cancel()
        durationJob = null
        soundPool?.apply {
            current?.let {
                autoPause()
                stop(it.soundId)
            }
        }
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null
    }

    fun stopSound(soundKey: String) {
        val current = currentSound.get()
        val next = nextSound.get()
        // Only a key matching the current or the parked sound is stopped; any other key returns
        // without touching the pool.
        val streamId = if (current != null && soundKey == current.soundKey) {
            val streamId = current.streamId
            currentSound.set(null)
            streamId
        } else if (next != null && soundKey == next.soundKey) {
            val streamId = next.streamId
            nextSound.set(null)
            streamId
        } else return
        soundPool?.apply {
            autoPause()
            stop(streamId)
        }
    }
}
