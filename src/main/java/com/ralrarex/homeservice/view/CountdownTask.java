/*
 * Runnable that CountdownButton posts each second to run its tick again.
 */
package com.ralrarex.homeservice.view;

class CountdownTask implements Runnable {
    final CountdownButton button;

    CountdownTask(CountdownButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.tick();
    }
}
