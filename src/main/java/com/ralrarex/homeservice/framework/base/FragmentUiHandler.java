/*
 * Handles messages for BaseFragment's UI handler: code 1 opens the fragment's loading dialog with
 * no back listener, and any other code is ignored.
 */
package com.ralrarex.homeservice.framework.base;

import android.os.Message;

class FragmentUiHandler extends BaseFragment.WeakFragmentHandler {
    final BaseFragment fragment;

    FragmentUiHandler(BaseFragment fragment1, BaseFragment fragment2) {
        super(fragment2);
        fragment = fragment1;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 1:
                fragment.showLoadingDialog(null);
                break;
        }
    }
}
