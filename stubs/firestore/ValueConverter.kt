// Stand-in for Cloud Firestore's value reader (com.google.firebase:firebase-firestore), not served
// here: turns a stored field into plain values, nested maps becoming HashMaps and arrays lists.
package firestore

import com.google.firebase.firestore.FirebaseFirestore

class ValueConverter(private val firestore: FirebaseFirestore) {
    fun convert(value: Any?): Any? = when (value) {
        is Map<*, *> -> HashMap<String, Any?>().also { map ->
            value.forEach { (k, v) -> map[k.toString()] = convert(v) }
        }
        is List<*> -> ArrayList(value.map { convert(it) })
        else -> value
    }
}
