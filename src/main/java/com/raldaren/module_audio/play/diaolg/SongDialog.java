/*
 * Bottom-sheet dialog that lists the songs currently held by MusicManager in a vertical list. It
 * has no presenter and reads the song list once, when the view is set up, so later changes in the
 * manager are not shown until the dialog is opened again. Like the sound picker, it opens from the
 * bottom with a slide-in animation.
 */
package com.raldaren.module_audio.play.diaolg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_audio.R;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;

import java.util.ArrayList;

public class SongDialog extends BaseDialogFragment {

    @BindView(R.id.recy_view)
    RecyclerView mRecycleView;


    /**
     * Built in initView with the list read at that moment.
     */
    SongDialogAdapter adapter;

    public static SongDialog newInstance() {
        SongDialog songDialog = new SongDialog();
        return songDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_music_song;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it applies before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }


    @Override
    protected void initView() {
        // Full width and content height, pinned to the bottom of the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        // The adapter receives whatever list the manager returns, so it never gets null.
        adapter = new SongDialogAdapter(mContext, R.layout.item_dialog_music_song, getSongList());

        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(adapter);
    }

    /**
     * Falls back to a new empty list when the manager has none, so an empty dialog shows instead
     * of a null list reaching the adapter.
     */
    private ArrayList<SongInfo> getSongList() {
        if (MusicManager.getInstance().getSongList() == null) {
            return new ArrayList<>();
        }
        return MusicManager.getInstance().getSongList();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window animation is set once the view exists, because the dialog's window is then
        // available.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
        }

    }
}
