package com.nordetor.ser.common.entities

/**
 * One interest of the home drawer menu: tapping it opens the podcast section of the same name (or,
 * with no such section, a section built from this id, name and order).
 */
data class MenuInterestEntity(
    val id: String = "",
    val name: String? = null,
    val order: Int = 0
)
