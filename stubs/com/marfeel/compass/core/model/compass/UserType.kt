// Stand-in for the Marfeel Compass SDK (not served): the kind of user a page view is sent for.
package com.marfeel.compass.core.model.compass

sealed class UserType {
    object Anonymous : UserType()
    object Logged : UserType()
    object Paid : UserType()
}
