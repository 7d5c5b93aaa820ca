package com.mivavel.neike

import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.JarURLConnection

/**
 * ARouter finds its generated route classes by listing the APK's dex files (ClassUtils.getFileNameByPackageName).
 * The JVM has no dex: list the same package from the class path instead. Everything else stays ARouter's code.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
class ShadowARouterClassUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
            val path = packageName.replace('.', '/')
            val names = sortedSetOf<String>()
            val urls = ShadowARouterClassUtils::class.java.classLoader!!.getResources(path)
            for (url in urls) {
                when (url.protocol) {
                    "file" -> File(url.toURI()).listFiles()?.forEach { f ->
                        if (f.name.endsWith(".class")) names += packageName + "." + f.name.removeSuffix(".class")
                    }
                    "jar" -> (url.openConnection() as JarURLConnection).jarFile.use { jar ->
                        jar.entries().asSequence()
                            .map { it.name }
                            .filter { it.startsWith("$path/") && it.endsWith(".class") && it.indexOf('/', path.length + 1) < 0 }
                            .forEach { names += it.removeSuffix(".class").replace('/', '.') }
                    }
                }
            }
            return names
        }
    }
}
