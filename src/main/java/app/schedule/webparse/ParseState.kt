/*
 * Outcome codes handed to ParserResultListener and UploadListener callbacks.
 */
package app.schedule.webparse

/**
 * 网页课表解析/上传的结果状态
 */
enum class ParseState {
    STATE_SUCCESS,
    STATE_ERROR_NO_HTML,
    STATE_ERROR_NO_TAG,
    STATE_ERROR_NO_RESULT,
    STATE_UPLOAD_SUCCESS,
    STATE_UPLOAD_ERROR_NO_HTML
}
