/*
 * Bundles many unrelated small jobs into one holder: an integer type picks the job, and the two
 * untyped slots, primary and secondary, carry the objects that job needs. The jobs include a
 * cross-process file lock, a timestamp search over MPEG program stream packs, a Volley retry
 * policy and listeners, Room preference access, event-message serialization, crash-report sending
 * and building a "Name{a=b, ...}" string. Each constructor sets type and fills the slots for one
 * job. Each method then casts the slots to the types its job expects, so calling a method on a
 * holder built for another job throws ClassCastException. Only onResponse, onErrorResponse and
 * toString branch on type themselves.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.util.Log
import android.util.LruCache
import android.util.Pair
import androidx.core.provider.FontsContractCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.model.Preference
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.google.android.datatransport.runtime.time.Clock as TimeSource
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks as TaskUtils
import com.google.common.collect.ImmutableList as FrozenList
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements several unrelated callback interfaces so one instance can be handed out as whichever
 * listener its job needs.
 */
class TaggedHolder() : ConnectionFactory, Response.Listener<Any?>, SettingsContinuation, InstanceProvider, RetryPolicy, Response.ErrorListener {
    // Selects the role of this holder; primary and secondary hold the values that role needs
    var type: Int = 18
    var primary: Any? = null
    /**
     * unmodifiableMap also uses this slot as a cache, where null means the snapshot has not been
     * built yet.
     */
    var secondary: Any? = null

    companion object {
        /**
         * Creates or opens the lock file in the app's files directory and blocks until it holds an
         * exclusive lock on the whole channel. On success it returns a type 22 holder with the
         * channel in primary and the lock in secondary, the layout releaseLock expects. On
         * IOException, Error or OverlappingFileLockException it logs, closes what it opened and
         * returns null, so callers must be ready to go on without the lock.
         */
        fun acquireFileLock(context: Context): TaggedHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            // The try expression only yields a value when something is caught; success returns
            // from inside it.
            val cause: Throwable = try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel!!.lock()
                return TaggedHolder(22, channel, lock)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", cause)
            // Each cleanup has its own try, so a failed release still lets the channel close; lock
            // is null when lock() itself threw.
            try { lock?.release() } catch (e: IOException) {}
            try { channel?.close() } catch (e: IOException) {}
            return null
        }
    }

    constructor(i: Int, p: Any?, s: Any?) : this() {
        this.type = i
        this.primary = p
        this.secondary = s
    }

    /**
     * The argument order is the reverse of the (Int, Any?, Any?) constructor: the first object
     * goes to secondary and the second to primary.
     */
    constructor(obj: Any?, value: Any?, i: Int) : this() {
        this.type = i
        this.secondary = obj
        this.primary = value
    }

    // Collects "name=value" entries for the given instance's string form
    constructor(instance: Any) : this() {
        this.type = 16
        Preconditions.checkNotNull(instance)
        this.secondary = instance
        // toString renders this list only while type stays 16.
        this.primary = ArrayList<String>()
    }

    constructor(aVar: ConfigPair) : this() {
        this.type = 14
        this.primary = false
        ConfigPair.DEFAULT
        // The false set just above is overwritten here, so primary ends as the pair's first value.
        this.primary = aVar.first
        this.secondary = aVar.second
    }

    /**
     * Type 9 keeps an identity-based set, whose members are compared by reference and not by
     * equals. Every other type gets a StatementAdapter, which runInTransaction casts to an
     * EntityInsertionAdapter.
     */
    constructor(database: RoomDatabase, t: Int) : this() {
        this.type = t
        if (t != 9) {
            this.primary = database
            this.secondary = StatementAdapter(this, database, 1)
        } else {
            this.primary = database
            this.secondary = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        }
    }

    /**
     * variant is ignored, so both TimestampAdjuster constructors build the same type 8 search
     * holder.
     */
    constructor(adjuster: TimestampAdjuster, variant: Int) : this(adjuster)

    constructor(adjuster: TimestampAdjuster) : this() {
        this.type = 8
        this.primary = adjuster
        // This is the reusable scratch buffer that newConnection refills and onReady empties.
        this.secondary = ParsableByteArray()
    }

    constructor(i: Int) : this() {
        this.type = i
        // 20 gets two counters and 7 gets the streams serialize uses. 14 sets primary to false,
        // while 11, 12 and 21 leave both slots null. Any other type, for example 3, gets a
        // HashMap, which unmodifiableMap later copies.
        when (i) {
            20 -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
            7 -> {
                this.primary = ByteArrayOutputStream(512)
                // The data stream writes into the byte stream in primary, so serialize resets
                // primary and reads the result back from it.
                this.secondary = DataOutputStream(primary as ByteArrayOutputStream)
            }
            14, 11, 12, 21 -> {
                if (i == 14) this.primary = false
            }
            else -> {
                this.primary = HashMap<Any, Any>()
            }
        }
    }

    constructor(executor: Handler, s: AudioRendererEventListener) : this() {
        this.type = 5
        this.primary = executor
        this.secondary = s
    }

    constructor(application: RbtPlusApplication) : this() {
        this.type = 24
        this.secondary = application
        // LruCache with no sizeOf override counts each entry as 1, so the cache holds at most 100
        // entries.
        this.primary = LruCache<Any, Any>(100)
    }

    constructor(m: ItemGroup, targetArray: IntArray) : this() {
        this.type = 3
        this.primary = FrozenList.copyOf(m)
        this.secondary = targetArray
    }

    constructor(first: Endpoint, second: Endpoint) : this() {
        this.type = 17
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
        this.primary = first
        this.secondary = second
    }

    /**
     * Peeks up to 20000 bytes from the current peek position and scans them for pack headers. Each
     * readable SCR is adjusted by the TimestampAdjuster in primary and compared with
     * targetTimestamp. If the first SCR is already past the target, the result is overestimated at
     * searchPosition. If a later one passes it, the target is found at the previous SCR. An SCR
     * within 100000 below the target is a hit at the current position.
     */
    override fun newConnection(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
        val searchPosition = input.peekPosition
        // Example: length 50000 with peek position 45000 leaves 5000 bytes to search.
        val bytesToSearch = Math.min(20000L, input.length - searchPosition).toInt()
        (secondary as ParsableByteArray).reset(bytesToSearch)
        input.peekFully((secondary as ParsableByteArray).data, 0, bytesToSearch)
        val buffer = secondary as ParsableByteArray
        var lastPackEnd = -1
        var lastScrStart = -1
        // Sentinel meaning no SCR has been read yet.
        var lastScrTimestamp = -9223372036854775807L
        while (true) {
            // Fewer than 4 bytes cannot hold a start code, so the scan ends: underestimated at the
            // end of the last complete pack if any SCR was seen, otherwise no timestamp.
            if (buffer.limit() - buffer.position < 4) {
                return if (lastScrTimestamp != -9223372036854775807L) {
                    TimestampSearchResult.underestimatedResult(lastScrTimestamp, searchPosition + lastPackEnd)
                } else {
                    TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
                }
            }
            // Pack header start code
            if (ByteReader.peekInt(buffer.data, buffer.position) != 442) {
                // Resynchronises one byte at a time until a pack header lines up.
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scr = PsTimestampReader.readScr(buffer)
            // A pack whose SCR cannot be read is not compared but is still skipped below, so the
            // scan moves forward.
            if (scr != -9223372036854775807L) {
                val adjusted = (primary as TimestampAdjuster).adjustTsTimestamp(scr)
                if (adjusted > targetTimestamp) {
                    return if (lastScrTimestamp == -9223372036854775807L) {
                        TimestampSearchResult.overestimatedResult(adjusted, searchPosition)
                    } else {
                        TimestampSearchResult.targetFoundResult(searchPosition + lastScrStart)
                    }
                }
                // adjustTsTimestamp returns microseconds, so this tolerance is 100000 of them.
                // Example: target 5000000 and adjusted 4950000 gives 5050000 > target, which
                // counts as found.
                if (100000L + adjusted > targetTimestamp) {
                    return TimestampSearchResult.targetFoundResult(searchPosition + buffer.position)
                }
                // Records where this SCR's data ended, used as the found position if the next SCR
                // overshoots.
                lastScrStart = buffer.position
                lastScrTimestamp = adjusted
            }
            // Skip the rest of the pack: header, optional system header and PES packets
            val bufferLimit = buffer.limit()
            // The label lets the system-header branch leave the skip early while still recording
            // lastPackEnd below.
            run skipPack@{
                // The rest of the pack header needs 10 bytes: 9 are skipped, then a byte whose low
                // 3 bits give 0 to 7 stuffing bytes.
                if (bufferLimit - buffer.position < 10) {
                    buffer.setPosition(bufferLimit)
                } else {
                    buffer.skipBytes(9)
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.limit() - buffer.position < stuffingLength) {
                        buffer.setPosition(bufferLimit)
                    } else {
                        buffer.skipBytes(stuffingLength)
                        if (buffer.limit() - buffer.position >= 4) {
                            // System header start code
                            if (ByteReader.peekInt(buffer.data, buffer.position) == 443) {
                                buffer.skipBytes(4)
                                // The two-byte length counts the system header bytes that follow
                                // it.
                                val headerLength = buffer.readUnsignedShort()
                                if (buffer.limit() - buffer.position < headerLength) {
                                    buffer.setPosition(bufferLimit)
                                    return@skipPack
                                }
                                buffer.skipBytes(headerLength)
                            }
                            while (true) {
                                if (buffer.limit() - buffer.position < 4) {
                                    break
                                }
                                val startCode = ByteReader.peekInt(buffer.data, buffer.position)
                                // Stops at another pack header, at code 441, or when the first
                                // three bytes are not the 0x000001 start-code prefix.
                                if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1) {
                                    break
                                }
                                buffer.skipBytes(4)
                                if (buffer.limit() - buffer.position < 2) {
                                    buffer.setPosition(bufferLimit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                // Clamped, so a packet length running past the peeked data just
                                // ends the scan at the limit.
                                buffer.setPosition(Math.min(buffer.limit(), buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(bufferLimit)
                        }
                    }
                }
            }
            // Stored relative to searchPosition, as are all the result positions.
            lastPackEnd = buffer.position
        }
    }

    /**
     * Timeout and retry count both come from the wrapped RetryPolicy in primary.
     */
    override fun getCurrentTimeout(): Int {
        return (primary as RetryPolicy).currentTimeout
    }

    override fun getCurrentRetryCount(): Int {
        return (primary as RetryPolicy).currentRetryCount
    }

    /**
     * Swaps the scratch buffer's data for an empty array, dropping the array newConnection filled.
     */
    override fun onReady() {
        val buffer = secondary as ParsableByteArray
        val data = Util.EMPTY_BYTE_ARRAY
        buffer.reset(data, data.size)
    }

    /**
     * The token is cleared before any check so the next attempt does not reuse it. A 401 for the
     * current account drops the cached extra and goes to the wrapped strategy, which counts it.
     * Other 4xx errors, or reaching a retry count of 1, rethrow. Anything else goes to the wrapped
     * strategy.
     */
    override fun retry(t: VolleyError) {
        val response = t.networkResponse
        if (response != null) {
            // The request's attachment carries the auth token that was sent with the failed call.
            val failedAuthToken = (secondary as AuthRequest).attachment as String?
            (secondary as AuthRequest).attachment = null
            val statusCode = response.statusCode

            if (statusCode == 401 && failedAuthToken != null) {
                val flags = FeatureFlags.instance
                // The cache is only touched when the failed token is still the cached one, so a
                // token that was already replaced stays.
                if (failedAuthToken == flags.getCached().accessToken) {
                    synchronized(flags) {
                        val currentResult = flags.getCached()
                        // The cache is re-read under the lock and rebuilt from its method and
                        // value alone, which drops the token; an entry that already has no token
                        // is kept as is.
                        flags.cachedResult = if (currentResult.accessToken != null) {
                            CachedResult(currentResult.getMethod(), currentResult.value)
                        } else {
                            currentResult
                        }
                    }
                }
                (primary as RetryPolicy).retry(t)
                return
            }
            if (statusCode >= 400 && statusCode < 500) {
                throw t
            }
        }

        // POST requests are never handed to the wrapped policy: the error propagates instead.
        if ((secondary as AuthRequest).method == Request.Method.POST) {
            throw t
        }

        (primary as RetryPolicy).retry(t)
    }

    override fun onResponse(obj: Any?) {
        // Type 25 shows the result paired with the promotion item in primary; any other type
        // records the screen and applies the song in primary.
        if (type != 25) {
            val contact = obj as ContactData
            val fragment: Fragment = secondary as UploadUgcFragment
            val flag = UploadUgcFragment.stateFlag
            AnalyticsTracker.trackScreen(fragment.requireFragmentManager())
            (secondary as UploadUgcFragment).applyPreferences(primary as Song)
        } else {
            val info = obj as ItemInfo
            (secondary as BaseResultFragment).showResult(Pair((primary as PromotionItem), info))
        }
    }

    /**
     * Resolves both lazy values on every call and builds a fresh ContextComponent from them.
     */
    override fun get(): Any {
        val context = (primary as LazyValue).get() as Context
        val clock = (secondary as LazyValue).get()
        return ContextComponent(context, clock as TimeSource)
    }

    override fun onErrorResponse(c: VolleyError) {
        if (type != 10) {
            if (type != 25) {
                val fragment: Fragment = secondary as UploadUgcFragment
                val flag = UploadUgcFragment.stateFlag
                AnalyticsTracker.trackScreen(fragment.requireFragmentManager())
                (secondary as UploadUgcFragment).applyPreferences(primary as Song)
            } else {
                (secondary as BaseResultFragment).showError(c)
            }
        } else {
            // Type 10 moves the in-flight request for this key to the batched map with its error
            // attached.
            val batcher = secondary as RequestBatcher
            val key = primary as String?
            val request = batcher.inFlight.remove(key) as BatchedRequest?
            if (request != null) {
                request.error = c
                batcher.batched.put(key, request)

                // Only one delayed flush is scheduled at a time, so errors that arrive within 100
                // ms share one post.
                if (batcher.pendingRunnable == null) {
                    val runnable = TaskRunnable(13, batcher)
                    batcher.pendingRunnable = runnable
                    batcher.handler.postDelayed(runnable, 100)
                }
            }
        }
    }

    /**
     * Adds one "name=value" entry; a null name or value prints as "null". Example: addParam(3,
     * "count") adds "count=3".
     */
    fun addParam(value: Any?, name: String?) {
        @Suppress("UNCHECKED_CAST")
        val parameters = primary as MutableList<String>
        val sb = StringBuilder()
        sb.append(name)
        sb.append("=")
        sb.append(value)
        parameters.add(sb.toString())
    }

    /**
     * Posts the counters to the handler in primary; nothing is posted when primary is null.
     */
    fun postUpdate(update: DecoderCounters) {
        synchronized(update) {}
        val updateHandler = primary
        if (updateHandler != null) {
            (updateHandler as Handler).post(PostedUpdate(this, update, 0))
        }
    }

    /**
     * Writes the scheme id and the value, each followed by a zero byte, then duration and id as
     * 8-byte longs, then the message bytes. writeBytes keeps only the low byte of each char. The
     * shared stream is reset first so it can be reused between calls.
     */
    fun serialize(frameHeader: EventMessage): ByteArray {
        (primary as ByteArrayOutputStream).reset()
        try {
            (secondary as DataOutputStream).writeBytes(frameHeader.schemeIdUri)
            (secondary as DataOutputStream).writeByte(0)

            // A null value is written as empty, so its zero terminator is still present.
            val str = frameHeader.value ?: ""

            (secondary as DataOutputStream).writeBytes(str)
            (secondary as DataOutputStream).writeByte(0)

            (secondary as DataOutputStream).writeLong(frameHeader.durationMs)

            (secondary as DataOutputStream).writeLong(frameHeader.id)

            (secondary as DataOutputStream).write(frameHeader.messageData)
            (secondary as DataOutputStream).flush()

            return (primary as ByteArrayOutputStream).toByteArray()

        } catch (e: IOException) {
            // The streams write to memory, and an IOException is rethrown unchecked.
            throw RuntimeException(e)
        }
    }

    /**
     * Synchronized so concurrent first calls build only one snapshot. After the snapshot is built,
     * later changes to the map in primary are not seen.
     */
    @get:Synchronized
    val unmodifiableMap: Map<Any?, Any?>
        get() {
            if (secondary == null) {
                secondary = Collections.unmodifiableMap(HashMap<Any?, Any?>(primary as Map<Any?, Any?>))
            }
            return secondary as Map<Any?, Any?>
        }

    /**
     * Returns null when no row matches or when long_value is NULL; a null str throws at the !!
     * before the query runs.
     */
    fun getLongValue(str: String?): Long? {
        val acquire = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)

        acquire.bindString(1, str!!)

        (primary as RoomDatabase).assertNotSuspendingTransaction()

        val query = (primary as RoomDatabase).query(acquire, null)

        try {
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    return query.getLong(0)
                }
            }
            return null
        } finally {
            // The cursor is closed and the query is released in finally, on both the return and
            // the exception path.
            query.close()
            acquire.release()
        }
    }

    /**
     * setTransactionSuccessful is only reached if insert returns normally; otherwise
     * endTransaction ends the transaction without marking it successful.
     */
    fun runInTransaction(entry: Preference) {
        (primary as RoomDatabase).assertNotSuspendingTransaction()
        (primary as RoomDatabase).beginTransaction()
        try {
            (secondary as EntityInsertionAdapter<Preference>).insert(entry)
            (primary as RoomDatabase).setTransactionSuccessful()
        } finally {
            (primary as RoomDatabase).endTransaction()
        }
    }

    fun dispatchStatus(outcome: TypefaceOutcome) {
        // Result code 0 posts the typeface to the callback; any other code posts that code as a
        // failure. Both posts go through the handler in secondary.
        if (outcome.resultCode == 0) {
            val callback = primary as FontsContractCompat.FontRequestCallback
            (secondary as Handler).post(TypefaceReadyTask(this, callback, outcome.typeface, 0))
        } else {
            val callback = primary as FontsContractCompat.FontRequestCallback
            (secondary as Handler).post(FailureTask(this, callback, outcome.resultCode, 4))
        }
    }

    /**
     * Counterpart of acquireFileLock: releases the lock, then closes its channel, and logs and
     * ignores any IOException.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * A null settings value yields an already finished task with a null result. Otherwise it runs
     * two tasks: logging analytics events and sending reports. The string in primary is passed to
     * sendReports only when sendImmediately is set. whenAll finishes once both tasks have
     * finished.
     */
    override fun sendCrashReports(o: Any?): ResultTask? {
        val settings = o as AppSettings?
        val result: ResultTask?

        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            result = TaskUtils.forResult(null)
        } else {
            val tasks = arrayOfNulls<WorkTask>(2)
            tasks[0] = CrashController.logAnalyticsEvents((secondary as ReportTask).controller)

            val reportTask = secondary as ReportTask
            val controller = reportTask.controller
            val coordinator = controller.reportCoordinator
            val executor = controller.backgroundWorker.executor
            tasks[1] = coordinator.sendReports(
                if (reportTask.sendImmediately) primary as String? else null,
                executor
            )

            result = TaskUtils.whenAll(Arrays.asList<WorkTask?>(*tasks))
        }
        return result
    }

    override fun toString(): String {
        // Only type 16 uses the custom form, for example "Foo{a=1, b=2}"; all other types fall
        // back to Object's toString.
        return if (type != 16) {
            super.toString()
        } else {
            val sb = StringBuilder(100)
            sb.append(secondary!!.javaClass.simpleName)
            sb.append('{')

            val data = (primary as List<*>)
            val size = data.size

            for (i in 0 until size) {
                // A null entry is rendered as the text "null"; entries are joined with ", " and no
                // separator follows the last one.
                val value = data[i] ?: "null"
                sb.append(value as String)
                if (i < size - 1) {
                    sb.append(", ")
                }
            }

            sb.append('}').toString()
        }
    }
}
