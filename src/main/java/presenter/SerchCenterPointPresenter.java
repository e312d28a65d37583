/*
 * Looks up a center point for an address near a latitude and longitude through
 * SerchCenterPointModle. It forwards the CenterPointBean, or the failure or error text, to the
 * attached SerchAddressImpl view. serchCenterPoint does nothing unless a view is attached, and it
 * never shows loading itself. Only onComplete calls hideLoading, so success, failure and error
 * leave any indicator the caller showed in place until completion arrives.
 */
package presenter;

import com.obvonor.mobile.bean.CenterPointBean;
import com.obvonor.mobile.impl.SerchAddressImpl;
import com.obvonor.mobile.impl.base.Callback;
import com.obvonor.mobile.modle.SerchCenterPointModle;

import presenter.base.BasePresenter;

public class SerchCenterPointPresenter extends BasePresenter<SerchAddressImpl> {

    SerchCenterPointModle modle;

    /**
     * lat and lon reach the model unchanged as doubles; no range check happens here.
     */
    public void serchCenterPoint(String address, double lat, double lon) {
        if (isViewAttached()) {
            modle = new SerchCenterPointModle();
            modle.serchCenterPoint(address, lat, lon, new Callback<CenterPointBean>() {
                @Override
                public void onSuccess(CenterPointBean bean) {
                    if (isViewAttached()) {
                        getView().onSerchSuccess(bean);
                    }
                }

                @Override
                public void onFailure(String what) {
                    if (isViewAttached()) {
                        getView().showFailue(what);
                    }
                }

                @Override
                public void onError(String error) {
                    if (isViewAttached()) {
                        getView().showErr(error);
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }
            });
        }
    }
}
