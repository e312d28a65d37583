/*
 * Requests train details for a from station, to station and time through
 * SearchTrainDeatilsByNoAndTimeModle. It hands the TrainDetailsBean, or the failure or error text,
 * to the attached SearchTrainDetailsByNoAndTimeImpl view. The method shows loading, builds a new
 * model and issues the request. Each callback checks that the view is still attached, hides
 * loading, and then reports the outcome.
 */
package presenter;

import com.obvonor.mobile.bean.TrainDetailsBean;
import com.obvonor.mobile.impl.SearchTrainDetailsByNoAndTimeImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.SearchTrainDeatilsByNoAndTimeModle;

import presenter.base.BasePresenter;

public class SearchTrainDetailsByNoAndTimePresenter extends BasePresenter<SearchTrainDetailsByNoAndTimeImpl> {

    /**
     * Overwritten on each search, so it refers to the latest request's model.
     */
    SearchTrainDeatilsByNoAndTimeModle modle;

    public void searchTrainDetailsByNoAndTime(String fromStation, String toStation, String time) {
        if (!isViewAttached())
            return;
        // isViewAttached above is the only guard before getView() is used here; there is no
        // separate null check.
        getView().showLoading();
        modle = new SearchTrainDeatilsByNoAndTimeModle();
        modle.searchTrainDetailsByTrainNoAndTime(fromStation, toStation, time, new Callback<TrainDetailsBean>() {
            @Override
            public void onSuccess(TrainDetailsBean bean) {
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
                // Each callback hides loading on its own, so whichever of them the model fires
                // clears the indicator.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onCompleted();
                }
            }
        });
    }
}
