package com.garlenia.bjnews.ui.home.activity;

import e.b.z.n;

public final class StoryOpenFunction implements n {
  public static final StoryOpenFunction INSTANCE = new StoryOpenFunction();

  private StoryOpenFunction() {
  }

  @Override
  public final Object apply(Object value) throws Exception {
      Long storyId = (Long) value;
      TopNewsStoryActivity.passThrough(storyId);
      return storyId;
  }
}
