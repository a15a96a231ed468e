package unnamed

/** The task that sending the crash reports gives (TaggedHolder kind 0). */
typealias ResultTask = com.google.android.gms.tasks.Task<*>
