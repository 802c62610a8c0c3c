package com.nordetor.ser.common.entities

/**
 * Progress of one download: the percentage done and the state it is in.
 */
data class DownloadProgressEntity(val progress: Int, val status: DownloadStatus) {

    // The download rows switch on the ordinal (UiEventLambdaAlt, LambdaDispatcher): DOWNLOAD is 1 and
    // SUCCESS, the completed download, is 2.
    enum class DownloadStatus {
        IDLE,
        DOWNLOAD,
        SUCCESS,
        CANCEL,
        FAIL_WIFI,
        FAIL_FIT_MEMORY,
        FAIL_MAX_CONFIG_MEMORY,
        FAIL_DOWNLOAD,
        FAIL_CONFIRM_DOWNLOAD
    }

    /** The detail screens' name for the statuses they check. */
    object Status {
        val SUCCESS = DownloadStatus.SUCCESS
    }
}
