/*
 * Annotation descriptor that looks up its type from the built-ins by fqName, holds stored argument
 * values and reports no source element.
 */
package app.scopes

import types.KotlinType
import descriptors.SourceElement
import constants.ConstantValue
import builtins.KotlinBuiltIns
import names.Name
import names.PackageFqName

class AnnotationDescriptorImpl(
    val builtIns: KotlinBuiltIns,
    override val fqName: PackageFqName,
    val valueArguments: Map<Name, ConstantValue<*>>
) : AnnotationDescriptor {
    public override fun getType(): KotlinType = _type.value

    // Default type of the built-in class with this fqName, resolved on first access
    private val _type = lazy(LazyThreadSafetyMode.PUBLICATION) {
        builtIns.getClassByFqName(fqName).defaultType
    }

    public override fun getAllValueArguments(): Map<Name, ConstantValue<*>> {
        return valueArguments
    }

    override fun getSource(): SourceElement = SourceElement.NO_SOURCE
}
