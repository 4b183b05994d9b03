/*
 * Subtype of Provider2 that adds no members, only a separate type name.
 */
package app.util.factory

import app.util.provider.Provider2

interface ProviderFactory<T> : Provider2<T>
