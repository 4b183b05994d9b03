/*
 * Wraps a float flow and re-emits each value times 100, rounded to the nearest integer, e.g. 0.756
 * becomes 76.
 */
package soundsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

import kotlin.math.roundToInt

class SoundVolumeFlow(private val upstream: Flow<Float>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect {
            collector.emit((it * 100).roundToInt())
        }
    }
}
