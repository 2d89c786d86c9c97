package com.alrilia.railojatri.callbacks;

/**Receives progress values.*/
public interface ProgressListener {
    /**
     * Called with each new progress value; no range is enforced here.
     */
    void onProgress(int progress);
}
