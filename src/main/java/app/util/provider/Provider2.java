/*
 * Supplies a value of type T on demand through one no-argument get.
 */
package app.util.provider;

public interface Provider2<T> {
    T get();
}
