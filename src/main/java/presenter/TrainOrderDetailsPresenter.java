/*
 * Fetches the details of one order for a user through TrainOrderDetailsModle and delivers the
 * TrainOrderDetailsBean, or the failure or error text, to the attached TrainOrderDetailsImpl view.
 * Both public methods make the same request with matching callbacks, but only getOrdrDetails shows
 * loading first. Each callback checks attachment and a non-null view, reports the outcome, and
 * then hides loading. Both methods store their model in one field, so a call to either replaces
 * the model stored by the other.
 */
package presenter;

import com.obvonor.mobile.bean.TrainOrderDetailsBean;
import com.obvonor.mobile.impl.TrainOrderDetailsImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainOrderDetailsModle;

import presenter.base.BasePresenter;

public class TrainOrderDetailsPresenter extends BasePresenter<TrainOrderDetailsImpl> {

    /**
     * Public and overwritten by both getOrdrDetails and getOrdrDetails2, so it always holds the
     * model of whichever ran last.
     */
    public TrainOrderDetailsModle modle;

    /**
     * Shows a loading indicator for the whole request, because showLoading runs before the model
     * call.
     */
    public void getOrdrDetails(String orderId, String userId) {
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainOrderDetailsModle();
        modle.getOrderDetails(orderId, userId, new Callback<TrainOrderDetailsBean>() {
            @Override
            public void onSuccess(TrainOrderDetailsBean bean) {
                if (!isViewAttached())
                    return;
                // This is a second guard after isViewAttached: if getView() yields null, the
                // callback returns without touching the view.
                if (getView() == null)
                    return;
                getView().onSuccess(bean);
                getView().hideLoading();
            }

            @Override
            public void onFailure(String what) {
                if (!isViewAttached())
                    return;
                if (getView() == null)
                    return;
                getView().showFailue(what);
                getView().hideLoading();
            }

            // Passes the error text to showFailue, then hides loading.
            @Override
            public void onError(String error) {
                if (!isViewAttached())
                    return;
                if (getView() == null)
                    return;
                getView().showFailue(error);
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                if (getView() == null)
                    return;
                getView().onCompleted();
                getView().hideLoading();
            }
        });
    }

    /**
     * Differs from getOrdrDetails only by skipping showLoading. Its callbacks still call
     * hideLoading, so an indicator that is already showing is cleared when any outcome arrives.
     */
    public void getOrdrDetails2(String orderId, String userId) {
        if (!isViewAttached())
            return;
        modle = new TrainOrderDetailsModle();
        modle.getOrderDetails(orderId, userId, new Callback<TrainOrderDetailsBean>() {
            @Override
            public void onSuccess(TrainOrderDetailsBean bean) {
                if (!isViewAttached())
                    return;
                if (getView() == null)
                    return;
                getView().onSuccess(bean);
                getView().hideLoading();
            }

            @Override
            public void onFailure(String what) {
                if (!isViewAttached())
                    return;
                if (getView() == null)
                    return;
                getView().showFailue(what);
                getView().hideLoading();
            }

            @Override
            public void onError(String error) {
                if (!isViewAttached())
                    return;
                if (getView() == null)
                    return;
                // As in getOrdrDetails, the error text is passed to showFailue.
                getView().showFailue(error);
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                if (getView() == null)
                    return;
                getView().onCompleted();
                getView().hideLoading();
            }
        });
    }
}
