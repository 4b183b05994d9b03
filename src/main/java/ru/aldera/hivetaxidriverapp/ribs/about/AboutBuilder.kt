/*
 * Declares a hook that returns an AboutComponent builder.
 */
package ru.aldera.hivetaxidriverapp.ribs.about

import app.about.AboutComponent

interface AboutBuilder {

    interface ComponentBuilder {
        fun aboutComponent(): AboutComponent.Builder
    }
}
