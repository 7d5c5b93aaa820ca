/*
 * Holds one flat record of 33 read-only values and is nested inside UserData as its info part; it
 * adds no behaviour beyond what a Kotlin data class generates.
 */
package com.mivavel.mine.enity

/**
 * Every property is non-null and has no default, so each constructor call must pass all 33 values.
 */
data class InfoData(
    val avatar: String,
    val avatar_url: String,
    val balance: String,
    val birthday: Int,
    val check_status: Int,
    val create_time: Int,
    val department_id: Int,
    val department_name: String,
    val hospital: String,
    val id: Int,
    val id_card: String,
    val im_code: String,
    val is_alias: Int,
    val last_login_ip: String,
    val last_login_time: Int,
    val mobile: String,
    val professional_id: Int,
    val professional_name: String,
    val qualification_type: Int,
    val qualifications: Int,
    val qualifications_two: Int,
    val qualifications_two_url: String,
    val qualifications_url: String,
    val reasons: String,
    val sex: Int,
    val update_time: Int,
    val user_email: String,
    val user_login: String,
    val user_nickname: String,
    val user_pass: String,
    val user_realname: String,
    val user_status: Int,
    val user_type: Int
)
