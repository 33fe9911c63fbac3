/*
 * Handles drag-to-reorder for a ChannelEditAdapter list through ItemTouchHelper. Drags in four
 * directions are allowed only while the adapter's editMode is true and only for holders whose view
 * type is not 0. No swipe direction is ever granted. Each move goes to adapter.moveItem, and the
 * start of a drag triggers a short vibration.
 */
package com.garlenia.bjnews.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.adapter.ChannelEditAdapter;

public class DragVibrateCallback extends ItemTouchHelper.Callback {

    private boolean dragEnabled;
    private ChannelEditAdapter adapter;
    /**
     * Looked up on the first vibration and reused after that.
     */
    private Vibrator vibrator;

    public DragVibrateCallback(ChannelEditAdapter adapter) {
        this.adapter = adapter;
    }

    private void vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) BaseApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Waits 0 ms and then vibrates for 100 ms; repeat index -1 plays the pattern once.
        long[] pattern = {0, 100};
        vibrator.vibrate(pattern, -1);
    }
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            //拖拽-震动
            vibrate();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        final int fromPos = source.getAdapterPosition();
        final int toPos = target.getAdapterPosition();
        // A source whose getItemViewType() is 0 is never moved, and the adapter is left untouched.
        if (source.getItemViewType() == 0) {
            return false;
        }
        // Passes both adapter positions to moveItem; returning true tells ItemTouchHelper the move
        // took place.
        adapter.moveItem(fromPos, toPos);
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder source) {
        // Reads editMode from the RecyclerView's current adapter, not from the one given to the
        // constructor.
        ChannelEditAdapter adapter = (ChannelEditAdapter) recyclerView.getAdapter();

        dragEnabled = adapter.editMode;

        if (!dragEnabled) {
            // Returns 0 outside edit mode or for a holder whose getItemViewType() is 0.
            return 0;
        } else if (source.getItemViewType() == 0) {
            return 0;
        } else {
            // Allows up, down, left and right drags, with swipe flags set to 0.
            final int dragFlags = ItemTouchHelper.Callback
                    .makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);

            return dragFlags;
        }
    }
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // Refreshes dragEnabled from editMode while the item is active or is offset on both axes.
        if ((dX != 0 && dY != 0) || isCurrentlyActive) {
            dragEnabled = ((ChannelEditAdapter) recyclerView.getAdapter()).editMode;
        }
    }
}
