package com.solnevik.schedule.fragments

import com.alibaba.fastjson.TypeReference

/**
 * Map 解析
 */
class StringMapTypeReference : TypeReference<MutableMap<String, String>>()
