package com.garlenia.bjnews.ui.home.activity;

import com.garlenia.bjnews.base.BaseObserver;
import com.garlenia.bjnews.model.bean.Response;

class ShareCallback extends BaseObserver<Response> {
  ShareCallback(WebShowActivity activity) {
  }

  @Override
  public void onSuccess(Response payload, String message) {
  }
}
