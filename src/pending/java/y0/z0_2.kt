/*
 * Holds two named c0_2 markers; a() returns CLOSED_EMPTY and b() returns REMOVED_TASK.
 */
package y0

import kotlinx.coroutines.internal.c0_2

class z0_2 {
    companion object {
        @JvmStatic
        fun a(): c0_2 = b
        @JvmStatic
        fun b(): c0_2 = a

        private val a = c0_2("REMOVED_TASK")
        private val b = c0_2("CLOSED_EMPTY")
    }
}
