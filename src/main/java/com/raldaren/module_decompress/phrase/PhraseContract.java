/*
 * Pairs the phrase view, which refreshes its pages on update, with a presenter that fetches
 * phrases and exposes them as a list.
 */
package com.raldaren.module_decompress.phrase;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_decompress.phrase.model.PhraseModel;

import java.util.List;

public interface PhraseContract {
    interface PhraseView extends ExBaseView{
        void update();
    }
    interface PhrasePresenter extends ExBasePresenter<PhraseView>{
        void getHeartSpeech();
        List<PhraseModel> getList();
    }
}
