/*
 * Collects the text of a feedback report, an optional phone number or email, and up to nine
 * pictures, then sends them through FeedbackPresenter. The presenter's constructor calls
 * setPresenter on this view, which is how mPresent gets its value. That is why the presenter is
 * built before mPresent.start() in createdViewByBase. The upload result comes back through
 * feedbackSuccess, which switches to the UI thread before it shows a toast or closes the screen.
 * The picture grid uses an adapter whose first cell is an add button until nine pictures are
 * chosen.
 */
package com.valrirex.nas.ui.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.FeedbackBean;
import com.valrirex.nas.databinding.ActivityFeedbackContentBinding;
import com.valrirex.nas.ui.main.home.GlideEngine;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.RoundImageView;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class FeedbackContentActivity extends BaseActivity<ActivityFeedbackContentBinding> implements FeedbackContract.View {
    /**
     * Refreshed on each edit and used only to update the counter text.
     */
    private int contentLength;

    private FeedbackBean type;
    private FeedbackPresenter mPresent;
    private AddPicAdapter addPicAdapter;


    @Override
    public ActivityFeedbackContentBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityFeedbackContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.feed_back_title));
        // The result is not stored here; the constructor passes itself to setPresenter, and
        // mPresent.start() on the next line depends on that.
        new FeedbackPresenter(this, this);
        mPresent.start();
        // The "type" extra must be present: its name fills the header, and its uuid is sent with
        // the report.
        type = (FeedbackBean) getIntent().getSerializableExtra("type");
        myViewBinding.tvFeedType.setText(type.getType());
        myViewBinding.commitBtn.setOnClickListener(this);
        // Three columns, so the add cell and up to nine pictures fill at most three rows.
        myViewBinding.rvFeedPics.setLayoutManager(new GridLayoutManager(this, 3));
        ArrayList<String> paths = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(paths);
        myViewBinding.rvFeedPics.setAdapter(addPicAdapter);
        myViewBinding.etFeedContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                contentLength = s.length();
                // Shows the count against 200, for example "57/200"; this listener does not limit
                // the text length.
                myViewBinding.tvCount.setText(contentLength + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(@NonNull View v) {
        super.onClick(v);
        if (v.getId() == R.id.commit_btn) {
            String etFeedContent = myViewBinding.etFeedContent.getText().toString();
            String phoneOrEmail = myViewBinding.editPhone.getText().toString();
            // Only empty content is refused; the phone or email field is optional and is sent only
            // when non-empty.
            if (TextUtils.isEmpty(etFeedContent)) {
                ToastUtil.showToastShort(getStringByResId(R.string.feed_back_empty));
            } else {
                // Passes the adapter's own list, which holds the picture file paths in the order
                // they were added.
                mPresent.uploadFeedback(type.getUuid(), etFeedContent, phoneOrEmail, addPicAdapter.getPaths());
            }
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void initView() {

    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        mPresent = (FeedbackPresenter) presenter;
    }

    @Override
    public void getTypeFinish(ArrayList<FeedbackBean> typeList) {

    }

    /**
     * Called from the presenter's network callback, so the UI work is posted with runOnUiThread. A
     * code of 1 closes the screen after a success toast; any other code keeps the form open with a
     * failure toast.
     */
    @Override
    public void feedbackSuccess(int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    ToastUtil.showToastShort(getStringByResId(R.string.feed_success));
                    finish();
                } else {
                    ToastUtil.showToastShort(getStringByResId(R.string.feed_failed));
                }
            }
        });

    }

    /**
     * paths holds at most nine picture paths. While fewer than nine are chosen, position 0 is the
     * add cell and position p shows paths[p - 1]. At nine, onMaxCount hides the add cell and
     * position p shows paths[p].
     */
    private class AddPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<String> paths;
        private boolean onMaxCount = false;

        public AddPicAdapter(ArrayList<String> paths) {
            this.paths = paths;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PicHolder(LayoutInflater.from(FeedbackContentActivity.this).inflate(R.layout.item_add_feed_back_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PicHolder picHolder = (PicHolder) holder;
            // Example: with three pictures there are four cells. Position 0 opens the picker, and
            // position 2 shows paths[1].
            if (position == 0 && !onMaxCount) {
                picHolder.ivDelete.setVisibility(View.GONE);
                picHolder.ivAdd.setImageResource(R.mipmap.icon_add_pic);
                picHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These preference flags are set before the album opens; onResult clears
                        // album_upload and file_mode_default again.
                        MMKVUtil.getInstance().putBoolean("hide_upload", false);
                        MMKVUtil.getInstance().putBoolean("album_upload", true);
                        MMKVUtil.getInstance().putBoolean("file_mode_default", true);
                        EasyPhotos.createAlbum(FeedbackContentActivity.this, true, false, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                                .setCount(9 - paths.size()).setPuzzleMenu(false)
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                        LogUtil.showLog("local", "==select photos size==" + photos.size());
                                        for (Photo photo : photos) {
                                            paths.add(photo.path);
                                        }
                                        // Reaching exactly nine switches the grid to the
                                        // no-add-cell layout that getItemCount and the position
                                        // mapping depend on.
                                        if (paths.size() == 9) {
                                            onMaxCount = true;
                                        }
                                        notifyDataSetChanged();
                                        MMKVUtil.getInstance().putBoolean("album_upload", false);
                                        MMKVUtil.getInstance().putBoolean("file_mode_default", false);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
            } else {
                // Memory and disk caching are off, so each bind decodes the picture file again.
                Glide.with(FeedbackContentActivity.this).load(onMaxCount ? paths.get(position) : paths.get(position - 1)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(picHolder.ivAdd);
                picHolder.itemView.setOnClickListener(null);
                picHolder.ivDelete.setVisibility(View.VISIBLE);
                picHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same position mapping as the bind. Example: at nine pictures,
                        // deleting position 4 removes paths[4]. The eight that remain bring back
                        // the add cell at position 0, and notifyDataSetChanged rebinds every cell
                        // with the shifted indices.
                        paths.remove(onMaxCount ? picHolder.getAdapterPosition() : picHolder.getAdapterPosition() - 1);
                        onMaxCount = false;
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Nine picture cells at the limit; otherwise one cell per picture plus the add cell,
            // so an empty list shows just the add button.
            if (onMaxCount) {
                return 9;
            } else {
                return paths.size() + 1;
            }

        }

        /**
         * Returns the live list, not a copy, so the upload sees any picture added or removed up to
         * the moment of the call.
         */
        public ArrayList<String> getPaths() {
            return paths;
        }

        class PicHolder extends RecyclerView.ViewHolder {
            private RoundImageView ivAdd;
            private ImageView ivDelete;

            public PicHolder(@NonNull View item) {
                super(item);
                ivAdd = item.findViewById(R.id.iv_pic);
                ivDelete = item.findViewById(R.id.iv_delete);
            }
        }
    }
}
