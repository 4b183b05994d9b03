/*
 * Dagger factory that takes a SoundPlayer from its provider on every get call and builds a new
 * SoundSettingsInteractor with it.
 */
package soundsettings

import dagger.internal.Factory

import javax.inject.Provider

import sound2.SoundPlayer

class SoundSettingsInteractorFactory(
    private val module: SoundSettingsStabilityMarker,
    private val soundPlayerProvider: Provider<SoundPlayer>
) : Factory<SoundSettingsInteractor> {

    override fun get(): SoundSettingsInteractor {
        val soundPlayer = soundPlayerProvider.get()

        return SoundSettingsInteractor(soundPlayer)
    }
}
