/*
 * Stateless singleton mapping function that casts each incoming value to Long, hands it to
 * TopNewsStoryActivity.passThrough and returns the same id unchanged.
 */
package com.garlenia.bjnews.ui.home.activity;

import io.reactivex.functions.Function;

public final class StoryOpenFunction implements Function {
  public static final StoryOpenFunction INSTANCE = new StoryOpenFunction();

  private StoryOpenFunction() {
  }

  @Override
  public final Object apply(Object value) throws Exception {
      // Any input that is not a Long fails this cast with ClassCastException.
      Long storyId = (Long) value;
      TopNewsStoryActivity.passThrough(storyId);
      return storyId;
  }
}
