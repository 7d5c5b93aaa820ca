package com.talratra.axe.widget

import android.content.Context

/** The pull-to-refresh header the screens give their SmartRefreshLayout. */
class ClassicsHeader(context: Context) : com.scwang.smartrefresh.layout.header.ClassicsHeader(context)
