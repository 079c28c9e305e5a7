/*
 * Turns rows from the inbox query into InboxMessage objects by parsing the msg column as JSON for
 * the title, body, summary, navigation action and image. A row that fails to parse is logged and
 * dropped, so the returned list can be shorter than the cursor. The campaign_id column takes
 * precedence over the payload's id. Both timestamps are read as epoch milliseconds and formatted
 * as ISO 8601 strings.
 */
package com.moengage.addon.inbox.internal.repository.local

import android.database.Cursor
import com.moengage.addon.inbox.model.Action
import com.moengage.addon.inbox.model.ActionType
import com.moengage.addon.inbox.model.InboxMessage
import com.moengage.addon.inbox.model.MediaContent
import com.moengage.addon.inbox.model.MediaType
import com.moengage.addon.inbox.model.NavigationAction
import com.moengage.addon.inbox.model.NavigationType
import com.moengage.addon.inbox.model.TextContent
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.ISO8601Utils
import com.moengage.core.internal.utils.MoEUtils
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date

/**
 * Utility to convert the given cursor data into [InboxMessage] instances.
 */
internal class MarshallingHelper {

    private val tag = MarshallingHelper::class.java.simpleName

    fun cursorToMessages(cursor: Cursor): List<InboxMessage> {
        val messages = ArrayList<InboxMessage>(cursor.count)
        // Reads the row the cursor is on before advancing, which is why the caller positions it
        // with moveToFirst first.
        do {
            val message = cursorToMessage(cursor)
            if (message != null) {
                messages.add(message)
            }
        } while (cursor.moveToNext())
        return messages
    }

    private fun cursorToMessage(cursor: Cursor): InboxMessage? {
        try {
            val payload = cursor.getString(COLUMN_INDEX_MSG_DETAILS)
            val payloadJson = JSONObject(payload)
            val logCampID = cursor.getString(COLUMN_INDEX_MSG_CAMPAIGN_ID)
            // An empty campaign_id column falls back to gcm_campaign_id in the payload; if that
            // key is missing too, getString throws and the row is dropped.
            val campaignId =
                if (MoEUtils.isEmptyString(logCampID)) payloadJson.getString("gcm_campaign_id")
                else logCampID
            return InboxMessage(id = cursor.getLong(COLUMN_INDEX_ID),
                campaignId = campaignId,
                content = TextContent(title = payloadJson.getString("gcm_title"),
                    body = payloadJson.getString("gcm_alert"),
                    summary = payloadJson.optString("gcm_subtext", "")),
                actions = actionFromPayload(payloadJson),
                isClicked = cursor.getInt(COLUMN_INDEX_MSG_CLICKED) == 1,
                tag = cursor.getString(COLUMN_INDEX_MSG_TAG),
                generationTime = ISO8601Utils.format(Date(cursor.getLong(COLUMN_INDEX_GTIME))),
                expiryTime = ISO8601Utils.format(Date(cursor.getLong(COLUMN_INDEX_MSG_TTL))),
                mediaContent = mediaFromPayload(payloadJson),
                payload = payloadJson)
        } catch (e: Exception) {
            Logger.e("$tag cursorToMessage() : ", e)
            return null
        }
    }

    private fun actionFromPayload(payload: JSONObject): List<Action> {
        // Checked in order: gcm_notificationType equal to gcm_webNotification gives DEEP_LINK,
        // otherwise any gcm_webUrl gives RICH_LANDING, else SCREEN_NAME. A payload without
        // gcm_notificationType throws here and the row is dropped.
        val type: NavigationType = when {
            "gcm_webNotification" == payload.getString("gcm_notificationType") ->
                NavigationType.DEEP_LINK
            payload.has("gcm_webUrl") -> NavigationType.RICH_LANDING
            else -> NavigationType.SCREEN_NAME
        }
        val screenNameOrWebUrl: String = when (type) {
            // A deep link prefers moe_webUrl, so a payload with both keys yields the moe_webUrl
            // value.
            NavigationType.DEEP_LINK -> if (payload.has("moe_webUrl"))
                payload.getString("moe_webUrl") else payload.getString(
                "gcm_webUrl")
            NavigationType.SCREEN_NAME -> payload.getString("gcm_activityName")
            else -> payload.getString("gcm_webUrl")
        }
        // Exactly one navigation action is built, with MoEUtils.jsonToMap of the whole payload as
        // its properties.
        return arrayListOf(NavigationAction(type = ActionType.NAVIGATION,
            navigationType = type,
            urlOrScreen = screenNameOrWebUrl,
            properties = MoEUtils.jsonToMap(payload)))
    }

    private fun mediaFromPayload(payload: JSONObject):
            MediaContent? {
        // Only an image is recognised; a payload without gcm_image_url gets null media content.
        return if (payload.has("gcm_image_url")) MediaContent(type = MediaType.IMAGE,
            url = payload.getString("gcm_image_url")) else null
    }
}
