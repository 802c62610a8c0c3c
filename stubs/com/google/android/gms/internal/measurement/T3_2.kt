// Stands in for an obfuscated name of the Kotlin runtime's NoWhenBranchMatchedException (thrown
// when a `when` meets a value none of its branches covers); a class, so Java code can `new` it.
package com.google.android.gms.internal.measurement

class T3_2 : NoWhenBranchMatchedException()
