// Stands in for an obfuscated name of Retrofit's @Url annotation (retrofit2.http.Url).
package ij

typealias y_2 = retrofit2.http.Url
