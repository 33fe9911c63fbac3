/*
 * Stands in for the national network identity authentication SDK's cn.wh.auth.OnCallBack.
 */
package cn.wh.auth;

import cn.wh.auth.bean.Result;

public interface OnCallBack {
    void onResult(Result result);
}
