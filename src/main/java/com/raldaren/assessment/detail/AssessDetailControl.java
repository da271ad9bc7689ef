/*
 * Contract between the detail page and its presenter. The view shows details, an error with retry
 * and the collect state; the presenter loads the TestInfo by id, records collecting, and exposes
 * the loaded info through getInfo, which the activity treats as null until loading finishes.
 */
package com.raldaren.assessment.detail;

import com.raldaren.assessment.main.model.TestInfo;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface AssessDetailControl {

	public interface AssessDetailView extends ExBaseView {

		void showError();

		void onBackPressed();

		void setDetail(TestInfo info);

		void setWant(boolean isWant);
	}

	public interface AssessDetailPresenter extends ExBasePresenter<AssessDetailView> {

		void getTestInfo(String assessmentId);

		TestInfo getInfo();

		void wanttest(String assessmentId);
	}
}
