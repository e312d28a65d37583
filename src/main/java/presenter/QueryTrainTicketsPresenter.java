/*
 * Queries train tickets between two stations for a start time through QueryTrainTicktesModle. It
 * sends the TrainTicketsListBean result, or the failure or error text, to the attached
 * QueryTrainTicketsImpl view. Loading is shown before the request and hidden before each outcome
 * is delivered, so the view handles every result with the indicator already gone.
 */
package presenter;

import com.obvonor.mobile.impl.QueryTrainTicketsImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.QueryTrainTicktesModle;
import com.obvonor.mobile.tarin.TrainTicketsListBean;

import presenter.base.BasePresenter;

public class QueryTrainTicketsPresenter extends BasePresenter<QueryTrainTicketsImpl> {

    /**
     * Package-private and reassigned on each query; only the latest query's model is kept.
     */
    QueryTrainTicktesModle modle;

    public void queryTrainTicktes(String fromStation,String toStation,String startTime,String purposeCodes,String fromStationCode){
        if (!isViewAttached()){
            return;
        }
        // getView() is null-checked before showLoading, while the callbacks below rely on
        // isViewAttached alone.
        if (getView() !=null){
            getView().showLoading();
        }
        modle = new QueryTrainTicktesModle();
        // purposeCodes and fromStationCode are passed on untouched, and nothing here checks or
        // trims them, so empty or null values reach the model as given.
        modle.queryTrainTickets(fromStation, toStation, startTime, purposeCodes,fromStationCode,new Callback<TrainTicketsListBean>() {
            @Override
            public void onSuccess(TrainTicketsListBean bean) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().onSuccsee(bean);
                }
            }

            @Override
            public void onFailure(String what) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showFailue(what);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showErr(error);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().onComplete();
                }
            }
        });
    }
}
