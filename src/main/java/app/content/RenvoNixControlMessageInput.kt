/*
 * Carries a message-control input whose only required field is umid; every other field is an
 * AttachRecInputMapper that defaults to Apollo's Optional.Absent when not given. Instances come
 * from the constructor directly or from the nested builder, where internal setters are chained and
 * build then copies the staged fields into a new input.
 */
package app.content

import optionals.AttachRecInputMapper
import com.apollographql.apollo3.api.Optional.Absent as absent

data class RenvoNixControlMessageInput(
  val attachments: AttachRecInputMapper<List<RenvoNixAttachment>> = absent,
  val attributes: AttachRecInputMapper<RenvoNixControlAttributes> = absent,
  val flags: AttachRecInputMapper<RenvoNixControlFlags> = absent,
  val intent: AttachRecInputMapper<String> = absent,
  val messageTriggerLocation: AttachRecInputMapper<RenvoNixMessageTriggerLocation> = absent,
  val messageType: AttachRecInputMapper<RenvoNixMessageType?> = absent,
  val payload: AttachRecInputMapper<String?> = absent,
  val text: AttachRecInputMapper<String?> = absent,
  val umid: String
) {
  /**
   * Mutable staging area; each setter returns the builder itself through apply, so calls can be
   * chained before build.
   */
  class RenvoNixControlMessageInputBuilder {
    private var attachments: AttachRecInputMapper<List<RenvoNixAttachment>> = absent
    private var attributes: AttachRecInputMapper<RenvoNixControlAttributes> = absent
    private var flags: AttachRecInputMapper<RenvoNixControlFlags> = absent
    private var intent: AttachRecInputMapper<String> = absent
    private var messageTriggerLocation: AttachRecInputMapper<RenvoNixMessageTriggerLocation> = absent
    private var messageType: AttachRecInputMapper<RenvoNixMessageType?> = absent
    private var payload: AttachRecInputMapper<String?> = absent
    private var text: AttachRecInputMapper<String?> = absent
    /**
     * Nullable only so that build can tell that setUmid was never called.
     */
    private var umid: String? = null

    /**
     * Replaces the absent default with the argument wrapped by VALIDATED; a null argument is
     * wrapped as well rather than skipped.
     */
    internal fun setMessageType(messageType: RenvoNixMessageType?) = apply {
      this.messageType = VALIDATED(messageType)
    }
    internal fun setPayload(payload: String?) = apply {
      this.payload = VALIDATED(payload)
    }
    internal fun setText(text: String?) = apply {
      this.text = VALIDATED(text)
    }
    /**
     * Stored unwrapped, since umid is a plain required String on the input.
     */
    internal fun setUmid(umid: String) = apply {
      this.umid = umid    
    }
  
  
    fun build(): RenvoNixControlMessageInput {
      // Throws IllegalStateException with this message when setUmid was never called; attachments,
      // attributes, flags, intent and messageTriggerLocation have no setter here, so a built input
      // keeps them absent.
      val umid = checkNotNull(umid) { "missing value for umid" }
      return RenvoNixControlMessageInput(
        attachments = attachments,
        attributes = attributes,
        flags = flags,
        intent = intent,
        messageTriggerLocation = messageTriggerLocation,
        messageType = messageType,
        payload = payload,
        text = text,
        umid = umid
      )
    }
  }

}
