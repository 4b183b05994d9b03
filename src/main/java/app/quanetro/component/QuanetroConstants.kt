/*
 * Empty class that the interactor factory receives and stores as its module.
 */
package app.quanetro.component

class QuanetroConstants
