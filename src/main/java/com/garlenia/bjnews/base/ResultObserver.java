/*
 * Turns each ResultModel response from an RxJava stream into callbacks: onSuccess when isSuccess
 * holds, onFailure with an ApiException for most other codes, and onResultCodeWithData for code
 * 50. Codes -1001 and -1005 also clear cached data through AppUtils and open LoginActivity. When
 * onSubscribe finds no network, it reports code 520 and disposes the subscription. On success, the
 * response's count, message and time are stored in fields that callers can read once onSuccess
 * runs.
 */
package com.garlenia.bjnews.base;

import android.content.Intent;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.model.ResultModel;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.utils.AppUtils;

import app.net.exception.ApiException;
import app.net.exception.ExceptionConverter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer<ResultModel<T>> {

    public String serverTime;//服务器时间
    /**
     * mCount is set only on success, and mTipMessage on success and on code 50, so any other
     * outcome leaves the values from an earlier response in place.
     */
    protected int mCount;
    protected String mTipMessage;

    public int getCount() {
        return mCount;
    }

    public String getTipMessage(){
        return mTipMessage;
    }

    @Override
    public void onComplete() {
    }

    /**
     * Runs onComplete before onFailure, so whatever a subclass does in onComplete happens before
     * the failure is reported; ExceptionConverter maps the Throwable to an ApiException.
     */
    @Override
    public void onError(Throwable e) {
        onComplete();
        onFailure(ExceptionConverter.convert(e));
    }

    @Override
    public void onSubscribe(Disposable d) {
        // When offline, the order is a long toast, then a failure with code 520, then onComplete,
        // then dispose to cancel the upstream.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            onFailure(new ApiException(520, BaseApp.getInstance().getString(R.string.network_unavailability)));
            onComplete();
            d.dispose();
        }
    }

    @Override
    public void onNext(ResultModel<T> baseModel) {
        Logger.logPair("----onNext-", baseModel.toString());
        if (baseModel.isSuccess()) {
            // These fields are filled before onSuccess, so getCount, getTipMessage and serverTime
            // already hold this response's values inside it.
            this.mCount = baseModel.getCount();
            this.mTipMessage = baseModel.getMsg();
            serverTime = baseModel.getTime();
            onSuccess(baseModel.getData(), this.mTipMessage);
        } else if (baseModel.getRet() == -1001) {
            onFailure(new ApiException(baseModel.getRet(), baseModel.getMsg()));
            ToastUtils.showLongToast(baseModel.getMsg());
            AppUtils.clearCacheKeepingAppState();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(BaseApp.getInstance(), LoginActivity.class);
            BaseApp.getInstance().startActivity(intent);
        } else if (baseModel.getRet() == -1005) {
            onFailure(new ApiException(baseModel.getRet(), baseModel.getMsg()));
            ToastUtils.showLongToast(baseModel.getMsg());
            AppUtils.clearCacheKeepingAppState();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(BaseApp.getInstance(), LoginActivity.class);
            BaseApp.getInstance().startActivity(intent);
        } else if (baseModel.getRet() == 50) {
            mTipMessage = baseModel.getMsg();
            onResultCodeWithData(baseModel.getRet(), baseModel.getData(), this.mTipMessage);
        } else {
            // Any unmatched code calls onResultCode first, then shows a toast, then calls
            // onFailure.
            onResultCode(baseModel.getRet());
            ToastUtils.showLongToast(baseModel.getMsg());
            onFailure(new ApiException(baseModel.getRet(), baseModel.getMsg()));
        }
    }

    /**
     * 请求成功方法
     *
     * @param data 实体数据
     * @param msg  提示信息
     */
    public abstract void onSuccess(T data, String msg);

    /**
     * 请求失败方法
     *
     * @param e 失败异常
     */
    public void onFailure(ApiException e) {

    }


    public void onResultCode(int code) {

    }

    /**
     * 请求失败，处理业务数据
     */
    public void onResultCodeWithData(int code, T data, String msg) {
    }
}
