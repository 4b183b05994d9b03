/*
 * Empty marker interface; TimePickerPresenter implements it without gaining any members from it.
 */
package app.rib.api

interface BaseContract
