package com.mivavel.neike.mvp.model

import com.mivavel.neike.api.LoginApi
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel

/**
 * The login and start-up endpoints; the models apply no schedulers (ss does).
 */
class LoginModel : BaseModel() {
    val api: LoginApi = RetrofitHelper.getInstance().create(LoginApi::class.java)
}
