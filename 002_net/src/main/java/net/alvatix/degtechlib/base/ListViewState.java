/*
 * Enumerates the four display states of a list screen.
 */
package net.alvatix.degtechlib.base;

/** What a BaseListFragment shows: the loading view, the list, or the empty text (also on failure). */
public enum ListViewState {
    LOADING, DATA, EMPTY, FAILED
}
