package com.telroria.jixiangbao.base

import android.os.Bundle
import android.util.Log
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yanzhenjie.nohttp.rest.OnResponseListener
import com.yanzhenjie.nohttp.rest.Request

/**
 * Base of the tab pages: inflates getLayoutId() and hands the view to initView; requests and
 * toasts go through the hosting BaseActivity.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Supplied by each page. Both request and mToast go through it.
     */
    protected abstract var mActivity: BaseActivity

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(inflater: LayoutInflater, view: View, savedInstanceState: Bundle?)

    /**
     * refresh, connect and disconnect are left to the owner of the pages to call.
     */
    abstract fun refresh()

    abstract fun connect()

    abstract fun disconnect()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        // initView runs before the view is returned, so it must use the view passed in rather than
        // getView().
        initView(inflater, view, savedInstanceState)
        return view
    }

    fun request(what: Int, request: Request<String>, listener: OnResponseListener<String>) {
        mActivity.request(what, request, listener)
    }

    /** Logs as BaseActivity.mLog does, also before the fragment is attached (TopBottomManager connects it first). */
    fun mLog(msg: String) {
        // Logs directly instead of through mActivity, so it needs no host.
        Log.e("main", msg)
    }

    fun mToast(msg: String) {
        mActivity.mToast(msg)
    }
}
