/*
 * Listens to the lifecycle of an evaluate-screen animation. Start, cancel and repeat are no-ops,
 * and the end callback reads the activity's score and compares it with 3.
 */
package com.ralrarex.homeservice;

import android.animation.Animator;

class EvaluateAnimatorListener implements Animator.AnimatorListener {
    final EvaluateActivity activity;

    EvaluateAnimatorListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (activity.score > 3) {
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
