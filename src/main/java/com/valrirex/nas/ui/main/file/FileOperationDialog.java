/*
 * Builds a bottom sheet of file operation buttons. Which icons and labels it shows, and how they
 * are laid out, depend on the fragment tag given when it is shown and on values passed in through
 * the setters. onViewCreated picks an icon array and a label array for the case, wraps them in a
 * ModuleAdapter, and lays them out either as a single-row grid or as a vertical list. onStart then
 * pins the window to the bottom at full width and sets dimming and cancelability by tag. A tap
 * reports the item position to the DialogListen given to the constructor. The setters must run
 * before the view is built, or be followed by setFileCount, which rebuilds the list.
 */
package com.valrirex.nas.ui.main.file;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.home.ModuleAdapter;
import com.valrirex.nas.utils.LogUtil;

public class FileOperationDialog extends DialogFragment {

    /**
     * Replaced by getTag() in onViewCreated, so this empty default is never used to choose a
     * layout.
     */
    private String tag = "";
    /**
     * Read only in the default branch of the tag switch. The value "normal" matches none of the
     * named moreType checks, so it leads to the inner switch on fileOperationType.
     */
    private String moreType = "normal";
    private TextView tvCancel;
    private ImageView ivCancel;
    private RecyclerView rvAdd;
    private DialogListen mListener;
    private ModuleAdapter adapter;
    private int[] resid;
    private View line;
    /**
     * Starts at 2025, so the default branch with the default moreType shows the rename, favourite,
     * delete, info and lock list unless another code is set.
     */
    private int fileOperationType=2025;
    /**
     * Compared only with 1. Zero and every count above one both get the multiple-item variants.
     */
    private int fileCount;
    /**
     * Swaps the favourite icon for its focused form and picks the matching "_fav" label array in
     * the list variants.
     */
    private boolean favState=false;
    private boolean shareState=false;
    private DismissListen dismissListen;

    /**
     * The style is set in the constructor so it is in place before the dialog is created. Both
     * constructors set the same style, so a recreated instance looks the same.
     */
    public FileOperationDialog(DialogListen listener) {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        mListener=listener;
    }

    public FileOperationDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system without its listener, no tap could be handled and most tags
        // are not cancelable, so the sheet closes itself.
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_file_operation, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag comes from the show call. It must not be null, because contains and switch are
        // called on it next.
        tag = getTag();
        LogUtil.showLog("chw","==dialog tag=="+tag);
        // contains matches "album_manager", "backup_album_manager" and "share_album_manager", so
        // all three get the white top-rounded background.
        if (tag.contains("album_manager")){
            view.setBackgroundResource(R.drawable.bg_white_top_radius_15);
        }else {
            view.setBackgroundResource(R.drawable.bg_more_radius_15);
        }
        rvAdd = view.findViewById(R.id.rv_add);
        tvCancel = view.findViewById(R.id.tv_cancel_more);
        ivCancel = view.findViewById(R.id.iv_cancel);
        // The icon close button is always hidden here, even though a click listener is attached to
        // it below.
        ivCancel.setVisibility(View.GONE);
        line = view.findViewById(R.id.line);
        switch (tag) {
            case "normal":
            case "other_album_by_me":
                // The fourth icon reflects shareState. In every grid case the column count equals
                // the icon count, so all items sit in one row: here 5 icons in 5 columns.
                resid = new int[]{
                        R.mipmap.icon_move,
                        R.mipmap.icon_download,
                        R.mipmap.icon_copy,
                        shareState?R.mipmap.icon_has_shared:R.mipmap.icon_share,
                        R.mipmap.icon_more
                };
                 // Icons are paired with labels by index, so the order in resid must follow the
                 // order of the label array.
                 adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.file_operation), resid);
                rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 5));
                tvCancel.setVisibility(View.GONE);
                break;
            case "share":
            case "share_space_other":
                // Only a count of exactly 1 adds the info item. For example, fileCount 3 gives two
                // items, copy and download, in 2 columns.
                if (fileCount==1) {
                    resid = new int[]{
                            R.mipmap.icon_copy,
                            R.mipmap.icon_download,
                            R.mipmap.icon_info
                    };
                     adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.other_share_operation), resid);
                    rvAdd.setLayoutManager(new GridLayoutManager(getContext(),3));
                }else {
                    resid = new int[]{
                            R.mipmap.icon_copy,
                            R.mipmap.icon_download,
                    };
                     adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.other_share_operation_mulite), resid);
                    rvAdd.setLayoutManager(new GridLayoutManager(getContext(),2));
                }
                break;
            case "album_manager":
            case "backup_album_manager":
                resid = new int[]{
                        R.mipmap.album_select_pic,
                        R.mipmap.album_edit_icon,
                        R.mipmap.album_modify_sort,
                        R.mipmap.album_hint_icon,
                        R.mipmap.icon_delete
                };
                 // Both manager tags share the same five icons and differ only in the label array.
                 adapter = new ModuleAdapter(getContext(), "album_manager".equals(tag)?getResources().getStringArray(R.array.album_operation):getResources().getStringArray(R.array.backup_album_operation), resid);
                // Every vertical-list variant sets item type 3 on the adapter. The grid variants
                // leave the adapter's default.
                adapter.setItemType(3);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                rvAdd.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case "share_album_manager":
                // The shared album manager list has three items, without the edit and delete items
                // of the other manager lists.
                resid = new int[]{
                        R.mipmap.album_select_pic,
                        R.mipmap.album_modify_sort,
                        R.mipmap.album_hint_icon
                };
                adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.share_album_operation), resid);
                adapter.setItemType(3);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                rvAdd.setLayoutManager(new LinearLayoutManager(getContext()));
                break;

            case "share_space_my":
                resid = new int[]{
                        R.mipmap.icon_copy,
                        R.mipmap.icon_download,
                        R.mipmap.icon_has_shared,
                        R.mipmap.icon_more
                };
                adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.file_operation_share_my), resid);
                rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 4));
                tvCancel.setVisibility(View.GONE);
                break;
            case "outside":
            case "secret_space":
                resid = new int[]{
                        R.mipmap.icon_move,
                        R.mipmap.icon_download,
                        R.mipmap.icon_copy,
                        R.mipmap.icon_more
                };
                adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.file_operation_outside), resid);
                rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 4));
                tvCancel.setVisibility(View.GONE);
                break;
            case "album_share":
                // With one file the grid shows download and info. With any other count it shows
                // download alone in a one-column grid.
                if (fileCount==1) {
                    resid = new int[]{
                            R.mipmap.icon_download,
                            R.mipmap.icon_info
                    };
                    adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.share_file_operation), resid);
                    rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }else {
                    resid = new int[]{
                            R.mipmap.icon_download,
                    };
                    adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.share_file_mulitle), resid);
                    rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 1));
                }
                tvCancel.setVisibility(View.GONE);
                break;
            case "my_album_by_other":
                // A single file adds the huchuan and info items after download and delete.
                // Otherwise only download and delete remain.
                if (fileCount==1) {
                    resid = new int[]{
                            R.mipmap.icon_download,
                            R.mipmap.icon_delete,
                            R.mipmap.icon_huchuan,
                            R.mipmap.icon_info,
                    };
                    adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.my_album_upload_by_other_single), resid);
                    rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 4));
                }else {
                    resid = new int[]{
                            R.mipmap.icon_download,
                            R.mipmap.icon_delete,
                    };
                    adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.my_album_upload_by_other_multiple), resid);
                    rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                tvCancel.setVisibility(View.GONE);
                break;
            // Reached for any tag not named above, such as "album_more". The list content then
            // depends on moreType, fileCount, favState and fileOperationType rather than on the
            // tag.
            default:
                if ("outside".equals(moreType)) {
                    // Codes other than 2022, 2023, 2025 and 2027 get a delete-only list. For
                    // example, with moreType "outside", 2024 shows one delete item, while 2022
                    // shows rename, delete and info.
                    if (fileOperationType!=2022&&fileOperationType!=2023&&fileOperationType!=2025&&fileOperationType!=2027) {
                        resid = new int[]{
                                R.mipmap.icon_delete
                        };
                        adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.file_operation_outside_multple), resid);
                    }else {
                        resid = new int[]{
                                R.mipmap.icon_rename,
                                R.mipmap.icon_delete,
                                R.mipmap.icon_info
                        };
                        adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.file_operation_outside_more), resid);
                    }
                }else if ("secret_space".equals(moreType)){
                    // Same code split as the outside case. 2024 gives move out and delete, while
                    // 2025 adds rename before them and info after.
                    if (fileOperationType!=2022&&fileOperationType!=2023&&fileOperationType!=2025&&fileOperationType!=2027) {
                        resid = new int[]{
                                R.mipmap.icon_move_out,
                                R.mipmap.icon_delete
                        };
                        adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.file_operation_secrect_multiple), resid);
                    }else {
                        resid = new int[]{
                                R.mipmap.icon_rename,
                                R.mipmap.icon_move_out,
                                R.mipmap.icon_delete,
                                R.mipmap.icon_info
                        };
                        adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.file_operation_more_secrect), resid);
                    }
                }else if ("other_album_by_me_more".equals(moreType)){
                    // This branch ignores fileOperationType. Only a count of 1 adds the favourite
                    // and info items.
                    if (fileCount==1){
                        resid = new int[]{
                                R.mipmap.album_delete_icon,
                                favState?R.mipmap.icon_fav_focus:R.mipmap.icon_fav,
                                R.mipmap.icon_info,
                                R.mipmap.icon_lock,
                        };
                        adapter = new ModuleAdapter(getContext(), favState?getResources().getStringArray(R.array.other_album_upload_by_me_fav):getResources().getStringArray(R.array.other_album_upload_by_me_single), resid);
                    }else {
                        resid = new int[]{
                                R.mipmap.album_delete_icon,
                                R.mipmap.icon_lock,
                        };
                        adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.other_album_upload_by_me_multiple), resid);

                    }
                }else {
                    // The adapter is assigned only for codes 2022 through 2028. The caller must
                    // set one of these before the view is built.
                    switch (fileOperationType){
                        case 2025:
                        case 2027:
                            resid = new int[]{
                                    R.mipmap.icon_rename,
                                    favState?R.mipmap.icon_fav_focus:R.mipmap.icon_fav,
                                    R.mipmap.icon_delete,
                                    R.mipmap.icon_info,
                                    R.mipmap.icon_lock_black
                            };
                            adapter = new ModuleAdapter(getContext(), favState?getResources().getStringArray(R.array.file_operation_more_fav):getResources().getStringArray(R.array.file_operation_more), resid);
                            break;
                        case 2023:
                            // Under code 2023, the "album_more" tag gets the five-item list
                            // without huchuan. Other tags get six items that include huchuan.
                            if ("album_more".equals(tag)){
                                resid = new int[]{
                                        R.mipmap.icon_rename,
                                        favState?R.mipmap.icon_fav_focus:R.mipmap.icon_fav,
                                        R.mipmap.icon_delete,
                                        R.mipmap.icon_info,
                                        R.mipmap.icon_lock_black
                                };
                                adapter = new ModuleAdapter(getContext(), favState?getResources().getStringArray(R.array.file_operation_more_fav):getResources().getStringArray(R.array.file_operation_more), resid);

                            }else {
                                resid = new int[]{
                                        R.mipmap.icon_rename,
                                        favState?R.mipmap.icon_fav_focus:R.mipmap.icon_fav,
                                        R.mipmap.icon_delete,
                                        R.mipmap.icon_huchuan,
                                        R.mipmap.icon_info,
                                        R.mipmap.icon_lock_black
                                };
                                adapter = new ModuleAdapter(getContext(), favState?getResources().getStringArray(R.array.image_operation_more_fav):getResources().getStringArray(R.array.image_operation_more), resid);

                            }
                            break;
                        case 2022:
                            resid = new int[]{
                                    R.mipmap.icon_rename,
                                    favState?R.mipmap.icon_fav_focus:R.mipmap.icon_fav,
                                    R.mipmap.icon_delete,
                                    R.mipmap.icon_huchuan,
                                    R.mipmap.icon_info,
                                    R.mipmap.icon_lock_black
                            };
                            // The nested conditionals choose the album label arrays for the
                            // "album_more" tag and the image label arrays otherwise, each in its
                            // fav or plain form. The six icons are the same for both.
                            adapter = new ModuleAdapter(getContext(), getResources().getStringArray("album_more".equals(tag)?favState?R.array.album_file_operation_more_fav:R.array.album_file_operation_more:favState?R.array.image_operation_more_fav:R.array.image_operation_more), resid);
                            break;
                        case 2024:
                            // Under code 2024, "album_more" gets favourite, delete and lock. Other
                            // tags also get huchuan, before lock.
                            if ("album_more".equals(tag)){
                                resid = new int[]{
                                        favState?R.mipmap.icon_fav_focus:R.mipmap.icon_fav,
                                        R.mipmap.icon_delete,
                                        R.mipmap.icon_lock_black
                                };
                                adapter = new ModuleAdapter(getContext(), favState?getResources().getStringArray(R.array.multiple_file_operation_more_fav):getResources().getStringArray(R.array.multiple_file_operation_more), resid);

                            }else {
                                resid = new int[]{
                                        favState?R.mipmap.icon_fav_focus:R.mipmap.icon_fav,
                                        R.mipmap.icon_delete,
                                        R.mipmap.icon_huchuan,
                                        R.mipmap.icon_lock_black
                                };
                                adapter = new ModuleAdapter(getContext(), favState?getResources().getStringArray(R.array.multiple_image_operation_more_fav):getResources().getStringArray(R.array.multiple_image_operation_more), resid);

                            }
                            break;
                        // 2026 and 2028 always use the three-item list, whatever the tag.
                        case 2026:
                        case 2028:
                            resid = new int[]{
                                    favState?R.mipmap.icon_fav_focus:R.mipmap.icon_fav,
                                    R.mipmap.icon_delete,
                                    R.mipmap.icon_lock_black
                            };
                            adapter = new ModuleAdapter(getContext(), favState?getResources().getStringArray(R.array.multiple_file_operation_more_fav):getResources().getStringArray(R.array.multiple_file_operation_more), resid);
                            break;
                    }

                }
                // Every default-branch variant ends as a vertical list with the cancel text and
                // divider shown, and the cancel text closes the sheet.
                adapter.setItemType(3);
                rvAdd.setLayoutManager(new LinearLayoutManager(getContext()));
                tvCancel.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
        }
        //item的点击事件
        adapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Manager tags close the sheet before reporting the tap. Other tags stay open, and
                // the callback decides whether to close them.
                if (tag.contains("manager")){
                    dismiss();
                }
                // The position is the index in the list currently shown, so the same index means a
                // different action in each variant. For example, position 2 is info in the
                // single-file "share" grid but does not exist in its two-item form.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        rvAdd.setAdapter(adapter);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, so no window
        // settings apply in that case.
        if (getDialog() != null) {
            Window dialogWindow = this.getDialog().getWindow();
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Bottom gravity, together with match-parent width and wrap-content height, makes the
            // window sit along the bottom edge as a sheet.
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // These are the grid-style tags. contains("share_space") covers both "share_space_my"
            // and "share_space_other".
            if ("normal".equals(tag)|| "album_share".equals(tag)|| "outside".equals(tag)|| "my_album_by_other".equals(tag)|| "other_album_by_me".equals(tag)||tag.contains("share_space")||"secret_space".equals(tag)||"share".equals(tag)){
                // A zero dim amount leaves the screen behind the sheet undarkened.
                lp.dimAmount = 0.0f;
                // Assigning 8 replaces all existing window flags with the not-focusable flag
                // alone, rather than adding it to them.
                lp.flags=8;
            }
            // Only these five tags can be closed by back press or an outside touch. For every
            // other tag, setCancelable(false) overrides the outside-touch setting above, so the
            // sheet closes only through dismiss calls.
            if ("share_album_manager".equals(tag) || "album_manager".equals(tag) || "my_album_by_other".equals(tag) || "other_album_by_me".equals(tag) || "backup_album_manager".equals(tag)) {
                setCancelable(true);
            }else {
                setCancelable(false);
            }

            // The changes made to lp take effect only when written back to the window here.
            dialogWindow.setAttributes(lp);

        }

    }

    public interface DismissListen{
        void ondismiss();
    }

    public void setDismissListen(DismissListen dismissListen) {
        this.dismissListen = dismissListen;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The view must already exist, because rvAdd and tvCancel are used directly. The grid keeps
     * three columns whether it holds one item or two. The new adapter replaces the one built in
     * onViewCreated.
     */
    public void refreshAlbumShareFileItem(boolean isShow){
        // The first case shows download and info from the share label array. The second shows
        // download alone, with its label taken from a single string resource.
        if (isShow){
            resid = new int[]{ R.mipmap.icon_download,R.mipmap.icon_info};
            adapter = new ModuleAdapter(getContext(), getResources().getStringArray(R.array.share_file_operation), resid);
        }else {
            resid = new int[]{R.mipmap.icon_download};
            adapter = new ModuleAdapter(getContext(),new String[]{getString(R.string.album_file_download)}, resid);
        }
        // Unlike the listener in onViewCreated, this one never dismisses the sheet itself.
        adapter.setItemClickListener(new ModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        rvAdd.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tvCancel.setVisibility(View.GONE);
        rvAdd.setAdapter(adapter);
        // setAdapter has just bound the new adapter, so this only asks it to redraw its data.
        adapter.notifyDataSetChanged();

    }

    /**
     * Has no effect on a view that is already built until setFileCount triggers a rebuild, and it
     * matters only for tags that reach the default branch.
     */
    public void setMoreType(String moreType) {
        this.moreType = moreType;
    }

    /**
     * Read only in the default branch. The codes 2022, 2023, 2025 and 2027 get the longer lists
     * that include rename.
     */
    public void setFileOperationType(int type) {
        fileOperationType = type;
    }

    /**
     * Setting the count on a visible sheet runs onViewCreated again. That re-reads the tag and
     * every field, builds a new adapter and reattaches the click listeners, so earlier calls to
     * the other setters also take effect.
     */
    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
        if (getView()!=null){
            // invalidate only requests a redraw; the onViewCreated call that follows does the
            // actual rebuild.
            getView().invalidate();
            onViewCreated(getView(),getArguments());
        }
    }

    /**
     * Changes both the favourite icon and the label array used for it. On an existing view it
     * applies only after a rebuild.
     */
    public void setFavState(boolean favState) {
        this.favState = favState;
    }

    /**
     * Used only by the "normal" and "other_album_by_me" grids, where it picks the shared or
     * unshared icon for the fourth item.
     */
    public void setShareState(boolean shareState) {
        this.shareState = shareState;
    }

    /**
     * Receives the index of the tapped item in the list currently shown. The caller maps that
     * index to an action for the same variant the sheet was built with.
     */
    public interface DialogListen {
        public void onItemClick(int position);
    }



}
