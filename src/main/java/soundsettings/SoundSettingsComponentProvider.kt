/*
 * Exposes a builder that creates the sound settings component.
 */
package soundsettings

interface SoundSettingsComponentProvider {

    fun getBuilder(): SoundSettingsComponent.Builder
}
