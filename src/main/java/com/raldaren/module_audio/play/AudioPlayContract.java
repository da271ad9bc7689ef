package com.raldaren.module_audio.play;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

/**
 * Pairs the play screen's view with a presenter whose one added call, setModel, sends the chosen
 * repeat mode.
 */
public interface AudioPlayContract {
    public interface AudioPlayView extends ExBaseView{

    }

    public interface AudioPlayPresenter extends ExBasePresenter<AudioPlayView>{
        void setModel(String model);//模式
    }
}
