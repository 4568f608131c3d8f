/*
 * Declares a one-method hook that callers run at a moment they choose.
 */
package com.calnevia.util;

/**
 * 通用的回调接口，应用时继承该接口，实现doCallBack()方法
 */
public interface NormalCallBack {
    /**
     * Takes no arguments and returns nothing, so any data must travel through the implementing
     * object's own fields.
     */
    public void doCallBack();
}
