package money.transfer

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Empty class with no members, passed to TransferMoneyInteractorFactory.
 */
@StabilityInferred(parameters = 0)
class TransferMoneyModule
