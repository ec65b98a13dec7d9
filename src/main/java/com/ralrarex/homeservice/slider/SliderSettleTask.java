/*
 * A Runnable that carries the close decision to SliderController.onSettled, run as the end action
 * of its settle animation.
 */
package com.ralrarex.homeservice.slider;

class SliderSettleTask implements Runnable {
    final SliderController slider;
    final boolean closed;

    SliderSettleTask(SliderController slider, boolean closed) {
        this.slider = slider;
        this.closed = closed;
    }

    @Override
    public void run() {
        slider.onSettled(closed);
    }
}
