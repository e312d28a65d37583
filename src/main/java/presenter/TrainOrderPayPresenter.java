/*
 * pay and calcel each show loading, create a new model and pass it a Reply. Its onSuccess and
 * onComplete go to view methods specific to the operation, while Reply supplies onFailure and
 * onError shared by both. Each callback reports to the view and then hides loading, and first
 * checks that the view is still attached.
 */
package presenter;

import com.obvonor.mobile.impl.TrainOrderPayImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainOrderPayModle;

import presenter.base.BasePresenter;

/**
 * Pays or cancels a train order for a TrainOrderPayImpl view. Each callback reports its outcome
 * to the view and then hides loading.
 */
public class TrainOrderPayPresenter extends BasePresenter<TrainOrderPayImpl> {

    /**
     * Replaced on every call, so it holds the model of the latest request.
     */
    public TrainOrderPayModle modle;

    public void pay(String url, String orderNo, String amount, String tradePwd) {
        // With no view attached, nothing is shown and no request is sent.
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainOrderPayModle();
        modle.pay(url, orderNo, amount, tradePwd, new Reply() {
            @Override
            public void onSuccess(String msg) {
                // The view may have been detached by the time the reply arrives.
                if (!isViewAttached())
                    return;
                getView().onPaySuccess(msg);
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                getView().onPayCompleted();
                getView().hideLoading();
            }
        });
    }

    /**
     * Same flow as pay, with only the order number sent and cancel outcomes reported.
     */
    public void calcel(String url, String orderNo) {
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainOrderPayModle();
        modle.cancel(url, orderNo, new Reply() {
            @Override
            public void onSuccess(String msg) {
                if (!isViewAttached())
                    return;
                getView().onCancelSuccess(msg);
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                getView().onCancelCompleted();
                getView().hideLoading();
            }
        });
    }

    /** The error and failure halves shared by pay and cancel. */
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
