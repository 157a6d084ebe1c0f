/*
 * ViewPager that ignores every touch, so pages change only through code, and that swaps its
 * internal scroller so each page change animates with a decelerating curve over a fixed time.
 */
package com.telbevan.preditionlivescore.LiveScore.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class PreCricket_Live__NonSwipeableViewPager extends ViewPager {

  public PreCricket_Live__NonSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setupScroller();
  }

  public PreCricket_Live__NonSwipeableViewPager(Context context) {
    super(context);
    this.setupScroller();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Returning false here and in onTouchEvent means swipes never reach the pager, so paging
    // happens only by calling setCurrentItem.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  // Replaces ViewPager's private scroller field mScroller with a fixed-duration scroller
  public final void setupScroller() {
    try {
      Field scroller = ViewPager.class.getDeclaredField("mScroller");
      scroller.setAccessible(true);
      // If reflection fails, the exception is printed and the pager keeps its default scroller.
      scroller.set(this, new FixedSpeedScroller(this.getContext()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public class FixedSpeedScroller extends Scroller {
    public FixedSpeedScroller(Context context) {
      super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      // Whatever duration is requested, every scroll takes 350 ms.
      super.startScroll(startX, startY, dx, dy, 350);
    }
  }
}
