/*
 * Holds one nullable URL string as an immutable value with data-class equality.
 */
package app.chatbot

data class ChatBotLaunchData(val url:String?)
