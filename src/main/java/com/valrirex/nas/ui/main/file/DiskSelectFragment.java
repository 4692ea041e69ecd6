/*
 * Shows the storage entries held in the application's store list as rows in a RecyclerView, and
 * opens FileListActivity for the entry the user taps. Requests go out as JSON over TcpClient.
 * Replies come back through mHandler, which the fragment installs into JsonUtils on create, on
 * resume at tab 1, and each time it is shown again. The handler redraws the list, opens an
 * external device once its access check returns, or shows the result of an operation. For some
 * external entries a tap only sends a query: the row name and path are stored in fields and read
 * later when the reply reaches the handler.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseFragment;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.bean.StorageSpaceBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.FragmentDiskSelectBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiskSelectFragment extends BaseFragment<FragmentDiskSelectBinding> {

    /**
     * Created in onMyCreateView; the handler, onResume and onHiddenChanged all call refrsh on it,
     * so they must not run before view creation.
     */
    private MyAdapter adapter;
    /**
     * Mirrors the last onHiddenChanged value, so onResume can return early for a hidden fragment
     * without re-sending the disk request or registering with EventBus.
     */
    private boolean onHidden = false;
    /**
     * Set together with usbPath by a row tap only when a permission query is sent, and read by the
     * 10033 branch; both start empty and keep the last tapped external entry.
     */
    private String usbName = "";

    private String usbPath = "";


    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread JsonUtils
     * sends from, which the view updates below need.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Dismisses the loading dialog, then shows either the refreshed list or the empty
                // text, based on the size of the application's store list at this moment.
                case 10008:
                    showLoadingDialog(false);
                    if (MyApplication.getAllStoreList().size() > 0) {
                        myViewBinding.llList.setVisibility(View.VISIBLE);
                        myViewBinding.tvStoreEmpty.setVisibility(View.GONE);
                        adapter.refrsh(MyApplication.getAllStoreList());
                    } else {
                        myViewBinding.llList.setVisibility(View.GONE);
                        myViewBinding.tvStoreEmpty.setVisibility(View.VISIBLE);
                    }
                    break;
                case 10033:
                    // arg1 is stored on the user info before branching, so rows bound later see
                    // the new outside state when deciding whether to show their exit button.
                    MyConstants.getUserInfo().setOutsideState(msg.arg1);
                    // Only the combination arg1 == 0 with user type 2 is refused; any other arg1
                    // or user type opens the entry saved in usbName/usbPath, with currentStoreId
                    // (set by the tap) as root.
                    if (msg.arg1 == 0 && MyConstants.getUserInfo().getType() == 2) {
                        ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.ban_device_for_outside));
                    } else {
                        Intent intent = new Intent(getActivity(), FileListActivity.class);
                        intent.putExtra("root", MyApplication.currentStoreId);
                        intent.putExtra("from", "outside");
                        intent.putExtra("usbName", usbName);
                        FileBean bean = new FileBean();
                        bean.setRootPath(usbPath);
                        intent.putExtra("file", bean);
                        redirectActivity(intent);
                    }
                    break;


                case 10009:
                    showLoadingDialog(false);
                    // msg.obj must be a String here, or the cast throws ClassCastException. The
                    // three success strings reload the list through getStoreList, "operate_fail"
                    // shows a fixed message, and any other text is shown to the user as received.
                    String status = (String) msg.obj;
                    if ("create_success".equals(status) || "operate_success".equals(status)
                            || "recycle_success".equals(status)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        getStoreList();
                    } else if ("operate_fail".equals(status)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(status);
                    }
                    break;


            }
        }
    };


    /**
     * Shows the loading dialog and sends an hdd_info request. LinkedHashMap keeps insertion order,
     * so Gson writes the keys as msg_type, cmd, user, device_id.
     */
    private void getStoreList() {
        showLoadingDialog(true);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("msg_type", "hdd_manager");
        map.put("cmd", "hdd_info");
        map.put("user", MyApplication.userLoginID);
        map.put("device_id", MyApplication.currentDevID);
        TcpClient.getInstance().sendMessage(new Gson().toJson(map));
    }


    @Override
    protected FragmentDiskSelectBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDiskSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onMyCreateView(View rootView, Bundle savedInstanceState) {
        // Clears the fullscreen flag on the host activity's window, so the status bar stays
        // visible while this fragment is shown.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        JsonUtils.getInstance().setHandler(mHandler);


        // The adapter gets its own ArrayList, so the clear() in refrsh empties this copy and not
        // the application's list.
        ArrayList<StoreBean> datas = new ArrayList<>();
        datas.addAll(MyApplication.getAllStoreList());
        adapter = new MyAdapter(datas);
        myViewBinding.rvSelectPath.setLayoutManager(new LinearLayoutManager(getContext()));
        myViewBinding.rvSelectPath.setAdapter(adapter);
        // Only the empty case is set here; with data, the list and empty text keep the visibility
        // the layout gives them.
        if (datas.size() == 0) {
            myViewBinding.tvStoreEmpty.setVisibility(View.VISIBLE);
            myViewBinding.llList.setVisibility(View.GONE);
        }

    }


    /**
     * Linear search of the space list for an exact disk path match; the first match returns its
     * raid_flag. For example, a path absent from the list returns 0, which onBindViewHolder shows
     * as single storage mode.
     */
    private int getRaidFlag(String disk) {
        ArrayList<StorageSpaceBean> spaceBeans = JsonUtils.getInstance().getSpaceList();
        for (int i = 0; i < spaceBeans.size(); i++) {
            if (spaceBeans.get(i).getDiskPath().equals(disk)) {
                return spaceBeans.get(i).getRaid_flag();
            }
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog(false);
        LogUtil.showLog("tcp", "==file home onResume==index==" + MyApplication.currentMainTabIndex);
        if (onHidden) {
            return;
        }
        // Handler installation and the white status bar apply only when tab index 1 is current;
        // the EventBus registration and disk request below run on every resume that is not hidden.
        if (MyApplication.currentMainTabIndex == 1) {
            JsonUtils.getInstance().setHandler(mHandler);
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and in onHiddenChanged.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //请求硬盘列表
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("get"));
        //刷新盘列表
        adapter.refrsh(MyApplication.getAllStoreList());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only records the flag; it neither unregisters from EventBus nor removes the
        // handler from JsonUtils.
        onHidden = hidden;
        LogUtil.showLog("tcp", "file home==onhide==" + hidden);
        if (!hidden) {
            JsonUtils.getInstance().setHandler(mHandler);
        }

        if (!hidden) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // On show at tab 1 the list is redrawn from cached application data; unlike onResume, no
        // network request is sent here.
        if (!hidden && getActivity() != null) {
            if (MyApplication.currentMainTabIndex == 1) {
                //刷新盘列表
                adapter.refrsh(MyApplication.getAllStoreList());
                getActivity().getWindow().setStatusBarColor(Color.WHITE);

                if (MyApplication.getAllStoreList().size() == 0) {
                    myViewBinding.llList.setVisibility(View.GONE);
                    myViewBinding.tvStoreEmpty.setVisibility(View.VISIBLE);
                } else {
                    myViewBinding.llList.setVisibility(View.VISIBLE);
                    myViewBinding.tvStoreEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneStateEvent event) {
        event.getEventType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration waits until onDestroy, so the fragment stays subscribed while hidden or
        // paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any loading dialog still showing, for example while a reply is pending, when
        // the fragment leaves the foreground.
        showLoadingDialog(false);
    }

    /**
     * Caches the row views of item_device_setting_select, so binding avoids repeated findViewById
     * calls.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvMode, tvPosition, tvSize, tvExit;
        private ImageView ivIcon, ivSelect;

        private AppCompatSeekBar seekBar;

        public MyHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_store_icon);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvSize = itemView.findViewById(R.id.tv_size);

            ivSelect = itemView.findViewById(R.id.device_setting_check);
            seekBar = itemView.findViewById(R.id.seekbar_disk);
            tvMode = itemView.findViewById(R.id.tv_mode);
            tvExit = itemView.findViewById(R.id.btn_exit);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<StoreBean> datas;

        public MyAdapter(ArrayList<StoreBean> datas) {
            this.datas = datas;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder;
            View v = getLayoutInflater().inflate(R.layout.item_device_setting_select, parent, false);
            holder = new MyHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            MyHolder holder = (MyHolder) holder1;

            // The exit button is hidden for type 1 entries, and for every entry when the user has
            // outside state 2 and user type 2. For example, a type 0 entry for a type 1 user shows
            // it.
            holder.tvExit.setVisibility((datas.get(position).getType() == 1 || (MyConstants.getUserInfo().getOutsideState() == 2 && MyConstants.getUserInfo().getType() == 2)) ? View.GONE : View.VISIBLE);
            holder.ivIcon.setImageResource(datas.get(position).getType() == 1 ? R.mipmap.store_select_disk : R.mipmap.store_select_usb);
            holder.seekBar.setVisibility(View.VISIBLE);
            holder.seekBar.setProgress(datas.get(position).getUsedProcess());
            // Disabled so the seek bar works only as a read-only usage indicator with progress
            // from getUsedProcess.
            holder.seekBar.setEnabled(false);

            holder.tvPosition.setText(datas.get(position).getName());
            // INVISIBLE rather than GONE keeps the row layout the same for type 0 entries. The
            // mode text is found by looking up the entry's position as a disk path in getRaidFlag.
            holder.tvMode.setVisibility(datas.get(position).getType() == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.tvMode.setText(getRaidFlag(datas.get(position).getPosition()) == 0 ? getString(R.string.storage_mode_single) : getString(R.string.storage_mode_backup1));
            holder.tvSize.setText(datas.get(position).getUsedSzie() + "/" + datas.get(position).getTotalSize());

            // Captured as final, so the anonymous listener can use it after binding.
            final String diskPath = datas.get(position).getPosition();
            holder.tvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog messageDialog = new MessageDialog("", getString(R.string.out_side_device_exit_tip), new MessageDialog.ClickListen() {
                        @Override
                        public void confirmClick() {
                            // The user's state is checked again on confirm, because the outside
                            // state can change through the 10033 branch after the row was bound.
                            if (MyConstants.getUserInfo().getOutsideState() == 2 && MyConstants.getUserInfo().getType() == 2) {
                                ToastUtil.showToastShort(MyApplication.getStringByResId(R.string.ban_device_for_outside));
                            } else {
                                showLoadingDialog(true);
                                // Uses the disk captured when the row was bound, since refrsh may
                                // have reordered the list while the dialog was open.
                                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatUnmountHddJson(diskPath));
                            }
                        }

                        @Override
                        public void cancelClick() {

                        }
                    });
                    // showNow commits the dialog transaction at once through the child fragment
                    // manager, with an empty tag.
                    messageDialog.showNow(getChildFragmentManager(), "");

                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than from the bound position, so
                    // the saved index, currentStoreId and the root extra follow the row's current
                    // place in datas.
                    MMKVUtil.getInstance().putInt("disk_index", holder.getAdapterPosition());
                    MyApplication.currentStoreId = holder.getAdapterPosition();
                    Intent intent = new Intent(getActivity(), FileListActivity.class);
                    intent.putExtra("root", holder.getAdapterPosition());
                    // Type 1 entries open as "home". Other entries open at once for user type 1.
                    // Any other user type first sends a get_extern query, and the 10033 branch
                    // then builds a new intent, so the intent built here is dropped in that case.
                    if (datas.get(holder.getAdapterPosition()).getType() != 1) {
                        if (MyConstants.getUserInfo().getType() == 1) {
                            intent.putExtra("from", "outside");
                            intent.putExtra("usbName", datas.get(holder.getAdapterPosition()).getName());
                            FileBean bean = new FileBean();
                            bean.setRootPath(datas.get(holder.getAdapterPosition()).getPosition());
                            intent.putExtra("file", bean);
                            redirectActivity(intent);
                        } else {
                            usbName = datas.get(holder.getAdapterPosition()).getName();
                            usbPath = datas.get(holder.getAdapterPosition()).getPosition();
                            //判断外接设备读写权限
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOutSideDevOperation("get_extern", MyApplication.userLoginID, 0));

                        }
                    } else {
                        intent.putExtra("from", "home");
                        redirectActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Replaces every entry and rebinds all rows with notifyDataSetChanged, so positions held
         * by open dialogs or stale holders can then point to different entries.
         */
        public void refrsh(ArrayList<StoreBean> list) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }


    }
}
