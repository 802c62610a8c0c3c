// Stand-in for Cloud Firestore's field path (com.google.firebase:firebase-firestore), not served
// here: names one field of a document, dotted for nested fields.
package firestore

class DocumentFieldPath private constructor(val path: String) {
    companion object {
        @JvmStatic
        fun fromString(path: String): DocumentFieldPath = DocumentFieldPath(path)
    }
}
