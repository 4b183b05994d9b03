package x8

import java.util.concurrent.CopyOnWriteArrayList

object Logger {

    private val forest = CopyOnWriteArrayList<Tree>()

    @JvmStatic
    fun plant(tree: Tree) {
        forest.add(tree)
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String, t: Throwable? = null) {
        forest.forEach { it.log(priority, tag, message, t) }
    }

    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }
}
