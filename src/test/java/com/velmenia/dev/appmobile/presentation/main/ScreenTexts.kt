package com.velmenia.dev.appmobile.presentation.main

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.isRoot

private fun walk(n: SemanticsNode): List<String> =
    (n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) + n.children.flatMap(::walk)

/** The texts and content descriptions of every Compose node on screen, in tree order. */
fun screenTexts(compose: SemanticsNodeInteractionsProvider): List<String> =
    compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::walk)

/** The Compose roots of every window the app shows (activity, dialogs, popups). */
fun composeRoots(): List<ViewRootForTest> {
    fun composeRoots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
    val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
    return windows.flatMap(::composeRoots)
}

/**
 * The drawing pass a device gives (the host's part): under Robolectric nothing draws, so Compose would not lay out again
 * what a state change adds (new list rows, a new step). Each root is measured and laid out while the main looper runs.
 */
fun laidOut() = composeRoots().forEach { runCatching { it.measureAndLayoutForTest() } }

/** The view [id] in whichever window the app shows holds it (the navigation screen's fragments and dialogs are views). */
@Suppress("UNCHECKED_CAST")
fun <V : View> windowView(id: Int): V? =
    WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.firstNotNullOfOrNull { wm.getRootView(it).findViewById<View>(id) } } as V?

/**
 * A finger's tap on [view] once its window is laid out: down and up at the view's centre, dispatched from its window's
 * root, so it reaches whatever is drawn there (nothing of the view when it has no size or lies outside the window).
 */
fun touch(view: View) {
    runUntil("the window of $view laid out") { view.isLaidOut && !view.rootView.isLayoutRequested }
    val at = IntArray(2).also(view::getLocationInWindow)
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    val root = view.rootView
    if (!Rect(0, 0, root.width, root.height).contains(x.toInt(), y.toInt())) return
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
}

/** The same, read from every window the app shows (activity, dialogs, popups), without a compose test rule. */
fun screenTexts(): List<String> = composeRoots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }

private fun windowNodes(): List<List<SemanticsNode>> {
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
    return composeRoots().map { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** Every Compose node of every window the app shows, in tree order. */
fun screenNodes(): List<SemanticsNode> = windowNodes().flatten()

private fun showing(label: String) = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }

private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

/** Taps the text [label] in whichever window shows it, as the user taps it: its own clickable node or the one that holds it. */
fun tap(label: String) {
    generateSequence(screenNodes().first(showing(label))) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        ?.click() ?: throw AssertionError("'$label' is in no clickable node")
}

/**
 * Taps what the user taps for a text [label] set outside its button: the clickable node drawn right before it (the icon
 * button it captions) or, [after], right after it (the box of a checkbox's label), among the label's siblings.
 */
fun tapBeside(label: String, after: Boolean = false) {
    val node = screenNodes().first(showing(label))
    val siblings = node.parent!!.children
    siblings.getOrNull(siblings.indexOfFirst { it.id == node.id } + if (after) 1 else -1)?.takeIf { SemanticsActions.OnClick in it.config }
        ?.click() ?: throw AssertionError("no clickable node ${if (after) "after" else "before"} '$label'")
}
