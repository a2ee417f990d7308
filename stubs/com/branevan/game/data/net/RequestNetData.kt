// Stand-in for the game server's client: it sends nothing and keeps, in order, which call was made.
package com.branevan.game.data.net

object RequestNetData {
    val calls = mutableListOf<String>()

    fun requestData() { calls += "requestData" }

    fun refreshData() { calls += "refreshData" }
}
