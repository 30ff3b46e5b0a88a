// Stand-in for the lanbelio feedback (customer-service) library (not served): its network-state observer interface.
package com.lanbelio.feedback;

/**
 * 网络状态观察者：网络类型变化时收到通知。
 */
public interface NetConnectionObserver {
    void updateNetStatus(int netStatus);
}
