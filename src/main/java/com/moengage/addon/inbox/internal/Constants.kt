package com.moengage.addon.inbox.internal

/**
 * Tag to identify fetch messages task
 */
internal const val TAG_FETCH_MESSAGES = "INBOX_FETCH_MESSAGES"

/**
 * Identifier to track source as inbox
 */
internal const val SOURCE_ATTRIBUTE_VALUE = "inbox"
/**
 * Key under which SOURCE_ATTRIBUTE_VALUE is sent with the click event.
 */
internal const val SOURCE_ATTRIBUTE_NAME = "source"

/**
 * Prefix for this module's log tags.
 */
internal const val MODULE_TAG = "Inbox_6.0.0_"
