/*
 * Fetches the user's own self-study record on the caller's dispatcher.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager

suspend fun StudyFocusActivity.Companion.updateStudyWithFriendRequest() =
    ApiManager.getApiService().getMySelfStudy()
