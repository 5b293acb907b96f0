package expo.modules.secureclipboard

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/** Options of SecureClipboard.setStringAsync: seconds until the copied text is cleared. */
class SetSecureStringOptions : Record {
  @Field val timeout: Double = 0.0
}
