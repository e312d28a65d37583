/*
 * getStopInfo shows loading, creates a new model and asks it for one train's stops, passing the
 * train number, both stations and the travel date. Each of the four callbacks acts only while the
 * view is still attached, hiding loading and then passing on the bean, the failure text, the error
 * text or the completion.
 */
package presenter;

import com.obvonor.mobile.impl.TrainStopInfoImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainStopInfoModle;
import com.obvonor.mobile.tarin.TrainStopInfoBean;

import presenter.base.BasePresenter;

/**
 * Loads the stops of one train for a TrainStopInfoImpl view. Every callback hides loading before
 * it reports.
 */
public class TrainStopInfoPresenter extends BasePresenter<TrainStopInfoImpl> {

    /**
     * Replaced on every call, so it holds the model of the latest request.
     */
    public TrainStopInfoModle modle;

    public void getStopInfo(String url, String trainNo, String fromStation, String toStation, String trainDate) {
        // With no view attached, nothing is shown and no request is sent.
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainStopInfoModle();
        modle.getStopInfo(url, trainNo, fromStation, toStation, trainDate, new Callback<TrainStopInfoBean>() {
            @Override
            public void onSuccess(TrainStopInfoBean bean) {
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
                    // A failure and an error reach the view through different methods.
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
