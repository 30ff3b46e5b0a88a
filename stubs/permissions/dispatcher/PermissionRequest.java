// Stand-in for PermissionsDispatcher 3.x runtime (not served here): a permission request shown to the user as a rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
