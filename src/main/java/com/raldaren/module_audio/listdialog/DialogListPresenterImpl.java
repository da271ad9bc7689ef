/*
 * Holds the audio list shown by the dialog fragment and fills it page by page from the list
 * endpoint. Paging uses the page and row counters plus a stop flag that ends paging after a short
 * page. getPlayAudio sends the chosen item's condition and music id, converts the returned
 * AudioModel entries into SongInfo, sets the repeat mode from the first entry and starts playback
 * at index 0. onCollect flips the local isCollect flag only after the server call succeeds. All
 * three requests are composed with handleEverythingResult, and their error handlers show the
 * message as a toast.
 */
package com.raldaren.module_audio.listdialog;

import android.annotation.SuppressLint;

import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.AudioModel;
import com.raldaren.module_common.util.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogListPresenterImpl extends ExBasePresenterImpl<DialogListContract.DialogListView> implements DialogListContract.DialogListPresenter {

    /**
     * The fragment and adapter hold this list by reference. Within this class it is only appended
     * to, never cleared.
     */
    private List<AudioListModel> audioList = new ArrayList<>();
    /**
     * The page number. It starts at 1 and advances by one after each successful load. count is
     * rows per page.
     */
    private int mPage = 1;
    /**
     * count is sent as rows, but the end-of-list test compares against the literal 10, so the two
     * must change together.
     */
    private int count = 10;
    /**
     * Becomes false once a page returns fewer than 10 items; after that, getAudioList does nothing
     * for the life of this presenter.
     */
    private boolean isCan = true;


    @Override
    public List<AudioListModel> getList() {
        return audioList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAudioList(String typeId) {
        if (!isCan) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The page is captured so each response can be matched to the page it asked for; a late
        // reply for a page already passed is dropped.
        final int page = mPage;
        params.put("page", page);
        params.put("rows", count);
        params.put("typeId", typeId);
        params.put("userId", UserInfoUtil.getUserId());
        params.put("tag","2");
        getListApi(params).
                compose(this.<BaseEntity<List<AudioListModel>>>handleEverythingResult()).
                subscribe(new Consumer<BaseEntity<List<AudioListModel>>>() {
                    @Override
                    public void accept(BaseEntity<List<AudioListModel>> listAudioData) throws Exception {
                        // For example, two footShow calls before any reply both request page 1.
                        // The first reply advances mPage to 2, so the second reply is discarded
                        // rather than adding the same rows twice.
                        if (isViewAttached() && page == mPage) {
                            // A page of 7 items ends paging. A page of exactly 10 lets one more
                            // request go out, which may come back empty and then end it.
                            if (listAudioData.getData().size() < 10) {
                                isCan = false;
                            }
                            audioList.addAll(listAudioData.getData());
                            mPage = mPage + 1;
                            getView().update();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure mPage is unchanged, so the next footShow retries the same
                        // page.
                        if (isViewAttached()) {
                            getView().update();
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });


    }

    @SuppressLint("CheckResult")
    @Override
    public void getPlayAudio(final int poistion) {
        // Holds the converted songs; the list is local, so each call builds its own playlist.
        final List<SongInfo> lists = new ArrayList<>();

        HashMap<String, Object> params = new HashMap<>();
        // condition and productId come from the item at poistion in the shared list, so the index
        // must be valid when the call is made.
        params.put("condition", audioList.get(poistion).getCondition());
        params.put("productId", audioList.get(poistion).getMusicId());

        getAudioApi(params).
                compose(this.<BaseEntity<List<AudioModel>>>handleEverythingResult()).
                subscribe(new Consumer<BaseEntity<List<AudioModel>>>() {
                    @Override
                    public void accept(BaseEntity<List<AudioModel>> listAudioData) throws Exception {
                        if (isViewAttached()) {
                            // A null data field is treated as an empty list, which produces no
                            // songs.
                            for (AudioModel Model : listAudioData.getData() != null ? listAudioData.getData() : new ArrayList<AudioModel>()
                                    ) {
                                SongInfo info = new SongInfo();
                                info.setSongId(Model.getMusicId());
                                info.setSongName(Model.getName());
                                info.setSongUrl(Model.getUrl());
                                info.setSongCover(Model.getImg());
                                info.setDescription(Model.getContent());
                                lists.add(info);
                            }
                            // The repeat mode follows the first entry's mode: a mode of 2 sets 2,
                            // and any other mode, or no data at all, sets 1.
                            if (listAudioData.getData() != null && listAudioData.getData().size() > 0) {
                                if (listAudioData.getData().get(0).getMode() == 2) {
                                    MusicManager.getInstance().setRepeatMode(2);

                                } else {
                                    MusicManager.getInstance().setRepeatMode(1);
                                }
                            } else {
                                MusicManager.getInstance().setRepeatMode(1);
                            }
                            // With nothing to play, the method returns after setting the repeat
                            // mode, and the view is not told to play.
                            if (lists.isEmpty()) {
                                return;
                            }
                            MusicManager.getInstance().playMusic(lists, 0);
                            getView().goPlay(lists.get(0).getSongId());
                            // Records the tapped item's music id, which may differ from the first
                            // song's id passed to goPlay.
                            MusicManager.getInstance().setmMusicId(audioList.get(poistion).getMusicId());

                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {

                            getView().showToast(throwable.getMessage());
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void onCollect(final int poistion) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", audioList.get(poistion).getMusicId());
        params.put("userId", UserInfoUtil.getUserId());

        onCollectApi(params).
                compose(this.<BaseEntity<String>>handleEverythingResult()).
                subscribe(new Consumer<BaseEntity<String>>() {
                    @Override
                    public void accept(BaseEntity<String> Mode) throws Exception {
                        if (isViewAttached()) {
                            // The toggle is done locally: 0 becomes 1 and any other value becomes
                            // 0. The response body is not read.
                            if (audioList.get(poistion).getIsCollect() == 0) {
                                audioList.get(poistion).setIsCollect(1);
                            } else {
                                audioList.get(poistion).setIsCollect(0);
                            }
                            getView().update();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });

    }

    private Observable<BaseEntity<List<AudioListModel>>> getListApi(HashMap<String, Object> params) {
        return KRetrofitFactory.createService(AudioServerApi.class).getAudioList(ServerUrl.getUrl(AudioMethodPath.getAudioList), params);
    }

    private Observable<BaseEntity<List<AudioModel>>> getAudioApi(HashMap<String, Object> params) {
        return KRetrofitFactory.createService(AudioServerApi.class).getAudio(ServerUrl.getUrl(AudioMethodPath.getAudioPlay), params);
    }

    private Observable<BaseEntity<String>> onCollectApi(HashMap<String, Object> params) {
        return KRetrofitFactory.createService(AudioServerApi.class).onCollect(ServerUrl.getUrl(AudioMethodPath.collect), params);
    }


}
