// Join for obfuscated names of AndroidX Lifecycle's LiveData calls (served): l is setValue, i is
// postValue, f is observeForever and d is getValue, handed on to LiveData.
package androidx.lifecycle

fun <T> MutableLiveData<T>.l(value: T) = setValue(value)

fun <T> MutableLiveData<T>.i(value: T) = postValue(value)

fun <T> LiveData<T>.f(observer: Observer<in T>) = observeForever(observer)

fun <T> LiveData<T>.d(): T? = value
