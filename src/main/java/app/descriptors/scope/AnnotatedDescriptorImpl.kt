/*
 * Hands its PackageFragmentScope to the RequestHelper constructor and implements AnnotationOwner
 * without adding members.
 */
package app.descriptors.scope

import app.dispatch.RequestHelper
import app.scopes.AnnotationOwner
import app.scopes.PackageFragmentScope

class AnnotatedDescriptorImpl(
    annotations: PackageFragmentScope,
    appLogger: AppLogger
) : RequestHelper(annotations), AnnotationOwner
