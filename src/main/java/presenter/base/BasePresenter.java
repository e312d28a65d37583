package presenter.base;

import com.obvonor.mobile.impl.base.BaseImpl;

/**
 * Holds the view a presenter reports to between attachView and detachView.
 */
public class BasePresenter<V extends BaseImpl> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
