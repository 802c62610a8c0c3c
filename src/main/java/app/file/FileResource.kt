/*
 * Wraps an existing File as a Resource that reports size 1 and does nothing on recycle.
 */
package app.file

import app.engine.Resource
import java.io.File
import kotlin.jvm.internal.c_2

class FileResource constructor(val file: File) : Resource<File> {

    init {
        c_2.f(file, "Argument must not be null")
    }

    override fun getSize(): Int {
        return 1
    }

    override fun recycle() {
        // No-op
    }

    override fun get(): File {
        return file
    }

    /**
     * Returns the runtime class of the file instance, which can be a File subclass.
     */
    override fun getResourceClass(): Class<File> = file.javaClass

}
