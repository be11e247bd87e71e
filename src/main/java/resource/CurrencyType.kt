/*
 * Lists the supported currency kinds as plain constants with no fields.
 */
package resource

enum class CurrencyType {
    NEW,
    RMB,
    BSC,BTC
}
