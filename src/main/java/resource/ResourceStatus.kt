/*
 * Status values a Resource can carry; its factories use SUCCESS, LOADING and ERROR.
 */
package resource

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING,
    REPEAT,
    EMPTY,
    UN_AUTH,
    MAINTAIN,
    BLOCK_USER,
    UPGRADE,
}
