package com.zalbemex.burn.utils

import kotlin.jvm.JvmField

/** Keys of the member's saved values. */
object Constants {
    /**
     * These are preference names. Renaming one orphans the values already saved under it.
     */
    const val GUID = "guid"
    const val FIRST_NAME = "first_name"
    const val LAST_NAME = "last_name"
    const val LOCATION_ID = "location_id"
    const val PROFILE_PIC = "profile_pic"

    /** The profile form's text fields, in BasicInfoActivity's order. */
    @JvmField
    val PROFILE_KEYS = arrayOf(
        FIRST_NAME, LAST_NAME, "email", "password", "address_one", "address_two",
        "state", "city", "zipcode", "country", "phone_number", "user_name"
    )
}
