/*
 * Binds BasePresenter to the plain Impl view type and adds no behaviour of its own.
 */
package presenter;

import com.obvonor.mobile.impl.Impl;

import presenter.base.BasePresenter;

public class Presenter extends BasePresenter<Impl> {
}
