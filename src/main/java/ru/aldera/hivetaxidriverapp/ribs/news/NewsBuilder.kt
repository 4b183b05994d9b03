/*
 * Declares a hook that returns a NewsComponent builder.
 */
package ru.aldera.hivetaxidriverapp.ribs.news

import app.news.NewsComponent

interface NewsBuilder {

    interface ComponentBuilder {
        fun newsComponent(): NewsComponent.Builder
    }
}
