/*
 * getStations shows loading, creates a new model and asks it for the stations from the given url.
 * Each of the four callbacks acts only while the view is still attached, hiding loading and then
 * passing on the bean, the failure text, the error text or the completion.
 */
package presenter;

import com.obvonor.mobile.bean.TrainStationsBean;
import com.obvonor.mobile.impl.TrainStationsImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainStationsModle;

import presenter.base.BasePresenter;

/**
 * Loads all train stations for a TrainStationsImpl view. Every callback hides loading before it
 * reports.
 */
public class TrainStationsPresenter extends BasePresenter<TrainStationsImpl> {

    /**
     * Replaced on every call, so it holds the model of the latest request.
     */
    public TrainStationsModle modle;

    public void getStations(String url) {
        // With no view attached, nothing is shown and no request is sent.
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainStationsModle();
        modle.getStations(url, new Callback<TrainStationsBean>() {
            @Override
            public void onSuccess(TrainStationsBean bean) {
                // The view may have been detached by the time the reply arrives; if so, the result
                // is dropped.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onSuccess(bean);
                }
            }

            @Override
            public void onFailure(String what) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showFailue(what);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showErr(error);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onCompleted();
                }
            }
        });
    }
}
