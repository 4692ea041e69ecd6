/*
 * Shows the task categories read from a string-array resource as a scrolling list, and opens
 * TaskListActivity for a tapped row. The base class gets the binding from getViewBindingByBase,
 * and createdViewByBase then sets the toolbar title and attaches the list adapter. Only the first
 * three rows open anything. The row index is sent as the "type" extra, so the order of the array
 * entries decides which type each row stands for.
 */
package com.valrirex.nas.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityTaskCenterBinding;

public class TaskCenterActivity extends BaseActivity<ActivityTaskCenterBinding> {

    @Override
    public ActivityTaskCenterBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityTaskCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.title_task_center));
        myViewBinding.rvTask.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the array once, in its constructor, so the rows stay fixed for the
        // life of this activity.
        myViewBinding.rvTask.setAdapter(new MyAdapter());
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Builds one row per entry of R.array.task_type, and the item count is the array length.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private String []types;
        public MyAdapter(){
            types=getResources().getStringArray(R.array.task_type);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_task_center,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            // The position indexes the array directly, so row 0 shows the first entry, and so on.
            myHolder.name.setText(types[position]);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it matches the row as it is shown now.
                    int layoutPosition = myHolder.getLayoutPosition();
                    // Rows at index 3 or above in the array are drawn but do nothing when tapped.
                    if (layoutPosition == 0 || layoutPosition == 1 || layoutPosition == 2) {
                        Intent intent = new Intent(TaskCenterActivity.this, TaskListActivity.class);
                        // the task list shows the type given by the clicked position
                        intent.putExtra("type",myHolder.getLayoutPosition());
                        redirectActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.length;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private TextView name, state, link;
            public MyHolder( View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_task_type);
                state = itemView.findViewById(R.id.tv_task_state);
            }

        }
    }
}
