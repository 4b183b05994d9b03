package ru.aldera.hivetaxidriverapp.common.baserib

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.rib.api.BaseRouter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
object Navigation {

    private var container: ViewGroup? = null
    private var activity: AppCompatActivity? = null
    private val routers = CopyOnWriteArrayList<BaseRouter<*, *>>()

    val appContext: Context
        get() = App.instance.applicationContext

    fun push(router: BaseRouter<*, *>, removeIfExists: Boolean) {
        if (removeIfExists && hasRouter(router.tag)) {
            return
        }
        if (router is BaseViewRouter) {
            val container = container
            if (container != null) {
                var i = routers.size-1
                while (i >= 0) {
                    val r = routers[i]
                    if (r.priority == 2) {
                        ((r) as BaseViewRouter).resume()
                        break
                    } else {
                        i--
                    }
                }
                BaseViewRouter.attach(router, container, false, 6)
                router.pause()
            }
        }
        routers.add(router)
    }

    fun setContainer(container: ViewGroup) {
        this.container = container
        var lastView: BaseViewRouter? = null
        for (router in routers) {
            if (router is BaseViewRouter) {
                BaseViewRouter.attach(router, container, false, 2)
                lastView = router
            }
        }
        if (lastView != null) {
            lastView.pause()
        }
    }

    fun popRoutersUntil(tag: String) {
        val routerUntil = routers.firstOrNull { it.tag == tag }
        if (routerUntil != null && routerUntil is BaseViewRouter) {
            var i = routers.size-1
            while (i >= 0) {
                if (i >= routers.size) return
                val router = routers[i]
                if (router is BaseViewRouter) {
                    if (router.tag == tag) {
                        return
                    }
                    popRouter(router, false)
                } else if (router.priority == 1) {
                    removeRouter(router)
                }
                i--
            }
        }
    }

    fun clearAll() {
        destroyAll()
        for (router in routers) {
            router.detach()
        }
        routers.clear()
    }

    fun destroyAll() {
        for (i in routers.size - 1 downTo 0) {
            val router = routers[i]
            if (router is BaseViewRouter) {
                router.resume()
                router.detachView(false)
                router.detach()
                routers.removeAt(i)
            } else if (router.priority == 1) {
                router.detach()
                routers.removeAt(i)
            }
        }
        container?.removeAllViews()
        container = null
        activity = null
    }

    fun detachAll() {
        var pause = false
        for (i in routers.size - 1 downTo 0) {
            val router = routers[i]
            if (router is BaseViewRouter) {
                if (!pause) {
                    router.resume()
                    pause = true
                }
                router.detachView(true)
            }
        }
        container?.removeAllViews()
        container = null
    }

    fun findRouter(tag: String): BaseRouter<*, *>? {
        return routers.find { it ->
            it.tag == tag
        }
    }

    fun getActivity(): AppCompatActivity? = activity

    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    fun hasRouter(tag: String): Boolean {
        return findRouter(tag) != null
    }

    fun isTopRouter(tag: String): Boolean {
        val router = routers.findLast { it is BaseViewRouter } ?: return false
        return router.tag == tag
    }

    fun onBackPressed() {
        for (i in routers.size - 1 downTo 0) {
            val router = this.routers[i]
            if (router is BaseViewRouter && router.keepsState()) {
                return
            }
        }
    }

    fun removeRouter(router: BaseRouter<*, *>) {
        if (router is BaseViewRouter) {
            throw IllegalArgumentException("For BaseViewRouter must be use removeViewComponent() function")
        }
        router.detach()
        routers.remove(router)
    }

    fun removeRouterByTag(tag: String) {
        val router = findRouter(tag) ?: return
        if (router is BaseViewRouter) {
            popRouter(router, true)
        }
    }

    fun popRouter(router: BaseViewRouter, destroyView: Boolean) {
        router.resume()
        var nextPause = false
        router.detachView(false)
        val container = container
        if (container != null) {
            router.removeFrom(container, destroyView)
        }
        router.detach()
        var i = routers.size-1
        while (i >= 0) {
            val next = routers[i]
            if (nextPause && next is BaseViewRouter) {
                next.pause()
                break
            } else {
                if (next.tag == router.tag) {
                    routers.removeAt(i)
                    nextPause = true
                }
                i--
            }
        }
    }

    fun setHomeRouter(router: HomeRouter) {
        val oldViews = routers.filterIsInstance<BaseViewRouter>()
        val container = container
        if (container != null) {
            BaseViewRouter.attach(router, container, true, 4)
        }
        if (oldViews.isEmpty()) {
            router.pause()
            routers.add(router)
        } else {
            val index = routers.indexOf(oldViews[0])
            routers.add(index, router)
        }
    }
}
