package app.prefs

/**
 * The answer to a permission request.
 */
sealed class PermissionResult {
    object Granted : PermissionResult()
    object Denied : PermissionResult()
}
