// Stands in for an obfuscated name of Gson's @SerializedName annotation
// (com.google.gson.annotations.SerializedName): the JSON key a field is read from and written to.
package sh

typealias b_2 = com.google.gson.annotations.SerializedName
