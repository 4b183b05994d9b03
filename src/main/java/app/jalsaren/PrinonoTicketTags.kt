/*
 * Component exposing PrinonoTicketTagsPresenter; its builder accepts a nullable tag list and a
 * listener before building.
 */
package app.jalsaren

import app.rib.api.Component

interface PrinonoTicketTags : Component<PrinonoTicketTagsPresenter> {
    interface Builder {
        fun withTags(tags: List<String>?): Builder
        fun withListener(listener: PrinonoTicketTagsPresenter.PrinonoTicketTagsListener): Builder
        fun build(): PrinonoTicketTags
    }
}
