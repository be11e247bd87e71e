package app.prefs

/**
 * The answer PermissionHelper gives for a permission request.
 */
enum class PermissionResult {
    Granted,
    Denied
}
