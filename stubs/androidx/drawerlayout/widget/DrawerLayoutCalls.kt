// Stands in for DrawerLayout's obfuscated member names as the home screen calls them: each hands on
// to the served DrawerLayout's own method.
package androidx.drawerlayout.widget

fun DrawerLayout.c() = closeDrawers()

fun DrawerLayout.p() = requestLayout()
