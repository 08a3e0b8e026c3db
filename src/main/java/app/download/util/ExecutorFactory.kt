package app.download.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Each newExecutor call builds a new cached thread pool, so execute creates a fresh pool per
 * runnable.
 */
open class ExecutorFactory {
    /**
     * create a non-main thread executor
     */
    open fun newExecutor(): Executor {
        return Executors.newCachedThreadPool()
    }

    /**
     * create a android main thread executor
     */
    class MainThreadFactory : ExecutorFactory() {
        override fun newExecutor(): Executor {
            return MainThreadExecutor()
        }

        /**
         * Runnables are posted to the main looper and run on the UI thread in posting order.
         */
        private class MainThreadExecutor : Executor {
            private val handler: Handler = Handler(Looper.getMainLooper())
            override fun execute(r: Runnable) {
                handler.post(r)
            }
        }
    }

    fun execute(r: Runnable?) {
        newExecutor().execute(r)
    }

    companion object {
        /**
         * Chosen once, when the class initialises.
         */
        private val defaultInstance: ExecutorFactory = createDefault()

        private fun createDefault(): ExecutorFactory {
            return createExecutor()
        }

        /**
         * The class probe tells Android from a plain JVM. On a device SDK_INT is non-zero, so the
         * default factory runs work on the main thread, including what
         * DownloadManager.getExecutor hands out.
         */
        private fun createExecutor(): ExecutorFactory {
            return try {
                //判断是否存在android系统类
                Class.forName("android.os.Build")
                if (Build.VERSION.SDK_INT != 0) {
                    //使用主线程
                    MainThreadFactory()
                } else ExecutorFactory()
            } catch (e: ClassNotFoundException) {
                //非android环境
                ExecutorFactory()
            }
        }

        fun getDefault(): ExecutorFactory {
            Log.e("OkHttpUtils", getDefaultInstance().javaClass.toString())
            return getDefaultInstance()
        }

        private fun getDefaultInstance(): ExecutorFactory {
            return defaultInstance
        }
    }
}
