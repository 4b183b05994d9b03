package app.chat.factory

import app.rib.api.Component

/**
 * Компонент чата, предоставляющий ChatInteractor.
 */
interface ChatComponent :  Component<ChatInteractor> {

    /**
     * Билдер компонента: принимает id водителя и url.
     */
    interface  ChatSessionBuilder {
        fun setDriverId(driverId: Long): ChatSessionBuilder

        fun setUrl(url: String): ChatSessionBuilder


        fun build(): ChatComponent
    }
}
