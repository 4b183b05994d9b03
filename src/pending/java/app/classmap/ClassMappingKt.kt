/*
 * Extension helpers that turn a KClass into a java.lang.Class by reading jClass from the Kotlin
 * runtime's internal ClassBasedDeclarationContainer. getJavaClass returns that class as it is, so
 * primitive classes stay primitive, while getJavaObjectType swaps them for their boxed wrappers.
 */
package app.classmap

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

public inline fun <T : Any> KClass<T>.getJavaClass (): Class<T> {
    // The cast throws ClassCastException for a KClass that is not backed by
    // ClassBasedDeclarationContainer.
    val c = (this as ClassBasedDeclarationContainer).jClass
    @Suppress("UNCHECKED_CAST") (return@getJavaClass c as Class<T>)
}

/**
 * Returns the java.lang.Class for the given [KClass].
 * For primitive types the matching wrapper class is returned,
 * e.g. `int` gives [java.lang.Integer] and `void` gives [java.lang.Void].
 */
public inline fun <T : Any> KClass<T>.getJavaObjectType (): Class<T> {
    @Suppress("UNCHECKED_CAST")
    var wrappedJavaClass: Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>
    // Non-primitive classes such as String or Integer return unchanged.
    if (!wrappedJavaClass.isPrimitive) {
        return wrappedJavaClass
    }

    wrappedJavaClass = (when (wrappedJavaClass.name) {
        "boolean" -> java.lang.Boolean::class.javaObjectType
        "byte" -> java.lang.Byte::class.javaObjectType
        "char" -> java.lang.Character::class.javaObjectType
        "double" -> java.lang.Double::class.javaObjectType
        "float" -> java.lang.Float::class.javaObjectType
        "int" -> java.lang.Integer::class.javaObjectType
        "long" -> java.lang.Long::class.javaObjectType
        "short" -> java.lang.Short::class.javaObjectType
        "void" -> java.lang.Void::class.java
        else -> wrappedJavaClass
    }) as Class<T>
    return (wrappedJavaClass)
}
