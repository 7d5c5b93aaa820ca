/*
 * Performs app-wide setup when the Application is created: it stores itself and its application
 * context in companion properties, then sets default pull-to-refresh header and footer builders,
 * the popup primary color and the router, in that order. Code reading BaseApplication.context or
 * instance must run after onCreate.
 */
package com.talratra.axe.base

import android.app.Application
import android.content.Context
import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.util.HashMap
import kotlin.properties.Delegates

var onData: HashMap<Int, String> = hashMapOf()

class BaseApplication : Application() {

    companion object {
        /**
         * Delegates.notNull makes a read before onCreate throw IllegalStateException; only this
         * class may assign it.
         */
        var context: Context by Delegates.notNull()
            private set
        lateinit var instance: Application
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        initConfig()
        initTheme()
        initLitePal()
        initARouter()
    }

    private fun initARouter(){
        // Logging and debug mode are switched on before init so they take effect.
        ARouter.openLog()
        ARouter.openDebug()
        ARouter.init(this)
    }

    private fun initTheme() {
        XPopup.setPrimaryColor(Color.rgb(0x76, 0xa0, 0xa8))
    }

    private fun initConfig() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context).setDrawableSize(20f)
        }

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    private fun initLitePal() {
    }
}
