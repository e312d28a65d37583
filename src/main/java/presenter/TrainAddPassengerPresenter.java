/*
 * Adds a passenger for a user, with name, card id type, card id and phone, through
 * TrainAddPassengerModle. It reports the String result, or the failure or error text, to the
 * attached TrainAddPassengerImpl view. After showLoading, each callback checks attachment again,
 * delivers its outcome, and only then hides loading. As a result, the view's handler runs while
 * the indicator is still visible.
 */
package presenter;

import com.obvonor.mobile.impl.TrainAddPassengerImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainAddPassengerModle;

import presenter.base.BasePresenter;

public class TrainAddPassengerPresenter extends BasePresenter<TrainAddPassengerImpl> {
    /**
     * Public and replaced on each addPassenger call, so code outside that reads it sees only the
     * latest model.
     */
    public TrainAddPassengerModle modle;

    public void addPassenger(String userId, String name, String card_id_type, String card_id, String phone) {
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainAddPassengerModle();
        // The five values are passed through unchanged; none of them, including card_id_type and
        // phone, is checked here.
        modle.addPassenger(userId, name, card_id_type, card_id, phone, new Callback<String>() {
            @Override
            public void onSuccess(String bean) {
                if (!isViewAttached())
                    return;
                getView().onSuccess(bean);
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
                getView().onCompleted();
                getView().hideLoading();
            }
        });
    }
}
