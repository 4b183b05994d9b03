package lornera

/**
 * Has no members. LorneRaPresenterFactory keeps an instance but never reads it.
 */
class LorneRaModule
