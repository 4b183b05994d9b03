/*
 * Pairs an optional tag with an optional Bundle of arguments.
 */
package app.args

import android.os.Bundle

class ArgsHolder(
    val tag: String?,
    val args: Bundle?
)
