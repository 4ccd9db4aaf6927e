package org.melsatia;

/**
 * 结果处理监听器
 */
public interface ResultCallback<T> {

    /**
     * 成功
     */
    void onSuccess(ResultMessage msg);

    /**
     * 失败
     */
    void onFailure(Throwable ex);

    /**
     * 数据
     */
    void onData(T data);

    /**
     * 完成
     */
    void onComplete();

}
