/*
 * An interactor with no behaviour beyond what BaseInteractor provides.
 */
package start

import app.rib.api.BaseInteractor

class StartInteractor : BaseInteractor()
