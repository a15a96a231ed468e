package unnamed

/** One of the tasks that sending the crash reports waits on (TaggedHolder kind 0). */
typealias WorkTask = com.google.android.gms.tasks.Task<*>
