/*
 * Submits a train order for a user, built from a TrainMakeOrderBean, through TrainMakeOrderModle.
 * It sends the String result, or the failure or error text, to the attached TrainMakeOrderImpl
 * view. Loading is shown before submitting. Every callback checks that the view is still attached,
 * hides loading, and then calls the matching view method.
 */
package presenter;

import com.obvonor.mobile.bean.TrainMakeOrderBean;
import com.obvonor.mobile.impl.TrainMakeOrderImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainMakeOrderModle;

import presenter.base.BasePresenter;

public class TrainMakeOrderPresenter extends BasePresenter<TrainMakeOrderImpl> {
    /**
     * Public and replaced by a new instance each time makeTrainOrder runs.
     */
    public TrainMakeOrderModle modle;

    public void makeTrainOrder(String userId, TrainMakeOrderBean bean) {
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new TrainMakeOrderModle();
        modle.makeTrainOrder(userId, bean, new Callback<String>() {
            // This parameter named bean is the model's String result. It shadows the enclosing
            // method's TrainMakeOrderBean argument, which this callback does not use.
            @Override
            public void onSuccess(String bean) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().onMakeOrderSuccess(bean);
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
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().showErr(error);
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().onMakeOrderCompleted();
            }
        });
    }
}
