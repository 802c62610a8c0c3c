/*
 * Implements a one-argument function whose behaviour depends on requiredLevel. Level 0 builds an
 * array-of-String type from the module's built-ins, level 1 starts a back gesture on an
 * OnBackPressedDispatcher, and any other value resolves a Java field of a LazyJavaScope into a
 * property descriptor. Both descriptor and the argument are cast unchecked to the types each
 * branch needs, so a mismatch throws ClassCastException. The field branch records every property
 * it builds in the resolver cache.
 */
package app.scopes

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedDispatcher
import builtins.BuiltInNames
import builtins.KotlinBuiltIns
import builtins.UnsignedTypeChecks
import descriptors.ModuleDescriptor
import descriptors.PropertyDescriptor
import descriptorutils.DescriptorBuiltIns
import errors.ErrorTypes
import initializers.PropertyInitializerProvider
import javadescriptors.JavaPropertyDescriptor
import javaresolve.JavaResolverComponents
import javatypes.JavaTypeResolver
import lazyjava.LazyJavaScope
import lazyjava.resolveAnnotations
import names.Name
import typeattributes.TypeAttributesFactory
import typecheck.TypeCheckers
import types.TypeNullability
import types.TypeUsage
import visibility.VisibilityConverter

/**
 * Single-argument function shared by several call sites; [requiredLevel] selects which body runs
 * against [descriptor].
 */
class DescriptorResolver(val descriptor: Any?, private val requiredLevel: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        // Only the last branch assigns result; the first two return directly.
        var result: Any? = null
        when (requiredLevel) {
            0 -> {
                val module = p1 as ModuleDescriptor
                // The element type comes from descriptor's built-ins, while the array type comes
                // from the module's built-ins.
                return module.builtIns.getArrayType((descriptor as KotlinBuiltIns).stringType)
            }

            1 -> {
                val backEvent = p1 as BackEventCompat
                // p1 must be a BackEventCompat, and descriptor must be the dispatcher that owns
                // the callbacks.
                val dispatcher = descriptor as OnBackPressedDispatcher
                // The last enabled callback handles the started back gesture
                val callback = dispatcher.onBackPressedCallbacks.lastOrNull { it.isEnabled }
                // inProgressCallback is set even when no callback is enabled. In that case it
                // becomes null and no start event is sent.
                dispatcher.inProgressCallback = callback
                callback?.handleOnBackStarted(backEvent)
                return Unit
            }

            else -> {
                val name = p1 as Name
                val scope = descriptor as LazyJavaScope
                val mainScope = scope.mainScope
                // When a main scope exists, the lookup is delegated to it entirely and no new
                // descriptor is built here.
                if (mainScope != null) {
                    result = mainScope.declaredField(name) as PropertyDescriptor?
                } else {
                    val field = scope.declaredMemberIndex().findFieldByName(name)
                    // Missing fields and enum entries yield null.
                    if (field != null && !field.isEnumEntry) {
                        // A non-final Java field maps to a var property.
                        val isVar = !field.isFinal
                        val context = scope.context
                        val annotations = resolveAnnotations(context, field)
                        val owner = scope.ownerDescriptor
                        val visibility = VisibilityConverter.convert(field.visibility)
                        val fieldName = field.name
                        val components = context.components as JavaResolverComponents
                        // The last flag marks a possible compile-time constant, which only a final
                        // field with a constant initializer can be.
                        val property = JavaPropertyDescriptor.create(
                            owner,
                            annotations,
                            visibility,
                            isVar,
                            fieldName,
                            components.sourceElementFactory.source(field),
                            field.isFinal && field.hasConstantInitializer
                        )
                        property.initialize(null, null, null, null)
                        val javaType = field.type
                        val attributes = TypeAttributesFactory.forUsage(TypeUsage.COMMON)
                        val type = (context.typeResolver as JavaTypeResolver).transformJavaType(javaType, attributes)
                        if ((KotlinBuiltIns.isPrimitiveType(type) ||
                                KotlinBuiltIns.isConstructedFromClass(type, BuiltInNames.FqNames.string)) &&
                            field.isFinal
                        ) {
                            field.hasConstantInitializer
                        }
                        property.setType(type, emptyList(), scope.dispatchReceiverParameter, null, emptyList())
                        val propertyType = property.type
                        // Only read-only properties of nullable, primitive, String, Number, Any
                        // or unsigned type get a compile-time initializer
                        if (!property.isVar && !ErrorTypes.isError(propertyType)) {
                            // acceptsNullable is checked first, so any nullable type qualifies
                            // without the built-in comparisons.
                            val recordInitializer = TypeNullability.acceptsNullable(propertyType) ||
                                DescriptorBuiltIns.of(property).let { builtIns ->
                                    KotlinBuiltIns.isPrimitiveType(propertyType) ||
                                        TypeCheckers.DEFAULT.equalTypes(builtIns.stringType, propertyType) ||
                                        TypeCheckers.DEFAULT.equalTypes(
                                            builtIns.getBuiltInClassByName("Number").defaultType,
                                            propertyType
                                        ) ||
                                        TypeCheckers.DEFAULT.equalTypes(builtIns.anyType, propertyType) ||
                                        UnsignedTypeChecks.isUnsigned(propertyType)
                                }
                            // For example, a final String field arrives here with
                            // recordInitializer true and receives a provider built with level 1.
                            if (recordInitializer) {
                                property.setInitializer(null, PropertyInitializerProvider(scope, field, property, 1))
                            }
                        }
                        // The property is cached whether or not an initializer was attached.
                        components.resolverCache.recordField(field, property)
                        result = property
                    }
                }
                // Null when the field is absent or an enum entry, or when the main scope found
                // nothing.
                return result
            }
        }
    }
}
