/*
 * Pairs each account kind with a fixed integer code, which fromValue turns back into the constant.
 */
package com.brilabex.lib.auth

enum class AccountType(val value: Int) {
    Device(0),
    Brilabex(1),
    Google(2),
    Facebook(3),
    External(4);

    companion object {
        /**
         * Scans all constants in order; a code that no constant carries makes first throw
         * NoSuchElementException.
         */
        fun fromValue(value: Int) = AccountType.values().first { it.value == value }
    }
}
