/*
 * Declares a hook that returns a DebugComponent builder.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug

import app.debug.DebugComponent

interface DebugBuilder {

    interface ComponentBuilder {
        fun debugComponent(): DebugComponent.Builder
    }
}
