/*
 * Adds nothing to its parent: initProtocolHandler does no setup and handleCommand passes every
 * command unchanged to MultiCommandProtocolHandler.
 */
package com.solnevik.schedule.web;

import com.alibaba.fastjson.JSONObject;
import com.solnevik.webview.CommonWebView;

public class WebComponentHandle extends MultiCommandProtocolHandler {


    @Override
    public void initProtocolHandler(CommonWebView view) {
    }

    @Override
    public Object handleCommand(JSONObject paramsJO) {
        return super.handleCommand(paramsJO);
    }

}
