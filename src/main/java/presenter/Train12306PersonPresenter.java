/*
 * Fetches a Train12306PersonBean for a user id, user name and id number through
 * Train12306PersonModle. It delivers the bean, or the failure or error text, to the attached
 * Train12306PersonImpl view. Loading is shown before the request. Every callback returns early if
 * the view has detached; otherwise it hides loading and then calls the matching view method.
 */
package presenter;

import com.obvonor.mobile.bean.Train12306PersonBean;
import com.obvonor.mobile.impl.Train12306PersonImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.Train12306PersonModle;

import presenter.base.BasePresenter;

public class Train12306PersonPresenter extends BasePresenter<Train12306PersonImpl> {

    /**
     * Package-private and recreated on each call to getTrain12306Person.
     */
    Train12306PersonModle modle;

    public void getTrain12306Person(String userId, String userName, String idNo) {
        // This early return skips both showLoading and the model call, so a detached view causes
        // no request from this presenter.
        if (!isViewAttached()) return;
        getView().showLoading();
        modle = new Train12306PersonModle();
        modle.get12306Person(userId, userName, idNo, new Callback<Train12306PersonBean>() {
            @Override
            public void onSuccess(Train12306PersonBean bean) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().on12306PersonSuccess(bean);
            }

            @Override
            public void onFailure(String what) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showFailue(what);
            }

            @Override
            public void onError(String error) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr(error);
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().on12306PersonCompleted();
            }
        });
    }
}
