package com.alrilia.railojatri.callbacks;

/**Notified on completion.*/
public interface CompletionListener {
    /**
     * Called when the work completes; no result or error is passed.
     */
    void onComplete();
}
