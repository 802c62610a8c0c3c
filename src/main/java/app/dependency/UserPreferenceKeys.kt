/*
 * Holds two untyped slots, primary and secondary, and each instance method casts them to the types
 * it needs, so one instance serves only the methods whose casts match what it was built with; any
 * other call fails at a cast. apply submits a task to the executor in primary and returns a
 * SettableResult tied to that submission. findRecord looks a class up through the finder in
 * primary and reads it with the resolver in secondary. The two query methods read the dependency
 * table of the work database in primary. The remaining callbacks forward to primary or update the
 * object in secondary under its lock.
 */
package app.dependency

import android.database.Cursor
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase_Impl
import charsets.CharsetHolder
import classdata.ClassRecord
import classdata.ClassRecordFinder
import classids.ClassIdFactory
import com.google.android.gms.internal.ads.CI
import com.google.android.gms.internal.ads.CS
import com.google.android.gms.internal.ads.Cv
import com.google.android.gms.internal.ads.DI
import com.google.android.gms.internal.ads.J9_2
import com.google.android.gms.internal.ads.Tv
import com.google.android.gms.internal.ads.ce_2
import com.google.android.gms.internal.ads.h70
import com.google.android.gms.internal.ads.iU
import com.google.firebase.Timestamp
import futures.AsyncTransform
import futures.SettableResult
import futures.TaskExecutor
import futures.TaskInput
import java.util.Date
import kotlinclass.ClassFinding
import kotlinclass.ClassResolver
import metadata.MetadataVersions
import names.ClassId
import org.json.JSONObject
import records.RecordEntry
import reflection.ReflectClass
import reflection.ReflectClassFinder
import sqlite.BoundQuery
import sqlite.SqlDatabase

class UserPreferenceKeys : ce_2, iU, AsyncTransform, ClassRecordFinder {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Stores tv as primary and container as secondary, the pairing zza_3 reads back.
     */
    constructor(tv: Tv, container: ViewGroup) {
        primary = tv
        secondary = container
    }

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /** Stores the two values in reversed order. */
    constructor(secondary: Any?, primary: Any?, swapped: Boolean) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Leaves both slots null, so every method that casts a slot fails until the fields are
     * assigned.
     */
    constructor()

    /**
     * The SettableResult is returned at once; the task, built from this object, the result and the
     * request, goes to the executor in primary, and the future from submit becomes the result's
     * source.
     */
    override fun apply(input: Any?): Any? {
        // Any input other than a TaskInput throws ClassCastException here.
        val request = input as TaskInput
        val result = SettableResult()
        val task = h70(this, result, request, 2, false)
        result.setSource((primary as TaskExecutor).submit(task))
        return result
    }

    override fun findRecord(classId: ClassId): ClassRecord? {
        val resolver = secondary as ClassResolver
        // The metadata version comes from the resolver's component configuration and is passed to
        // the lookup.
        val version = MetadataVersions.forConfiguration(resolver.getComponents().configuration)
        val result = ClassFinding.findKotlinClass(primary as ReflectClassFinder, classId, version)
        // A class id with no matching class gives null rather than an exception.
        if (result == null) {
            return null
        }
        // The outcome of this comparison is not used.
        ClassIdFactory.classIdOf((result as ReflectClass).klass).equals(classId)
        return resolver.readClassData(result)
    }

    override fun c(event: MotionEvent) {
        (primary as View.OnTouchListener).onTouch(null, event)
    }

    /** Returns the ids of the work specs that depend on the given prerequisite. */
    fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String?> {
        val query = BoundQuery.obtain(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // Binding NULL makes prerequisite_id=? match no row, since an SQL comparison with NULL is
        // never true, so a null id yields an empty list.
        if (prerequisiteId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, prerequisiteId)
        }
        val database: SqlDatabase = primary as WorkDatabase_Impl
        // The main-thread check runs before any query is issued.
        database.assertNotMainThread()
        val cursor: Cursor = database.query(query)
        try {
            // Presized from the row count; column 0 is work_spec_id and may hold null.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            // Runs on both success and exception, so the cursor is closed and the query released
            // once per call.
            cursor.close()
            query.release()
        }
    }

    /** Returns whether every prerequisite of the given work spec has succeeded. */
    fun hasCompletedPrerequisites(workSpecId: String?): Boolean {
        // COUNT(*)=0 gives 1 when no prerequisite of the spec is in a state other than 2, else 0:
        // with prerequisites in states 2 and 1 the count is 1 and the method returns false, while
        // a spec with no dependency rows gives count 0 and returns true.
        val query = BoundQuery.obtain(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        // A null id matches no dependency row, so the count is 0 and the method returns true.
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database: SqlDatabase = primary as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor: Cursor = database.query(query)
        try {
            // An empty cursor is treated as false.
            return if (cursor.moveToFirst()) cursor.getInt(0) != 0 else false
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Walks the keys from index 0 up to the count in keys.d and stops at the first key whose value
     * in the map from zzk is non-null, then calls onClick on primary with secondary as the view;
     * with a null map, zero keys or no hit, nothing happens.
     */
    override fun zza_3() {
        val keys: CS = Cv.o
        // primary must be a J9_2, a Tv and a View.OnClickListener at once for the casts here and
        // below to hold.
        val source = primary as J9_2
        val map = (source as Tv).zzk()
        if (map != null) {
            val size = keys.d
            var i = 0
            var value: Any?
            do {
                if (i >= size) {
                    return
                }
                value = map.get(keys.get(i) as String)
                i++
            } while (value == null)
            (source as View.OnClickListener).onClick(secondary as ViewGroup)
        }
    }

    /**
     * Under the lock of secondary, clears its d, puts primary at the head of its c and calls a()
     * only when e equals 1; the result argument is ignored.
     */
    override fun zzb(result: Any?) {
        val queue = secondary as DI
        synchronized(queue) {
            queue.d = null
            queue.c.addFirst(primary as CI)
            if (queue.e == 1) {
                queue.a()
            }
        }
    }

    override fun zzc(): JSONObject? {
        return (primary as Tv).zzp()
    }

    override fun zzd(): JSONObject? {
        return (primary as Tv).zzq()
    }

    /**
     * Unlike zzb, this only clears d and does not put primary back into c.
     */
    override fun zza(e: Throwable) {
        val queue = secondary as DI
        synchronized(queue) {
            queue.d = null
        }
    }

    companion object {
        @JvmStatic
        fun encodeBase64(string: String): String {
            // Flag 0 is Base64.DEFAULT, so the output is padded and carries line terminators.
            val bytes = string.toByteArray(CharsetHolder.defaultCharset)
            return Base64.encodeToString(bytes, 0)
        }

        @JvmStatic
        fun buildAccountKey(idrefStr: String, m2accountStr: String): String {
            // The account part comes first: ("7", "acc") gives "acc|7".
            return m2accountStr + "|" + idrefStr
        }

        @JvmStatic
        fun createRecord(
            timestamp: Timestamp?,
            createdFromStr: String,
            flag: Boolean,
            numericValue: Long?,
            firstText: String?,
            secondText: String?,
            thirdText: String?
        ): RecordEntry {
            // A null timestamp falls back to the current time; the second Timestamp(Date()) is
            // taken separately, so the two times can differ slightly.
            val created = timestamp ?: Timestamp(Date())
            return RecordEntry(
                created, 1, createdFromStr, Timestamp(Date()), flag, numericValue,
                firstText, secondText, thirdText
            )
        }
    }
}
