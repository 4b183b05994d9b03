/*
 * Empty class passed to the interactor provider's constructor.
 */
package app.news

class NewsModule {
}
