/*
 * Declares a hook that returns an OptionsComponent builder.
 */
package ru.aldera.hivetaxidriverapp.ribs.options

import options.OptionsComponent

interface OptionsBuilder {
    interface ComponentBuilder {
        fun optionsComponent(): OptionsComponent.Builder
    }
}
