package app.util.factory

import app.util.provider.Provider2

/**
 * Subtype of Provider2 that adds no members, only a distinct type name.
 */
interface ValueFactory<T> : Provider2<T>
