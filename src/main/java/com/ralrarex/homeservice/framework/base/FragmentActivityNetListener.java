/*
 * Forwards each network change string from NetWorkUtil to onNetChange on the BaseFragmentActivity
 * given at construction. The listener holds that activity through a plain strong field.
 */
package com.ralrarex.homeservice.framework.base;

import com.ralrarex.homeservice.framework.utils.NetWorkUtil;

class FragmentActivityNetListener implements NetWorkUtil.NetworkChangeListener {
    final BaseFragmentActivity activity;

    FragmentActivityNetListener(BaseFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNetworkChanged(String s) {
        activity.onNetChange(s);
    }
}
