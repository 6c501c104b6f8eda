package net.beltatec.install

import java.io.Serializable

/** One tab of the add screen: its title, source ([AppSource] SOURCE_*) and mode (TYPE_*). */
class AppSourceInfo(val title: String, val source: Int, val type: Int) : Serializable
