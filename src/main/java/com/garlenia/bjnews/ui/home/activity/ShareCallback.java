/*
 * Observer attached to the share page-view request; its constructor keeps no reference to the
 * activity and its success handler does nothing.
 */
package com.garlenia.bjnews.ui.home.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

class ShareCallback extends ResultObserver<Response> {
  ShareCallback(WebShowActivity activity) {
  }

  @Override
  public void onSuccess(Response payload, String message) {
  }
}
