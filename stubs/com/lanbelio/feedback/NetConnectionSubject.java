// Stand-in for the lanbelio feedback (customer-service) library (not served): its network-state subject interface.
package com.lanbelio.feedback;

/**
 * 网络状态的被观察者：登记观察者，并在网络类型变化时通知它们。
 */
public interface NetConnectionSubject {
    void addNetObserver(NetConnectionObserver observer);

    void removeNetObserver(NetConnectionObserver observer);

    void notifyNetObserver(int netType);
}
