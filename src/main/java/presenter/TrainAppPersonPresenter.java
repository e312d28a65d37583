/*
 * Loads the TrainAppPersonBean for one user id through TrainPersonModle and passes it, or the
 * failure or error text, to the attached TrainPersonImpl view. getTrainAppPerson shows loading,
 * creates a new model and issues the request. Each callback returns early once the view has
 * detached; otherwise it calls the view's handler before hiding loading.
 */
package presenter;

import com.obvonor.mobile.bean.TrainAppPersonBean;
import com.obvonor.mobile.impl.TrainPersonImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainPersonModle;

import presenter.base.BasePresenter;

public class TrainAppPersonPresenter extends BasePresenter<TrainPersonImpl> {
    /**
     * Public and reassigned on every getTrainAppPerson request.
     */
    public TrainPersonModle modle;

    public void getTrainAppPerson(String userId) {
        // Checking attachment before showLoading keeps a detached view from receiving any calls at
        // all.
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainPersonModle();
        modle.getPerson(userId, new Callback<TrainAppPersonBean>() {
            @Override
            public void onSuccess(TrainAppPersonBean bean) {
                if (!isViewAttached())
                    return;
                getView().onTrainPersonSuccess(bean);
                getView().hideLoading();
            }

            @Override
            public void onFailure(String what) {
                if (!isViewAttached())
                    return;
                getView().showFailue(what);
                getView().hideLoading();
            }

            @Override
            public void onError(String error) {
                if (!isViewAttached())
                    return;
                getView().showErr(error);
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                getView().onTrainPersonCompleted();
                getView().hideLoading();
            }
        });
    }
}
