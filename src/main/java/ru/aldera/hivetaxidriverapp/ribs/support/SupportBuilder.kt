/*
 * Declares a contract that supplies a SupportComponent.Builder through supportComponent().
 */
package ru.aldera.hivetaxidriverapp.ribs.support

import support.SupportComponent

interface SupportBuilder {

    interface ComponentBuilder {
        fun supportComponent(): SupportComponent.Builder
    }
}
