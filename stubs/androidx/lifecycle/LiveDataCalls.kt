// Join for obfuscated names of AndroidX Lifecycle's LiveData setters (served): l is setValue and
// i is postValue, handed on to MutableLiveData.
package androidx.lifecycle

fun <T> MutableLiveData<T>.l(value: T) = setValue(value)

fun <T> MutableLiveData<T>.i(value: T) = postValue(value)
