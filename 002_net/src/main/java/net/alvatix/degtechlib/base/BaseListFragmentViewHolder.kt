/*
 * Looks up the list, empty-text and loading views of an inflated list layout once, so callers can
 * switch between them.
 */
package net.alvatix.degtechlib.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.alvatix.degtechlib.R

/** The views of a list layout (list_fragment ids): the list, the empty text and the loading view. */
class BaseListFragmentViewHolder(view: View) {
    /**
     * The list is required: if the layout has no R.id.rv, the !! throws a NullPointerException
     * during construction, while the other two views may be missing and stay null.
     */
    val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.rv)!!
    val emptyView: TextView? = view.findViewById(R.id.empty_view)
    val loadingView: View? = view.findViewById(R.id.loading_view)
}
