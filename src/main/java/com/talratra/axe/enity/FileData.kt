package com.talratra.axe.enity

/**
 * 上传文件
 */
data class FileData(
    val id: Int
)
