/*
 * Holds a ticket name and its TicketType, which defaults to UNDEFINED.
 */
package com.alrilia.railojatri.config

data class Ticket(
        var name: String = "",
        var type: TicketType = TicketType.UNDEFINED
) {
    /**
     * Each constant carries a string, and only UNDEFINED's string differs from its constant name.
     */
    enum class TicketType(val type: String) {
        UNDEFINED("Undefined"),
        NON_AC("NON_AC"),
        FIRST("FIRST"),
        AC("AC")
    }
}
