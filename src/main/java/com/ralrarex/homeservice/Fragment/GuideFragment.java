/*
 * Shows one page of the guide, holding a single image. newInstance sets the image, the click flag
 * and finishOnExit before the view is built, and onCreateView reads them. When clickToEnter is
 * true, the image gets a click listener and a touch listener that each hold this fragment.
 * enterMain opens MainActivity, clears the first-open preference, then finishes the host activity
 * with a right-to-left transition.
 */
package com.ralrarex.homeservice.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrarex.homeservice.MainActivity;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.helper.AppPreferences;

public class GuideFragment extends Fragment {
    float scrollRatio;
    private boolean clickToEnter;
    private boolean finishOnExit;
    private int guideImage;

    public static GuideFragment newInstance(int resId, boolean clickToEnter) {
        GuideFragment guideFragment = new GuideFragment();
        guideFragment.setGuideImage(resId);
        guideFragment.setClickToEnter(clickToEnter);
        // finishOnExit is always true for fragments built through newInstance.
        guideFragment.setFinishOnExit(true);
        return guideFragment;
    }

    public void setGuideImage(int resId) {
        guideImage = resId;
    }

    public void setClickToEnter(boolean clickToEnter) {
        this.clickToEnter = clickToEnter;
    }

    public void setFinishOnExit(boolean finish) {
        finishOnExit = finish;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_guide, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_guide);
        // An id of 0 means no image was given, so the image view keeps whatever the layout sets.
        if (guideImage != 0) {
            img.setImageResource(guideImage);
        }
        // Pages built with clickToEnter false get neither listener, so tapping them does nothing.
        if (clickToEnter) {
            img.setOnClickListener(new GuideClickListener(this));
            img.setOnTouchListener(new GuideTouchListener(this));
        }
        return view;
    }

    final void enterMain() {
        MainActivity.launch(getActivity(), 0);
        // The first-open flag is cleared on this path, after the main screen is launched.
        AppPreferences.getInstance().setFirstOpen(false);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
    }
}
