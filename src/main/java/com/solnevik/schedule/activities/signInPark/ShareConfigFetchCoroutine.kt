/*
 * Suspends while requesting the sign-in share configuration from the API service.
 */
package com.solnevik.schedule.activities.signInPark

import app.net.common.ApiManager

suspend fun fetchShareConfig() = ApiManager.apiService.getSignInShare()
