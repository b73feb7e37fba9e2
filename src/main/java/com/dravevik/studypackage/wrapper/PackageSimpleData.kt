package com.dravevik.studypackage.wrapper

/**
 * A card package as the package pickers list it: its name, how many cards it holds, its uuid.
 */
data class PackageSimpleData(
    val packageName: String,
    val cardNumber: Int,
    val packageUuid: String
)
