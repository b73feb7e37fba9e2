/*
 * Converts RegisterResp to and from a JSON object with Moshi, mapping eight fixed keys onto its
 * fields. fromJson reads the keys in any order into nullable locals, then builds the object only
 * if every key was seen with a non-null value. toJson writes all eight keys in one fixed order.
 * The options list, the when branches and toJson each spell the keys separately, so renaming a
 * field means changing all three.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRespJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterResp>() {
  /**
   * selectName returns the index of the matched key in this list, so branch 0 is headimgurl and
   * branch 7 is tokenValidTime; reordering the list without the when branches would store values
   * in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("headimgurl", "id",
      "loginType", "nickName", "openId", "sex", "token", "tokenValidTime")

  /**
   * One String adapter serves all five text fields: headimgurl, nickName, openId, token and
   * tokenValidTime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "headimgurl")

  /**
   * Shared by the three integer fields: id, loginType and sex.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RegisterResp").append(')') }

  override fun fromJson(reader: JsonReader): RegisterResp {
    var headimgurl: String? = null
    var id: Int? = null
    var loginType: Int? = null
    var nickName: String? = null
    var openId: String? = null
    var sex: Int? = null
    var token: String? = null
    var tokenValidTime: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws at once and is not treated as
        // absent.
        0 -> headimgurl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headimgurl", "headimgurl", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> loginType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginType", "loginType", reader)
        3 -> nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName", "nickName", reader)
        4 -> openId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId", "openId", reader)
        5 -> sex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
        6 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        7 -> tokenValidTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenValidTime", "tokenValidTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only checked here, after the whole object has been read; for example, input
    // with every key except token is read to the end and then throws missingProperty for token.
    return RegisterResp(
        headimgurl = headimgurl ?: throw Util.missingProperty("headimgurl", "headimgurl", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        loginType = loginType ?: throw Util.missingProperty("loginType", "loginType", reader),
        nickName = nickName ?: throw Util.missingProperty("nickName", "nickName", reader),
        openId = openId ?: throw Util.missingProperty("openId", "openId", reader),
        sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        tokenValidTime = tokenValidTime ?: throw Util.missingProperty("tokenValidTime", "tokenValidTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headimgurl")
    stringAdapter.toJson(writer, value_.headimgurl)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("loginType")
    intAdapter.toJson(writer, value_.loginType)
    writer.name("nickName")
    stringAdapter.toJson(writer, value_.nickName)
    writer.name("openId")
    stringAdapter.toJson(writer, value_.openId)
    writer.name("sex")
    intAdapter.toJson(writer, value_.sex)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("tokenValidTime")
    stringAdapter.toJson(writer, value_.tokenValidTime)
    writer.endObject()
  }
}
