/*
 * Turns a URL into an RxJava Observable for three request styles. Each wraps the URL in
 * Observable.just and maps it through a fetcher that blocks on the network, so work runs on the io
 * scheduler and results arrive on the Android main thread. The fetchers call back here for the
 * common query parameters and the match signature, so both are built in one place.
 */
package com.http

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.alvatix.degtechlib.util.Logger
import net.alvatix.degtechlib.util.Md5Util
import net.beltatec.App
import java.util.Locale

object HttpRequester {
    internal val logPrefix = "http->"

    private fun getCommonParameters(): String {
        val locale = Locale.getDefault()
        // locale.language holds only the language code, so zh_CN and zh_TW both yield zh; every
        // other language is sent as en.
        val lang = if (locale.language.startsWith("zh")) "zh" else "en"
        val context = App.context
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

        return "v=$versionCode&d=android&lang=$lang"
    }

    internal fun addCommonParameters(url: String): String {
        val commonParameters = getCommonParameters()
        // Extends an existing query when the URL already has one, e.g. a?x=1 becomes a?x=1&v=...,
        // otherwise starts one with ?.
        val separator = if (url.contains("?")) '&' else '?'
        return "$url$separator$commonParameters"
    }

    internal fun caculateMatch(ts: String, uuid: String, body: String): String {
        Logger.withTag("http").debug(logPrefix, "ts+uuid+body:" + ts + uuid + body)
        // Signature: characters 7..26 of the upper-cased MD5 of ts + uuid + body
        return Md5Util.md5(ts + uuid + body).toUpperCase().substring(7, 27).trim()
    }

    operator fun <T> get(url: String, cls: Class<T>): Observable<T> {
        return Observable.just(url)
                .map(SignedGetFetcher(cls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> post(url: String, body: Any, cls: Class<T>): Observable<T> {
        return Observable.just(url)
                .map(PostFetcher(body, cls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
    
    fun <T> getRaw(url: String, cls: Class<T>): Observable<T> {
        return Observable.just(url)
                .map(GetFetcher(cls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
