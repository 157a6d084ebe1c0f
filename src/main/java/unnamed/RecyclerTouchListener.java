/*
 * Runs every touch that reaches the RecyclerView through a GestureDetector whose callbacks are
 * this same object. onSingleTapUp and onLongPress each find the row view under the touch point and
 * pass it, with its adapter position, to the ClickListener. onInterceptTouchEvent always returns
 * false, so the list still scrolls normally and the detector only watches.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Reports a tap or a long press on a row, with its position. */
public class RecyclerTouchListener extends GestureDetector.SimpleOnGestureListener implements RecyclerView.OnItemTouchListener {

  public interface ClickListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
  }

  private final RecyclerView recyclerView;
  private final ClickListener clickListener;
  private final GestureDetector gestureDetector;

  public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
    this.recyclerView = recyclerView;
    this.clickListener = clickListener;
    // This object is the detector's own listener, so the detector calls the two overrides below.
    gestureDetector = new GestureDetector(context, this);
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
    // A touch in a gap with no row under it reports nothing.
    if (child != null) clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
    if (child != null) clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    // Every event goes to the detector, including those the list goes on to handle as a scroll.
    gestureDetector.onTouchEvent(e);
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {}

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
