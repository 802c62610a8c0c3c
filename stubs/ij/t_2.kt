// Stands in for an obfuscated name of Retrofit's @Query annotation (retrofit2.http.Query).
package ij

typealias t_2 = retrofit2.http.Query
