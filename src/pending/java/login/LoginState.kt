/*
 * Login component built on LoginViewModel, with a Builder that produces instances.
 */
package login

import app.rib.api.Component

interface LoginState : Component<LoginViewModel> {

    interface Builder {
        fun build(): LoginState
    }
}
