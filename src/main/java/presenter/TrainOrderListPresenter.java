/*
 * Requests one page of a user's train orders, filtered by status, through TrainOrderListModle. It
 * passes the TrainOrdrListBean, or the failure or error text, to the attached TrainOrderListImpl
 * view. getList never calls showLoading, yet every callback ends with hideLoading, so an indicator
 * shown by the caller is cleared once any outcome arrives. Each callback returns early when the
 * view has detached.
 */
package presenter;

import com.obvonor.mobile.bean.TrainOrdrListBean;
import com.obvonor.mobile.impl.TrainOrderListImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.TrainOrderListModle;

import presenter.base.BasePresenter;

public class TrainOrderListPresenter extends BasePresenter<TrainOrderListImpl> {
    /**
     * Package-private; a new model replaces it on each getList call.
     */
    TrainOrderListModle modle;

    /**
     * page, size and status are passed to the model as given, with no bounds or null check here,
     * so values such as page 0 or a negative size reach the model unchanged.
     */
    public void getList(String userId, int page, int size, String status) {
        if (!isViewAttached())
            return;
        modle = new TrainOrderListModle();
        modle.getOrderlList(userId, page, size, status, new Callback<TrainOrdrListBean>() {
            @Override
            public void onSuccess(TrainOrdrListBean bean) {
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
                getView().onCcompleted();
                getView().hideLoading();
            }
        });
    }
}
