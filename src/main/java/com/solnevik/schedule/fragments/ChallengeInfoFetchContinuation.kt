/*
 * Calls getDisciplineHome on ApiManager's API service and returns its response.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager

internal suspend fun challengeInfoFetchContinuation() =
    ApiManager.getApiService().getDisciplineHome()
