package omnistudio

import lambdas.FailureCallback

/** The OmniStudio podcast's failure (FailureCallback kind 2) under the name the home cover calls. */
typealias OmniStudioFailureCallback = FailureCallback
