// Join for an obfuscated name of AndroidX Lifecycle (served): the app's code constructs and sets
// androidx.lifecycle.v, so it hands on to MutableLiveData.
package androidx.lifecycle

typealias v<T> = MutableLiveData<T>
