/*
 * Event object carrying one integer msgCode, fixed at construction.
 */
package com.mivavel.know.event

class IsReadCodeEvent {
    val msgCode: Int

    constructor(msgCode: Int) {
        this.msgCode = msgCode
    }
}
