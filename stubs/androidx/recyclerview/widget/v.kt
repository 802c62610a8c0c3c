// Stands in for an obfuscated name of RecyclerView's LinearSnapHelper (served): a = attachToRecyclerView.
package androidx.recyclerview.widget

class v : LinearSnapHelper() {
    fun a(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)
}
