/*
 * Bottom-sheet picker that chooses up to three sounds from a catalogue for the player's
 * combination. The catalogue in list fills a four-column grid, and the selection in topList fills
 * a horizontal row. Both arrive through the fragment arguments and are shared by reference with
 * the two adapters. Each click edits topList, refreshes the adapters and reports the change
 * through MusicChange, keeping between one and three sounds selected. The dialog has no presenter,
 * and it opens from the bottom with a slide-in animation.
 */
package com.raldaren.module_audio.play.diaolg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.raldaren.module_audio.R;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.model.MusicListBean;

import java.util.ArrayList;

public class MusicDialog extends BaseDialogFragment {

    @BindView(R.id.recy_bottom)
    RecyclerView mRecyBottom;
    @BindView(R.id.recy_hor)
    RecyclerView mRecyHor;

    MusicAdapter adapter;
    MusicTopAdapter topAdapter;
    /**
     * Catalogue shown in the grid, filled from the "bottomList" argument.
     */
    ArrayList<MusicListBean> list = new ArrayList<>();
    /**
     * Current selection, filled from the "topList" argument and shared with both adapters.
     */
    ArrayList<MusicListBean> topList = new ArrayList<>();
    MusicChange musicChange;

    /**
     * The callback is set on the instance, not placed in the arguments, so it is lost when the
     * system re-creates the fragment.
     */
    public static MusicDialog newInstance(MusicChange musicChange) {
        MusicDialog musicDialog = new MusicDialog();
        musicDialog.setMusicChange(musicChange);
        return musicDialog;
    }

    public void setMusicChange(MusicChange musicChange) {
        this.musicChange = musicChange;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_music;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width and content height, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        adapter = new MusicAdapter(mContext, R.layout.item_dialog_music, list, new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                // A grid click toggles the sound: when its id is already selected the sound is
                // removed, otherwise it is added.
                MusicListBean musicListBean = getTopMusicBean(list.get(position).getId());
                if (musicListBean != null) {
                    // Removal needs at least two sounds selected, so the selection never drops
                    // below one; with one left, a toast explains the limit.
                    if (topList.size() >= 2) {
                        topList.remove(musicListBean);
                        topAdapter.notifyDataSetChanged();
                        musicChange.remove(musicListBean);
                    } else {
                        showToast("请至少选择一种声音");
                    }
                } else {
                    // Adding is refused once three sounds are selected; for example, with two
                    // selected the third is added, and a fourth click only shows a toast.
                    if (topList.size() < 3) {
                        topAdapter.notifyItemInserted(topList.size());
                        topList.add(list.get(position));
                        musicChange.add(list.get(position));
                    } else {
                        showToast("最多只能选择三个音乐");
                    }
                }
            }

            @Override
            public void footShow() {

            }
        });
        // Hands the grid adapter the same list object, so its check marks follow every edit to
        // topList.
        adapter.setTopList(topList);
        topAdapter = new MusicTopAdapter(mContext, R.layout.item_dialog_hor_music, topList, new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                // Tapping a sound in the top row removes it, with the same one-sound minimum; the
                // grid is then refreshed in full so that sound's check mark clears.
                if (topList.size() >= 2) {
                    musicChange.remove(topList.get(position));
                    topAdapter.notifyItemRemoved(position);
                    topList.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("请至少选择一种声音");
                }
            }

            @Override
            public void footShow() {

            }
        });

        mRecyBottom.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyBottom.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyHor.setLayoutManager(linearLayoutManager);
        mRecyHor.setAdapter(topAdapter);

        // Both lists are cleared before loading, so a repeated initView does not duplicate
        // entries; a missing key leaves that list empty.
        if (getArguments() != null) {
            list.clear();
            topList.clear();
            if (getArguments().getParcelableArrayList("bottomList") != null) {
                list.addAll(getArguments().getParcelableArrayList("bottomList"));
            }
            if (getArguments().getParcelableArrayList("topList") != null) {
                topList.addAll(getArguments().getParcelableArrayList("topList"));
            }
            // The adapters were attached before the data arrived, so both need a full refresh.
            topAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            // Only a catalogue of more than twenty sounds gets a fixed window height; smaller ones
            // keep the content height set above.
            if (list.size() > 20) {
                setWindowSize();
            }
        }
    }


    /**
     * Returns the selected object with this id, or null; the object itself is needed because
     * removal from the list is by object.
     */
    private MusicListBean getTopMusicBean(String id) {
        for (MusicListBean musicListBean : topList) {
            if (TextUtils.equals(id, musicListBean.getId())) {
                return musicListBean;
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
        // A picker that the system re-creates (rotation, restore) has lost its callback: it
        // closes, and the player's "more" button opens it afresh.
        if (musicChange == null)
            dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
        }

    }

    private void setWindowSize() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Height is 0.618 of the display height; for a 2000-pixel display that gives 1236 pixels.
        params.height = (int) (ScreenUtil.getDisplayHight(mContext) * 0.618);
        getDialog().getWindow().setAttributes(params);
    }
}
