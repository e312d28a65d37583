/*
 * Sends a delete request for one passenger through a newly built DeletePassengerModle and passes
 * the model's callback results to the attached DeletePassengerImpl view. deletePassenger shows
 * loading first. Each of the four callbacks checks again that the view is attached, delivers its
 * result, and then hides loading.
 */
package presenter;

import com.obvonor.mobile.impl.DeletePassengerImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.DeletePassengerModle;

import presenter.base.BasePresenter;

public class DeletePassengerPresenter extends BasePresenter<DeletePassengerImpl> {

    /**
     * Public and replaced on every deletePassenger call, so it holds only the model of the latest
     * request.
     */
    public DeletePassengerModle modle;

    public void deletePassenger(String id, String userId) {
        // Returning before showLoading means a detached view never gets an indicator, which the
        // callbacks would not hide because they also return early.
        if (!isViewAttached())
            return;
        getView().showLoading();
        modle = new DeletePassengerModle();
        modle.deletePassenger(id, userId, new Callback<String>() {
            @Override
            public void onSuccess(String bean) {
                // The view may detach between the request and this callback, so attachment is
                // checked again before getView() is used.
                if (!isViewAttached())
                    return;
                getView().onDeleteSuccess(bean);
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
            public void onError(String e) {
                if (!isViewAttached())
                    return;
                getView().showErr(e);
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                getView().onComplete();
                getView().hideLoading();
            }
        });
    }
}
