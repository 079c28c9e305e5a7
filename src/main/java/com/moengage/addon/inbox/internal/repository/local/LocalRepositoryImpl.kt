/*
 * Reads and writes inbox rows through the content resolver at the inbox content URI from the core
 * contract. Fetching queries the fixed projection newest first and hands a cursor already on its
 * first row to MarshallingHelper. Delete and click updates target one row by appending the message
 * id to that URI. Each method catches and logs exceptions, returns 0 or an empty list where it has
 * a result, and closes any cursor it opened.
 */
package com.moengage.addon.inbox.internal.repository.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.moengage.addon.inbox.model.InboxMessage
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.storage.database.contract.InboxMessageContract

//Index for fetching data from cursor.
internal const val COLUMN_INDEX_ID = 0
/**
 * Each index is the position of its column in projection, e.g. msgclicked is entry 3; changing one
 * without the other makes MarshallingHelper read the wrong column.
 */
internal const val COLUMN_INDEX_GTIME = 1
internal const val COLUMN_INDEX_MSG_DETAILS = 2
internal const val COLUMN_INDEX_MSG_CLICKED = 3
internal const val COLUMN_INDEX_MSG_TTL = 4
internal const val COLUMN_INDEX_MSG_TAG = 5
internal const val COLUMN_INDEX_MSG_CAMPAIGN_ID = 6

//Projection for fetching data.
private val projection = arrayOf("_id", "gtime", "msg", "msgclicked", "msgttl", "msg_tag", "campaign_id")

/**
 * Local implementation of the [LocalRepository]. Makes the query calls to retrieve, update or
 * delete the data from DB.
 */
internal class LocalRepositoryImpl(private val context: Context) : LocalRepository {

    private val tag = LocalRepositoryImpl::class.java.simpleName

    private val marshallingHelper = MarshallingHelper()

    private val authority: Uri = InboxMessageContract.InboxMessageEntity.getContentUri(context)


    override fun getUnClickedMessageCount(): Int {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(authority,
                arrayOf("msgclicked"),
                "msgclicked = ? ",
                arrayOf("0"), null)

            // The unclicked count is the number of rows whose msgclicked is 0; a null cursor gives
            // 0.
            return cursor?.count ?: 0
        } catch (e: Exception) {
            Logger.e("$tag getUnreadMessageCount() : ", e)
        } finally {
            cursor?.close()
        }
        return 0
    }

    override fun fetchAllMessages(): List<InboxMessage> {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(authority,
                projection, null, null, "gtime DESC")
            // A query with no rows fails moveToFirst, so the method returns an empty list instead
            // of marshalling.
            if (cursor != null && cursor.moveToFirst()) {
                return marshallingHelper.cursorToMessages(cursor)
            }
        } catch (e: Exception) {
            Logger.e("$tag getAllMessages() : ", e)
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    override fun deleteMessage(message: InboxMessage) {
        try {
            val columnUri = authority.buildUpon()
                .appendPath(message.id.toString())
                .build()
            context.contentResolver.delete(columnUri, null, null)
        } catch (e: Exception) {
            Logger.e("$tag deleteMessage() : ", e)
        }
    }

    override fun markMessageClicked(message: InboxMessage): Int {
        try {
            val columnUri = authority.buildUpon()
                .appendPath(message.id.toString())
                .build()
            val contentValues = ContentValues().apply {
                put("msgclicked", 1)
            }
            val rowsUpdated = context.contentResolver.update(columnUri, contentValues, null, null)
            // Observers of this row's URI are notified after the update, even when rowsUpdated is
            // 0.
            context.contentResolver.notifyChange(columnUri, null)
            return rowsUpdated
        } catch (e: Exception) {
            Logger.e("$tag markMessageClicked() : ", e)
        }
        return 0
    }
}
