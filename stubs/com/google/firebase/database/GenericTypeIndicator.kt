// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here.
package com.google.firebase.database

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Subclassed as `object : GenericTypeIndicator<List<X>>() {}` so the type argument survives at
 * runtime; DataSnapshot.getValue reads it from the subclass.
 */
abstract class GenericTypeIndicator<T> {
    internal val type: Type
        get() {
            var cls: Class<*> = javaClass
            while (cls.superclass != GenericTypeIndicator::class.java) {
                cls = cls.superclass
            }
            val superType = cls.genericSuperclass
            require(superType is ParameterizedType) { "GenericTypeIndicator needs a type argument" }
            return superType.actualTypeArguments[0]
        }
}
