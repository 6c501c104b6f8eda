/*
 * Ties an RxJava subscription's lifetime to a CompositeDisposable owned by the caller.
 */
package net.alvatix.degtechlib.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Adds this subscription to [bag], to be disposed with it; with no bag nothing keeps it. */
fun Disposable.disposeBy(bag: CompositeDisposable?) {
    bag?.add(this)
}
