/*
 * Keeps the audio type tabs. getAudioTypeList first shows the types cached in SharedPreferences
 * under "audio-list-type", then fetches them from the server. Tabs and cache are replaced only
 * when the server list differs from the cached one by id or type name. setModel posts a mode value
 * and reports only failures.
 */
package com.raldaren.module_audio.listplay;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_audio.model.AudioTypeModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_basic.util.GsonUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioListPresenterImp extends ExBasePresenterImpl<AudioListContract.AudioListView> implements AudioListContract.AudioListPresenter {
    /**
     * getTabList hands out this same instance, so updates here are seen by its holders.
     */
    private List<AudioTypeModel>tabList=new ArrayList<>();

    @Override
    public List<AudioTypeModel> getTabList() {
        return tabList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAudioTypeList() {
        String result=SharedPreferencesUtil.getInstance(getView().getContext()).getString("audio-list-type","");
        List<AudioTypeModel>temp=null;
        if (isViewAttached()&&!TextUtils.isEmpty(result)){
         temp = (List<AudioTypeModel>) GsonUtil.getJsonObj(result,new TypeToken<List<AudioTypeModel>>(){}.getType());
        }
        if (temp!= null) {
            tabList.clear();
            tabList.addAll(temp);
            getView().updateAudioTypeAdapter();
        }
        // The cached list as parsed, kept for comparison inside the callback; null when there was
        // no cache, in which case the server reply always replaces the tabs.
        final List<AudioTypeModel> cached=temp;

      getAudioTypeApi().compose(handleEverythingResult(false)).subscribe((result123)->{
          if (isViewAttached()){
              if (cached!=null) {
                  // With identical lists, for example cached (1,"A"),(2,"B") and the same from the
                  // server, the adapter is not redrawn and the cache is not rewritten.
                  if (isSame(cached,result123.getData())){
                      return;
                  }
              }
              tabList.clear();
              tabList.addAll(result123.getData());
              getView().updateAudioTypeAdapter();
              String str= GsonUtil.getJsonString(tabList);
              SharedPreferencesUtil.getInstance(getView().getContext()).putSP("audio-list-type",str);
          }
      },(throwable)->{
          if (isViewAttached()){
             getView().showToast(throwable.getMessage());
          }
      });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setModel(String mode) {
        HashMap<String,Object>map=new HashMap<>();
        map.put("mode",mode);
        // The success result is discarded; only errors reach the view.
        setModelApi(map).compose(handleEverythingResult()).subscribe((r)->isViewAttached(),(throwable -> {
            if (isViewAttached()){
                getView().showToast(throwable.getMessage());
            }
        }));
    }

    private Observable<BaseEntity<String>>setModelApi(HashMap<String,Object>map){
        return ((AudioServerApi) KRetrofitFactory.createService(AudioServerApi.class)).getModel(ServerUrl.getUrl(AudioMethodPath.model),map);
    }

    private Observable<BaseEntity<List<AudioTypeModel>>>getAudioTypeApi(){
        return ((AudioServerApi) KRetrofitFactory.createService(AudioServerApi.class)).getAudioTypes(ServerUrl.getUrl(AudioMethodPath.getAudioTypeList));
    }
    /**
     * Order-sensitive comparison: same size, then for each index the same id and the same type,
     * using TextUtils.equals, which treats two nulls as equal. The same types in a different order
     * count as different.
     */
    private boolean isSame(List<AudioTypeModel> list1,List<AudioTypeModel> list2){
        if (list1.size()!=list2.size()){
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (list2.get(i).getId()!=list1.get(i).getId()){
                return false;
            }
            if (!TextUtils.equals(list1.get(i).getType(),list2.get(i).getType())){
                return false;
            }
        }
        return true;
    }
}
