/*
 * Serves as a shared activity base that holds one progress dialog at a time, a lazily created
 * RxJava disposable container tied to the activity lifetime, and a keyboard-hiding helper. Showing
 * a dialog first dismisses any current one. onDestroy disposes whatever subscriptions were added
 * through bag().
 */
package net.alvatix.degtechlib.base

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import net.alvatix.degtechlib.util.IPackagesConfiguer

@Suppress("unused")
open class BaseActivity : AppCompatActivity() {

    /**
     * Holds at most one dialog, and dismissProgressDialog resets it to null so a later show starts
     * fresh.
     */
    var progressDialog: Dialog? = null

    var disposeList: CompositeDisposable? = null


    open fun getCfg(): IPackagesConfiguer? = null


    /**
     * Show progress dialog with a fixed waiting text
     *
     * @param message not displayed
     */
    fun showProgressDialog(message: String) {
        // Dismissing first keeps only one dialog on screen, because the field would otherwise be
        // overwritten while the old dialog stays open.
        dismissProgressDialog()
        progressDialog = ProgressDialog.show(this, null, "请稍候...")
    }

    /**
     * Show progress dialog
     *
     * @param message message resource id
     */
    fun showProgressDialog(message: Int) {
        val msg = getString(message)
        showProgressDialog(msg)
    }


    /**
     * Dismiss progress dialog
     */
    fun dismissProgressDialog() {
        // Any exception from dismiss is swallowed and the field is cleared in finally either way,
        // so repeated calls are harmless.
        try {
            progressDialog?.dismiss()
        } catch (ignored: Exception) {

        } finally {
            progressDialog = null

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This only disposes if bag() was called at least once. A disposed CompositeDisposable
        // immediately disposes anything added to it afterwards.
        disposeList?.dispose()
    }


    /**
     * obtain dispose list, creating it on first use
     *
     */
    @Suppress("WeakerAccess")
    fun bag(): CompositeDisposable {
        if (disposeList == null) {
            disposeList = CompositeDisposable()
        }
        return disposeList!!

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }



    /**
     * When nothing has focus, a new View stands in so the call never dereferences a null
     * currentFocus.
     */
    fun hideKeyBoard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }


}
