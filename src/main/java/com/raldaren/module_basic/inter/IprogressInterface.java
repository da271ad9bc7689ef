/*
 * Callback through which a running operation reports its progress as a double.
 */
package com.raldaren.module_basic.inter;

/*进度回调*/
public interface IprogressInterface {
    public void onProgress(double progress);
}
