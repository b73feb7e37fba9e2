package com.solnevik.schedule.beans.req

/***
 * 紧急情况反馈
 */
class EmergencyReq{

}
