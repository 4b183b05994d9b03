/*
 * Keeps a process-wide stack of routers and attaches, pauses and resumes their views inside one
 * container. List order is stack order: the last BaseViewRouter is the top screen and the only one
 * resumed. Routers of priority 1 are dropped together with view routers during pops and teardown.
 * Routers pushed before a container exists are only recorded, and setContainer later attaches them
 * all. destroyAll drops routers, the container and the activity, while detachAll keeps routers so
 * they can be reattached.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.rib.api.BaseRouter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The container and activity are held statically; destroyAll clears both references.
 */
@SuppressLint("StaticFieldLeak")
object Navigation {

    private var container: ViewGroup? = null
    var activity: AppCompatActivity? = null
    /**
     * Copy-on-write lets for-loops run over a snapshot, so changes made during detach callbacks do
     * not throw ConcurrentModificationException.
     */
    private val routers = CopyOnWriteArrayList<BaseRouter<*, *>>()

    val appContext: Context
        get() = App.instance.applicationContext

    fun push(router: BaseRouter<*, *>, removeIfExists: Boolean) {
        // With the flag set, a router whose tag is already present is ignored, and the existing
        // one stays in place.
        if (removeIfExists && hasRouter(router.tag)) {
            return
        }
        if (router is BaseViewRouter<*, *, *, *>) {
            val container = container
            if (container != null) {
                // Walks down from the top and pauses only the nearest router of priority 2; the
                // cast requires that router to be a BaseViewRouter.
                var i = routers.size-1
                while (i >= 0) {
                    val r = routers[i]
                    if (r.priority.toInt() == 2) {
                        ((r) as BaseViewRouter<*, *, *, *>).pause()
                        break
                    } else {
                        i--
                    }
                }
                router.attach(container)
                router.resume()
            }
        }
        routers.add(router)
    }

    fun setContainer(container: ViewGroup) {
        this.container = container
        var lastView: BaseViewRouter<*, *, *, *>? = null
        for (router in routers) {
            if (router is BaseViewRouter<*, *, *, *>) {
                // Reattaching restored screens runs without transitions, and only the last view
                // router is resumed.
                router.attach(container, transition = false)
                lastView = router
            }
        }
        if (lastView != null) {
            lastView.resume()
        }
    }

    fun popRoutersUntil(tag: String) {
        // Acts only when the tag belongs to a view router. For example, [A view, B priority 1, C
        // view] with tag A pops C, removes B, then stops at A.
        val routerUntil = routers.firstOrNull { it.tag == tag }
        if (routerUntil != null && routerUntil is BaseViewRouter<*, *, *, *>) {
            var i = routers.size-1
            while (i >= 0) {
                // Pops can shrink the list by more than one entry, which would leave the index
                // past the end.
                if (i >= routers.size) return
                val router = routers[i]
                if (router is BaseViewRouter<*, *, *, *>) {
                    if (router.tag == tag) {
                        return
                    }
                    popRouter(router, false)
                } else if (router.priority.toInt() == 1) {
                    removeRouter(router)
                }
                i--
            }
        }
    }

    fun clearAll() {
        // destroyAll already removes view and priority-1 routers; the loop below detaches whatever
        // remains before the list is cleared.
        destroyAll()
        for (router in routers) {
            router.detach()
        }
        routers.clear()
    }

    fun destroyAll() {
        // Iterating from the top means removeAt(i) never shifts entries that are still to be
        // visited.
        for (i in routers.size - 1 downTo 0) {
            val router = routers[i]
            if (router is BaseViewRouter<*, *, *, *>) {
                router.pause()
                router.detachView(false)
                container?.let { router.removeFrom(it, true) }
                router.detach()
                routers.removeAt(i)
            } else if (router.priority.toInt() == 1) {
                router.detach()
                routers.removeAt(i)
            }
        }
        container?.removeAllViews()
        container = null
        activity = null
    }

    fun detachAll() {
        // Only the topmost view router is resumed, so only it needs pausing; the others just have
        // their views detached.
        var pause = false
        for (i in routers.size - 1 downTo 0) {
            val router = routers[i]
            if (router is BaseViewRouter<*, *, *, *>) {
                if (!pause) {
                    router.pause()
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

    fun hasRouter(tag: String): Boolean {
        return findRouter(tag) != null
    }

    fun isTopRouter(tag: String): Boolean {
        // Non-view routers are ignored, so the top is the last BaseViewRouter.
        val router = routers.findLast { it is BaseViewRouter<*, *, *, *> } ?: return false
        return router.tag == tag
    }

    fun onBackPressed() {
        for (i in routers.size - 1 downTo 0) {
            val router = this.routers[i]
            if (router is BaseViewRouter<*, *, *, *> && router.keepsState()) {
                return
            }
        }
    }

    fun removeRouter(router: BaseRouter<*, *>) {
        if (router is BaseViewRouter<*, *, *, *>) {
            // View routers also need pausing, view removal and resuming the next screen, which
            // popRouter handles.
            throw IllegalArgumentException("For BaseViewRouter must be use removeViewComponent() function")
        }
        router.detach()
        routers.remove(router)
    }

    fun removeRouterByTag(tag: String) {
        val router = findRouter(tag) ?: return
        // A non-view router that matches the tag is left in the list.
        if (router is BaseViewRouter<*, *, *, *>) {
            popRouter(router, true)
        }
    }

    fun popRouter(router: BaseViewRouter<*, *, *, *>, destroyView: Boolean) {
        router.pause()
        var nextPause = false
        router.detachView(false)
        val container = container
        if (container != null) {
            router.removeFrom(container, destroyView)
        }
        router.detach()
        // Removes the highest entry with the router's tag, then resumes the next view router below
        // it. For example, popping B from [Home, A, B] removes B and resumes A; if the tag is
        // absent, nothing is resumed.
        var i = routers.size-1
        while (i >= 0) {
            val next = routers[i]
            if (nextPause && next is BaseViewRouter<*, *, *, *>) {
                next.resume()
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

    fun showToast(resId: Int, duration: Int) {
        // Uses the application context, so a toast works even when no activity is set.
        Toast.makeText(appContext, resId, duration).show()
    }

    fun setHomeRouter(router: HomeRouter) {
        // Home goes beneath the existing screens. With view routers present, it is inserted just
        // below the lowest one and is not resumed; otherwise it is appended and resumed. It is
        // attached to the container in both cases.
        val oldViews = routers.filterIsInstance<BaseViewRouter<*, *, *, *>>()
        val container = container
        if (container != null) {
            router.attach(container, true)
        }
        if (oldViews.isEmpty()) {
            router.resume()
            routers.add(router)
        } else {
            val index = routers.indexOf(oldViews[0])
            routers.add(index, router)
        }
    }
}
