// Stands in for an obfuscated name of Gson's @SerializedName annotation
// (com.google.gson.annotations.SerializedName): the JSON key a field is read from and written to.
package sh

typealias FieldAlias = com.google.gson.annotations.SerializedName
