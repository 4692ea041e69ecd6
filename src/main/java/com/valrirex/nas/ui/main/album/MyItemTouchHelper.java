package com.valrirex.nas.ui.main.album;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Drag-to-reorder callback: a long press picks a row up, and each step of the drag reports the
 * dragged position and the position it moves to. The caller swaps its data; swiping is off.
 */
public class MyItemTouchHelper extends ItemTouchHelper.Callback {
    private final List<?> list;
    private final RecyclerView.Adapter<?> adapter;
    private final RequestDouble<Integer, Integer> request;

    public MyItemTouchHelper(List<?> list, RecyclerView.Adapter<?> adapter, RequestDouble<Integer, Integer> request) {
        this.list = list;
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (to == RecyclerView.NO_POSITION || to >= list.size() || from >= list.size()) {
            return false;
        }
        request.result(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Redraws every row once the drag ends, in the order the caller's data now has.
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives two values: here the dragged position (-1 when unknown) and its new position.
     */
    public interface RequestDouble<T, K> {
        void result(T o, K target);
    }
}
