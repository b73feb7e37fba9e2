package com.solnevik.schedule.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * One shared Moshi, as the network layer builds it: generated adapters first, then reflection.
 */
object MoshiHelper {

    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    fun <T> getAdapter(clazz: Class<T>): JsonAdapter<T> = moshi.adapter(clazz)
}
