/*
 * Pairs a presenter that fetches the available styles through getThemes with a view that shows
 * them through showDialog; BubbleMainActivity is that view.
 */
package com.raldaren.module_decompress.bubble;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_decompress.model.StyleBean;

import java.util.List;

public interface BubbleMainContract {
    interface BubbleMainPresenter extends ExBasePresenter<BubbleMainView> {
        void getThemes();
    }

    interface BubbleMainView extends ExBaseView {
        void showDialog(List<StyleBean> styles);
    }
}
