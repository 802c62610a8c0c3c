// Stands in for an obfuscated name of Retrofit's call response type (retrofit2.Response).
package gj

typealias v<T> = retrofit2.Response<T>
