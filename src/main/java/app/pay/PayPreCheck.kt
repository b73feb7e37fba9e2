/*
 * Holds a status code and message from a pay attempt; isSuccess is true only for code 200.
 */
package app.pay

data class PayPreCheck(
    private val states: Int, // 主状态码
    private val errorMsg: String, // 错误信息
) {

    val isSuccess: Boolean
        get() = this.statesCode == 200

    val errorText: String
        get() {
            return this.errorMsg
        }

    val statesCode: Int
        get() {
            return this.states
        }
}
