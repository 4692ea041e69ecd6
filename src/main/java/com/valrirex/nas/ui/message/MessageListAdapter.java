/*
 * Binds a list of MessageBean to two row layouts, chosen per position by getItemViewType so that
 * onCreateViewHolder and onBindViewHolder agree on the holder class. Each bind formats the message
 * time and sets a long-press listener that looks the message up by its position at press time.
 * refresh replaces the list contents in place, keeping the list object the constructor received.
 */
package com.valrirex.nas.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.bean.MessageBean;
import com.valrirex.nas.databinding.ItemMsgCommonBinding;
import com.valrirex.nas.databinding.ItemMsgLoginBinding;
import com.valrirex.nas.utils.DateUtils;

import java.util.ArrayList;

/**
 * Message rows: new-device login messages (type 3) show device, place and IP; every other type
 * shows title and content. A long press hands the message to the long-click listener.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; only messages of type 3 map to TYPE_LOGIN.
     */
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_LOGIN = 1;

    private Context mContext;
    private ArrayList<MessageBean> datas;
    private OnLongClickListener longClickListener;

    public MessageListAdapter(Context context, ArrayList<MessageBean> datas) {
        mContext = context;
        // The list is kept by reference, so refresh also changes the caller's list.
        this.datas = datas;
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType() == 3 ? TYPE_LOGIN : TYPE_COMMON;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_LOGIN) {
            return new LoginHolder(ItemMsgLoginBinding.inflate(inflater, parent, false));
        }
        return new CommonHolder(ItemMsgCommonBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The 1000L factor below makes the product a long even if the seconds value is an int, so
        // large second counts cannot overflow int.
        MessageBean msg = datas.get(position);
        // Message times from the account server are in seconds.
        String time = DateUtils.getTimeFormat(msg.getTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
        // The holder's class picks the branch; it matches the row because onCreateViewHolder built
        // the holder from the same type test.
        if (holder instanceof LoginHolder) {
            ItemMsgLoginBinding binding = ((LoginHolder) holder).binding;
            binding.tvMsgDev.setText(msg.getPhoneName());
            binding.tvMsgAddr.setText(msg.getAddress() + " " + msg.getIp());
            binding.tvMsgTime.setText(time);
        } else {
            ItemMsgCommonBinding binding = ((CommonHolder) holder).binding;
            binding.tvMsgTitle.setText(msg.getTitle());
            binding.tvMsgContent.setText(msg.getContent());
            binding.tvMsgTime.setText(time);
        }
        // A new listener is set on every bind, replacing the one left on a recycled row.
        holder.itemView.setOnLongClickListener(v -> {
            // Reads the position when pressed instead of capturing position, because rows may have
            // moved since binding; NO_POSITION means the row is not currently laid out.
            int pos = holder.getLayoutPosition();
            if (longClickListener == null || pos == RecyclerView.NO_POSITION) {
                // Returning false leaves the press unconsumed.
                return false;
            }
            longClickListener.onLongClick(datas.get(pos));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Copies the given messages into this adapter's own list and redraws.
     */
    public void refresh(ArrayList<MessageBean> list) {
        // Copying first keeps the data when the caller passes this adapter's own list, which
        // clear() would otherwise empty before addAll.
        ArrayList<MessageBean> copy = new ArrayList<>(list);
        datas.clear();
        datas.addAll(copy);
        notifyDataSetChanged();
    }

    public interface OnLongClickListener {
        void onLongClick(MessageBean msg);
    }

    static class CommonHolder extends RecyclerView.ViewHolder {
        private final ItemMsgCommonBinding binding;

        CommonHolder(ItemMsgCommonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class LoginHolder extends RecyclerView.ViewHolder {
        private final ItemMsgLoginBinding binding;

        LoginHolder(ItemMsgLoginBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
