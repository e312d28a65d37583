/*
 * Generic view callback adding string success and completion hooks to BaseImpl.
 */
package com.obvonor.mobile.impl;

import com.obvonor.mobile.impl.base.BaseImpl;

public interface Impl extends BaseImpl{

    void onSuccess(String data);

    void onComplete();
}
