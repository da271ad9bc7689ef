/*
 * Fetches questions and results for the activity over Retrofit and keeps the question state the
 * activity reads. Each successful next-question call appends the question to testList and makes it
 * the current textModel. The activity reads that model through getTextModel and steps back through
 * getTestList and setTextModel in onPre. Child options get a parent back-reference and childType 2
 * before the view is told to draw. Responses that arrive after the view has detached are dropped.
 */
package com.raldaren.assessment.test;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.test.model.OptionModel;
import com.raldaren.assessment.test.model.TextModel;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssessPresenterImpl extends ExBasePresenterImpl<AssessTestControl.AssessTestView> implements AssessTestControl.AssessTestPresenter {

    /**
     * The question shown now. It is null until the first request succeeds, so the activity's
     * getTextModel calls assume a question has been loaded.
     */
    private TextModel textModel;

    /**
     * History of loaded questions in order; onPre removes entries from its end to step back.
     */
    List<TextModel> testList=new ArrayList<>();

    //获取下一道测试题
    @SuppressLint("CheckResult")
    @Override
    public void getNextText(String payMode, String choiceqstId, String assessmentId, String count, String value) {
        // Every parameter is sent as the string passed in; the first request uses empty
        // choiceqstId, count and value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("payMode", payMode);
        map.put("choiceqstId", choiceqstId);
        map.put("assessmentId", assessmentId);
        map.put("count", count);
        map.put("value",value);
        getNextTestsApi(map)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseEntity<TextModel>>() {
                    @Override
                    public void accept(BaseEntity<TextModel> textModelBaseEntity) throws Exception {
                        if (!isViewAttached()) return;
                        testList.add(textModelBaseEntity.getData());
                        textModel=textModelBaseEntity.getData();

                        // Links each child to its parent and gives it childType 2, the value
                        // updateList keeps for all but the last child of a selected parent.
                        for (OptionModel optionModel : textModelBaseEntity.getData().getOptions()) {
                            if (optionModel.getOptionChilds()!=null){
                                for (OptionModel childs:optionModel.getOptionChilds()){
                                    childs.setChildType(2);
                                    childs.setParent(optionModel);
                                }
                            }
                        }
                        // The first question is drawn directly; later ones go through goNext,
                        // which in the activity also ends in showPage.
                        if (textModel.getCount()==1){
                            getView().showPage();
                            return;
                        }
                        getView().goNext(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast(throwable.getMessage());
                        // An empty choiceqstId marks the first request, so a failure to load the
                        // opening question closes the screen; later failures only show the
                        // message.
                        if (TextUtils.isEmpty(choiceqstId)){
                            getView().finishActivity();
                        }
                    }
                });
    }

    @Override
    public List<TextModel> getTestList() {
        return testList;
    }

    @Override
    public void setTextModel(TextModel textModel) {
        this.textModel = textModel;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getResult(String choiceqstId, String assessmentId, String count, String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("choiceqstId", choiceqstId);
        map.put("assessmentId", assessmentId);
        map.put("count", count);
        map.put("value",value);
        // On success the view opens a result screen; on failure it shows the message and the user
        // stays on the last question.
        getResultApi(map).compose(handleEverythingResult()).subscribe(new Consumer<BaseEntity<TextResultModel>>() {
            @Override
            public void accept(BaseEntity<TextResultModel> textResultModelBaseEntity) throws Exception {
                if (isViewAttached()) {
                    getView().goResultActivity(textResultModelBaseEntity.getData());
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

    @Override
    public TextModel getTextModel() {
        return textModel;
    }

    //生成一条测试题
    private Observable<BaseEntity<TextModel>> getNextTestsApi(HashMap<String, Object> map) {
        // Creates the service on each call and sends the map with the URL resolved for the
        // nextTests path.
        return KRetrofitFactory.createService(assessServerApi.class)
                .nextTests(ServerUrl.getUrl(AssessMethodPath.nextTests), map);
    }
    //生成结果
    private Observable<BaseEntity<TextResultModel>> getResultApi(HashMap<String, Object> map) {
        // Same as above, with the URL resolved for the results path.
        return KRetrofitFactory.createService(assessServerApi.class)
                .results(ServerUrl.getUrl(AssessMethodPath.results), map);
    }
}
