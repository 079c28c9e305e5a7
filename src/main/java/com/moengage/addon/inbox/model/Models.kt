// The MoEngage inbox add-on's model types (add-on 6.0.0 API), as built by MarshallingHelper and read by MoEInboxHelper.
package com.moengage.addon.inbox.model

import org.json.JSONObject

enum class ActionType { NAVIGATION }
enum class NavigationType { DEEP_LINK, RICH_LANDING, SCREEN_NAME }
enum class MediaType { IMAGE }

open class Action(val actionType: ActionType)

/**
 * type is handed to Action as actionType, so both properties hold the same value; urlOrScreen is a
 * link or a screen name, depending on navigationType.
 */
class NavigationAction(
    val type: ActionType,
    val navigationType: NavigationType,
    val urlOrScreen: String,
    val properties: Map<String, Any?>?
) : Action(type)

data class TextContent(val title: String, val body: String, val summary: String)

data class MediaContent(val type: MediaType, val url: String)

/**
 * The generated equals compares every field, and JSONObject compares by reference, so messages
 * built from separate parses differ even when their content is the same.
 */
data class InboxMessage(
    val id: Long,
    val campaignId: String,
    val content: TextContent,
    val actions: List<Action>,
    val isClicked: Boolean,
    val tag: String,
    val generationTime: String,
    val expiryTime: String,
    val mediaContent: MediaContent?,
    val payload: JSONObject
)
