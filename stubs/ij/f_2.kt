// Stands in for an obfuscated name of Retrofit's @GET annotation (retrofit2.http.GET).
package ij

typealias f_2 = retrofit2.http.GET
