/*
 * Empty class passed to domain-level factories and required by ServiceProvider's SoundPlayer
 * branch.
 */
package app.di.modules

class DomainModule
