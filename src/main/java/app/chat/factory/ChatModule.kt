/*
 * Empty class with no members; ChatSessionFactory takes an instance as its module argument.
 */
package app.chat.factory

class ChatModule
