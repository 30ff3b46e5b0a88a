// Stand-in for the PassGuard secure-keyboard SDK (not served here): an action run when the keyboard shows or hides.
package cn.landania.passguard;

public interface doAction {

    void doActionFunction();
}
