package app.jalsaren

/**
 * Has no members; the tags factory takes it only as a constructor argument.
 */
internal class PrinonoTicketTagsModule
