/*
 * Model-view-presenter contract between the splash screen and its presenter: the navigation and
 * consent calls each side makes on the other.
 */
package com.raldaren.module_login.splash;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface SplashContract {
    interface SplashView extends ExBaseView {
        void goFirst();

        void goMain();

        void loadBackImage();

        void showPrivacy();
    }

    interface SplashPresenter extends ExBasePresenter<SplashView> {
        void checkUpdateFile();

        void goNext();

        void goFinsh();

        /**
         * SplashActivity sets this to true in loadBackImage before it calls goNext.
         */
        void setBackImageFinsh(boolean backImageFinsh);

        void showSplash();

    }
}
