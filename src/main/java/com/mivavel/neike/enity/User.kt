/*
 * Holds one user's record as an immutable Kotlin data class with no behaviour of its own.
 */
package com.mivavel.neike.enity

/**
 * All 29 properties are non-null vals with no defaults, so every value must be passed at
 * construction, and the generated equality, hashing and copy cover every field.
 */
data class User(val avatar: String, val avatar_url: String, val balance: String, val birthday: Int, val check_status: Int, val create_time: Int, val department_id: Int, val hospital: String, val id: Int, val id_card: String, val im_code: String, val is_alias: Int, val last_login_ip: String, val last_login_time: Int, val mobile: String, val professional_id: Int, val qualification_type: Int, val qualifications: Int, val qualifications_two: Int, val reasons: String, val sex: Int, val update_time: Int, val user_email: String, val user_login: String, val user_nickname: String, val user_pass: String, val user_realname: String, val user_status: Int, val user_type: Int)
