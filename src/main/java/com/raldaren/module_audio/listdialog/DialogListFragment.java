/*
 * Shows the audio list for the injected audioType and hands loading, playback fetch and collect
 * toggles to DialogListPresenterImpl, redrawing whenever it calls update. Tapping an item that is
 * not playing starts it through the presenter. Tapping the item already playing waits for the
 * media session connection, then refreshes the rows and posts an AudioPlayEvent after short
 * delays. The fragment also listens on EventBus for payment completion, which marks the last
 * tapped item, and can open member and pay dialogs.
 */
package com.raldaren.module_audio.listdialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.R2;
import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.dialog.MemberDialog;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.interfaces.PayCallBack;
import com.raldaren.module_common.model.AudioPlayEvent;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/audio/fragment/dialog")
public class DialogListFragment extends MyBaseFragment<DialogListContract.DialogListView, DialogListContract.DialogListPresenter> implements DialogListContract.DialogListView {
    @Autowired
    String audioType;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    DialogListAdapter adapter;
    Handler handler = new Handler();
    MediaSessionConnection.OnConnectListener onConnectListener;

    int payItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so PayFinshEvent is
        // delivered only while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        onConnectListener = null;
        // Drops pending delayed redraws and events and clears the session listener, so neither
        // runs against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        MediaSessionConnection.getInstance().setConnectListener(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The adapter shares the presenter's list instance, so the presenter appending to it plus
        // update() is enough to show new rows.
        adapter = new DialogListAdapter(mContext, R.layout.adapter_dialog_list, mPresenter.getList(), new DialogListAdapter.Impl() {
            @Override
            public void onCollect(int poistion) {
                mPresenter.onCollect(poistion);
            }

            @Override
            public void footShow() {
                // footShow requests the next page; the presenter ignores it once a short page has
                // been seen.
                mPresenter.getAudioList(audioType);
            }

            @Override
            public void ItemClick(int poistion) {
                // The index is remembered so a later payment event knows which item to mark.
                payItem = poistion;
                AudioListModel model = mPresenter.getList().get(poistion);
                goPlay(poistion);

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // Loads the first page as soon as the view is set up.
        mPresenter.getAudioList(audioType);

    }

    public void goMember() {
        ARouter.getInstance().build("/member/activity/member").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(mContext);
    }

    public void showMember(double price, String title, String imageUrl, String productId) {
        MemberDialog memberDialog = MemberDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("title", title);
        bundle.putString("imageUrl", imageUrl);
        memberDialog.setArguments(bundle);
        memberDialog.setCallBack(new PayCallBack() {
            @Override
            public void payFinsh() {
                // Payment goes through the member dialog's callback, which opens PayDialog with
                // the same product id and price.
                goPay(productId,price);
            }
        });
        memberDialog.show(getChildFragmentManager(), TAG);
    }

    public void goPay(String productId ,double price) {
        PayDialog payDialog =PayDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("productType", "1");
        bundle.putString("productId", productId);
        payDialog.setArguments(bundle);
        payDialog. show(getChildFragmentManager(), TAG);
    }

    public void goPlay(final int poistion) {
        // For a different item, the current track is stopped and the presenter fetches and starts
        // the new one; the presenter then calls goPlay(String) itself.
        if (!MusicManager.getInstance().isCurrMusicIsPlayingMusic(mPresenter.getList().get(poistion).getMusicId())) {

            MusicManager.getInstance().stopMusic();
            mPresenter.getPlayAudio(poistion);

        } else {

            // For the item already playing, the listener covers a session that connects later and
            // the isConnected check covers one already connected, so goPlay can be reached by
            // either path.
            onConnectListener = new MediaSessionConnection.OnConnectListener() {
                @Override
                public void onConnected() {
                    goPlay(mPresenter.getList().get(poistion).getMusicId());


                }


            };
            MediaSessionConnection.getInstance().setConnectListener(onConnectListener);
            MediaSessionConnection.getInstance().connect();

            if (MediaSessionConnection.getInstance().isConnected()) {
                goPlay(mPresenter.getList().get(poistion).getMusicId());

            }
        }

    }

    @Override
    protected DialogListContract.DialogListPresenter createPresenter() {
        return new DialogListPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_list;
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void goPlay(String modelId) {
        // The rows are redrawn after 200 ms so the playing indicator follows the new track; the
        // AudioPlayEvent is posted at 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();

            }
        }, 200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AudioPlayEvent(modelId));
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinsh(PayFinshEvent payFinshEvent) {
        // Updates the item at payItem, the index of the last row tapped, sets its condition to 4
        // and redraws.
        mPresenter.getList().get(payItem).setCondition(4);
        adapter.notifyDataSetChanged();
        showToast("支付成功");
    }

    @Override
    protected void onFragmentVisible() {

    }
}
