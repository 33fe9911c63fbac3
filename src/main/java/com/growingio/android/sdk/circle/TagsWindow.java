/*
 * Full-screen overlay panel for showing circle tags. It is added to the WindowManager once, with
 * the chosen float type, and afterwards only made visible or hidden. showTag stores the node,
 * clears child views and walks all collected views through TagsWindowCallback.
 */
package com.growingio.android.sdk.circle;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.growingio.android.sdk.collection.CollectorContext;
import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraverseCallback;

import java.util.ArrayList;
import java.util.List;

import app.view.ViewCollector;
import vendor.circle.android.core.util.ViewHelper;

public class TagsWindow extends BasePanel {
	/**
	 * Reset to 0 at each showTag, before the traversal begins.
	 */
	int currentIndex;
	private ViewTraverseCallback callback;
	private int floatType;
	ViewNode tag;
	List tags;

	public TagsWindow(Context context) {
		super(context);
		currentIndex = 0;
		this.callback = new TagsWindowCallback(this);
		tags = new ArrayList();
	}

	/**
	 * Must be set before the first show, since it becomes the window type when the panel is
	 * attached.
	 */
	public void setFloatType(int i) {
		floatType = i;
	}

	public void setTags(List list) {
		clearTags();
		if (list == null || list.size() == 0)
			return;
		CollectorContext.getInstance().getUserId();
		throw null;
	}

	@Override
	public void setVisibility(int i) {
		super.setVisibility(i);
	}

	public void show() {
		// Already attached, so only visibility changes; calling addView again on the same view is
		// avoided.
		if (getParent() != null) {
			setVisibility(View.VISIBLE);
		} else {
			// Sized to the full screen from ScreenUtil; the title carries the app's package name.
			WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
					ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight(), floatType,
					312, PixelFormat.TRANSLUCENT);
			localLayoutParams.gravity = 51;
			localLayoutParams.setTitle("TagsWindow:" + getContext().getPackageName());
			((WindowManager) getContext().getApplicationContext()
					.getSystemService("window")).addView(this, localLayoutParams);
		}
	}

	/**
	 * Hiding keeps the window attached but drops the current tag and all child views.
	 */
	public void hide() {
		setVisibility(View.GONE);
		tag = null;
		removeAllViews();
	}

	/**
	 * Empties the tag list and removes the views drawn for it.
	 */
	public void clearTags() {
		tags.clear();
		removeAllViews();
	}

	public void showTag(ViewNode tag) {
		this.tag = tag;
		removeAllViews();
		setVisibility(View.VISIBLE);
		currentIndex = 0;
		ViewHelper.traverseViews(ViewCollector.getViews(), this.callback);
	}
}
