/*
 * Empty class with no members; HomeInteractorFactory receives an instance as its module.
 */
package app.home.di

class HomeModule
