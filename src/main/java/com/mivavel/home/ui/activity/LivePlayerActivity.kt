/*
 * Bare activity that only binds the player layout; every lifecycle hook is empty.
 */
package com.mivavel.home.ui.activity

import com.mivavel.home.R
import com.talratra.axe.base.BaseActivity

class LivePlayerActivity : BaseActivity() {

    override fun start() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_player
    }

    override fun initData() {
    }

    override fun initView() {

    }


}
