package com.nordetor.ser.common.entities.programDetail

/**
 * A presenter of a program: name and avatar image (empty when there is none).
 */
data class PresenterEntity(
    val presenterName: String = "",
    val presenterImage: String = ""
)
