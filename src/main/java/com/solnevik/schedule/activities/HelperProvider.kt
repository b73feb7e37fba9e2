/*
 * Factory function that creates a new VideoDataRepository on every call.
 */
package com.solnevik.schedule.activities

import app.push.VideoDataRepository

class HelperProvider : () -> VideoDataRepository {
    override fun invoke(): VideoDataRepository {
        return VideoDataRepository()
    }
}
