/*
 * Lets any implementer hand out a QuanetroMenuComponent.Builder through its single method.
 */
package app.quanetro.menu

import taximetermenurib.QuanetroMenuComponent

interface HasQuanetroMenuBuilder {
    fun menuBuilder(): QuanetroMenuComponent.Builder
}
