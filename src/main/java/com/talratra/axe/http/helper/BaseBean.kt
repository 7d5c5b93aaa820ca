package com.talratra.axe.http.helper

/**
 * The envelope of every answer: code 1 is success, anything else carries a message in msg.
 */
open class BaseBean {
    var code: Int = 0
    var msg: String = ""
}
