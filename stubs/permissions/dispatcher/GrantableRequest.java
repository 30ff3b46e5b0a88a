// Stand-in for PermissionsDispatcher 3.x runtime (not served here): a pending request that runs once the permission is granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
