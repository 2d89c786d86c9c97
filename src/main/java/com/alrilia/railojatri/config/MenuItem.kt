/*
 * A menu entry made of a name and an icon id, defaulting to empty and zero.
 */
package com.alrilia.railojatri.config

data class MenuItem(
        var name: String = "",
        var iconId: Int = 0
)
