/*
 * checkAlter and refund each show loading, create a new model and call its post with the same
 * three arguments, so only the url passed in tells the two requests apart. Their success and
 * completion go to separate view methods, while the shared Reply handles failure and error. Each
 * callback checks that the view is still attached, reports, and then hides loading.
 */
package presenter;

import com.obvonor.mobile.impl.TrainRefundAlterOrderImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainRefundAlterModle;

import presenter.base.BasePresenter;

/**
 * Refunds a ticket or checks that it may be changed, for a TrainRefundAlterOrderImpl view. Each
 * callback reports its outcome to the view and then hides loading.
 */
public class TrainRefunAlterPresenter extends BasePresenter<TrainRefundAlterOrderImpl> {

    /**
     * Replaced on every call, so it holds the model of the latest request.
     */
    public TrainRefundAlterModle modle;

    public void checkAlter(String url, String orderNo, String passengerId) {
        // With no view attached, nothing is shown and no request is sent.
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainRefundAlterModle();
        modle.post(url, orderNo, passengerId, new Reply() {
            @Override
            public void onSuccess(String msg) {
                // The view may have been detached by the time the reply arrives.
                if (!isViewAttached())
                    return;
                getView().onCheckAlterSuccess(msg);
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                getView().onAlterCompleted();
                getView().hideLoading();
            }
        });
    }

    public void refund(String url, String orderNo, String passengerId) {
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainRefundAlterModle();
        // Same post call as checkAlter; the url decides which request runs.
        modle.post(url, orderNo, passengerId, new Reply() {
            @Override
            public void onSuccess(String msg) {
                if (!isViewAttached())
                    return;
                getView().onRefundSuccess(msg);
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                getView().onRefundCompkete();
                getView().hideLoading();
            }
        });
    }

    /** The error and failure halves shared by both requests. */
    private abstract class Reply implements Callback<String> {
        @Override
        public void onFailure(String what) {
            if (!isViewAttached())
                return;
            // Failure and error go to different view methods; loading is hidden after either.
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
    }
}
